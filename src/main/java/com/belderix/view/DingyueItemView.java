/*
 * Shows a portfolio in one of two layouts chosen by isDingyue. The subscribed layout shows
 * creation time, subscriber count, an extra text and a "next" arrow. The other layout shows the
 * owner name and an action button whose click listener and tag carry the PortFolio. bindPortFolio
 * expects the views that the constructors inflate.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.PortFolio;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.StringUtils;

public class DingyueItemView extends RelativeLayout{

    private CircleImageView iconView;
    private TextView titleView;
    private TextView timeView;
    private TextView nameView;
    private TextView countView;
    private TextView contextView;
    private ImageView nextView;
    private CircleAngleTitleView buttonView;
    private View lineView;
    /**
     * Kept even when the bind returns early, so it can be null or a portfolio with id 0.
     */
    private PortFolio portFolio;
	
	public DingyueItemView(Context context) {
        super(context);
        initView(context);
    }

    public DingyueItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DingyueItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void initView(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.list_item_dingyue_view, this);
        iconView = (CircleImageView) findViewById(R.id.item_icon);
        nextView = (ImageView) findViewById(R.id.item_next);
        buttonView = (CircleAngleTitleView) findViewById(R.id.item_button);
        titleView = (TextView) findViewById(R.id.item_title);
        timeView = (TextView) findViewById(R.id.item_time);
        nameView = (TextView) findViewById(R.id.item_name);
        countView = (TextView) findViewById(R.id.item_count);
        contextView = (TextView) findViewById(R.id.item_context);
        lineView = (View) findViewById(R.id.item_line);
    }

	public void bindPortFolio(PortFolio portFolio, boolean isDingyue, OnClickListener listener) {
		 this.portFolio = portFolio;
	        // A null portfolio or id 0 returns before any view is touched, so a reused row keeps
	        // whatever it showed before.
	        if (portFolio == null || portFolio.id == 0)
	            return;
	        // Loads the remote image when imgPath has text; otherwise it shows the bundled default
	        // icon.
	        if (StringUtils.hasText(portFolio.imgPath)) {
	            ImageLoader.getInstance().displayImage(portFolio.imgPath, iconView);
	        } else {
	            iconView.setImageResource(R.drawable.default_zuhe_icon);
	        }
	        titleView.setText(StringUtils.nullToEmpty(portFolio.name));
	        if (isDingyue) {
	            timeView.setText(StringUtils.nullToEmpty(portFolio.createTime));
	            timeView.setVisibility(View.VISIBLE);
	            // The count is concatenated into a string; for example subCount 12 shows "12".
	            countView.setText(""+portFolio.subCount);
	            countView.setVisibility(View.VISIBLE);
	            contextView.setVisibility(View.VISIBLE);
	            nextView.setVisibility(View.VISIBLE);
	            nameView.setVisibility(View.GONE);
	            buttonView.setVisibility(View.GONE);
	        } else {
	            nameView.setText(StringUtils.nullToEmpty(portFolio.userName));
	            nameView.setVisibility(View.VISIBLE);
	            buttonView.setVisibility(View.VISIBLE);
	            // The listener receives the button as its View, and the bound PortFolio can be
	            // read back with getTag().
	            buttonView.setOnClickListener(listener);
	            buttonView.setTag(portFolio);
	            timeView.setVisibility(View.GONE);
	            countView.setVisibility(View.GONE);
	            nextView.setVisibility(View.GONE);
	            contextView.setVisibility(View.GONE);
	        }
		
	}
}
