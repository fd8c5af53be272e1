/*
 * Renders one industry analysis entry: a description in a folding text view, a timestamp formatted
 * as month-day hour:minute, and a row of star icons whose count comes from the entry. setData
 * rebuilds the star row each time, and the text fields are bound by the underscored subclass.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockPoolBasicEntity;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.StringUtils;
import com.belderix.view.FolderTextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.industry_analysis_item)
public class IndustryAnalysisItemView extends RelativeLayout {
    @ViewById
    TextView time;
    @ViewById
    FolderTextView content;
    @ViewById
    LinearLayout ratingContainer;

    public IndustryAnalysisItemView(Context context) {
        this(context, null);
    }

    public IndustryAnalysisItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndustryAnalysisItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The star row is cleared even when the entity is null. The text fields keep their previous
     * content in that case.
     */
    public void setData(StockPoolBasicEntity.IndustryBean entity) {
        ratingContainer.removeAllViews();
        if (entity != null) {
            content.setText(StringUtils.returnStr(entity.getDesc()));
            // The time is formatted as "MM-dd HH:mm", so it shows no year.
            time.setText(DateUtils.getDateStr(entity.getTime(), "MM-dd HH:mm"));
            // One icon is added per star. A star count of zero or less adds none.
            for (int i = 0; i < entity.getStar(); i++) {
                ImageView iv = new ImageView(getContext());
                // Each icon is 10 dp square with a 5 dp left gap, so 3 stars at density 3.0 give
                // three 30 px icons, each 15 px after the previous one.
                LayoutParams lp = new LayoutParams((int) (ScreenUtil.getScreenDensity() * 10),
                        (int) (ScreenUtil.getScreenDensity() * 10));
                lp.setMargins((int) (5.0f * ScreenUtil.getScreenDensity()), 0, 0, 0);
                iv.setLayoutParams(lp);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setImageResource(R.drawable.rating_star);
                ratingContainer.addView(iv);
            }
        }
    }

}
