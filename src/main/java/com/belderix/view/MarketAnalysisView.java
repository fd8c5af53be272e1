/*
 * Vertical, horizontally centred list of three HTML-formatted analysis lines, each beside a
 * numbered badge; setData inflates one market_analysis_item per string and appends it.
 */
package com.belderix.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.ScreenUtil;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.market_analysis)
public class MarketAnalysisView extends LinearLayout {
    private LayoutInflater inflater;
    /**
     * Badges by position; their count is why setData needs exactly three items.
     */
    private final int[] indexIds = new int[]{R.drawable.number_1, R.drawable.number_2, R.drawable.number_3};

    public MarketAnalysisView(Context context) {
        this(context, null);
    }

    public MarketAnalysisView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so every creation path sets orientation, gravity
     * and the inflater.
     */
    public MarketAnalysisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflater = LayoutInflater.from(context);

    }

    public void setData(List<String> mList) {
        // A null list, or any size other than three, adds nothing at all.
        if (mList == null || mList.size() != 3)
            return;

        for (int i = 0; i < mList.size(); i++) {
            // Inflated with no parent, so the root's XML layout params are dropped; they are set
            // by hand below.
            View mView = inflater.inflate(R.layout.market_analysis_item, null);
            LinearLayout.LayoutParams lp = new LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // 10 dp bottom gap, truncated to pixels: density 1.5 gives 15 px, 2.75 gives 27 px.
            lp.setMargins(0, 0, 0, (int) (10 * ScreenUtil.getScreenDensity()));
            mView.setLayoutParams(lp);
            TextView tv = (TextView) mView.findViewById(R.id.content);
            ImageView iv = (ImageView) mView.findViewById(R.id.index);
            iv.setImageResource(indexIds[i]);
            tv.setText(Html.fromHtml(mList.get(i)));
            addView(mView);

        }
    }

}
