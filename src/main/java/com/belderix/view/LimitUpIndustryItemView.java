/*
 * List row with a color bar, title and description. setData stores the type, code and title for
 * the click handler. A click opens the stock list for that code only when the type is 102 or 103
 * and the code is non-empty. The child view fields are bound by LimitUpIndustryItemView_.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.ActivityUtil;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.limit_up_percent_item)
public class LimitUpIndustryItemView extends RelativeLayout {

    @ViewById
    View colorBar;

    @ViewById
    TextView title;
    @ViewById
    TextView desc;

    private int type;

    private String titleStr;
    private String code;

    public LimitUpIndustryItemView(Context context) {
        this(context, null);
    }

    public LimitUpIndustryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitUpIndustryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the fields at click time, so it always uses the values from the latest setData;
        // the cast assumes an Activity context.
        setOnClickListener(v -> {
            if (!TextUtils.isEmpty(code) && type >= 102 && type <= 103)
                ActivityUtil.goLimitUpIndustryStockListActivity((Activity) getContext(), titleStr, type, code);
        });
    }

    /**
     * Needs colorBar, title and desc bound beforehand; otherwise the first setter throws a
     * NullPointerException.
     */
    public void setData(int type, int color, String code, String titleStr, String descStr) {
        this.type = type;
        this.code = code;
        this.titleStr = titleStr;
        colorBar.setBackgroundColor(color);
        this.title.setText(titleStr);
        this.desc.setText(descStr);
    }
}
