/*
 * Renders a portfolio card with an icon, name, owner name, net value and subscriber count, plus a
 * button that opens the portfolio's detail screen. Both constructors take an AttributeSet, so the
 * view is built with layout attributes, as in XML inflation. setData stores the portfolio for the
 * click listener but fills the cells only when the id is non-zero.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.PortFolio;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.StringUtils;

public class ZuheCreateItemView extends RelativeLayout {
    private TextView titleView;
    private TextView netValView;
    private TextView userNameView;
    private ImageView iconView;
    private PortFolio portFolio;
    private TextView subCountView;
    private CircleAngleTitleView buttonView;

    public ZuheCreateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ZuheCreateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.list_item_zuhe_create_view, this);

        iconView = (ImageView) findViewById(R.id.item_icon);
        subCountView = (TextView) findViewById(R.id.item_count);

        titleView = (TextView) findViewById(R.id.item_title);
        userNameView = (TextView) findViewById(R.id.item_name);
        netValView = (TextView) findViewById(R.id.item_value);

        buttonView = (CircleAngleTitleView) findViewById(R.id.item_button);
    }

    public void setData(PortFolio portFolio) {
        this.portFolio = portFolio;
        if (portFolio != null && portFolio.id != 0) {
            // A path with text is loaded through the shared ImageLoader instance. Otherwise the
            // bundled default icon is set, which also replaces an image loaded earlier when the
            // view is reused.
            if (StringUtils.hasText(portFolio.imgPath))
                ImageLoader.getInstance().displayImage(portFolio.imgPath, iconView);
            else
                iconView.setImageResource(R.drawable.default_zuhe_icon);
            titleView.setText(StringUtils.toText(portFolio.name));
            userNameView.setText(StringUtils.toText(portFolio.userName));
            netValView.setText(StringUtils.toText(portFolio.netVal));
            // subCount is turned into a string by concatenation before it goes through
            // StringUtils.toText.
            subCountView.setText(StringUtils.toText("" + portFolio.subCount));
        }

        // The listener is attached even when nothing was bound; clicking then does nothing
        // if the portfolio is null.
        buttonView.setOnClickListener(clickListener);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view's context must be an Activity for the cast. An id of 0 is still passed on
            // if such a portfolio was stored.
            if (v.getId() == R.id.item_button && portFolio != null) {
                ActivityUtil.goPortfolioDetail((Activity) getContext(), portFolio.id);
            }
        }
    };
}
