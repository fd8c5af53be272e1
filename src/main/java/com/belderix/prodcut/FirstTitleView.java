/*
 * A title bar view that shows an icon, a text and an optional arrow, set from XML attributes or at
 * run time through setters. The constructor reads the attributes into fields. initView copies them
 * onto the child views once those are bound, so attribute values still appear even though the
 * children do not exist while the constructor runs.
 */
package com.belderix.prodcut;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.first_title)
public class FirstTitleView extends RelativeLayout {

    @ViewById(R.id.arrowIv)
    ImageView arrowIv;
    @ViewById(R.id.fTitle)
    TextView title;
    @ViewById(R.id.fIcon)
    ImageView icon;

    private String titleStr;
    private int titleIcon;
    private boolean isShowArrow;

    public FirstTitleView(Context context) {
        this(context, null, 0);
    }

    public FirstTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styleable entries are read by position: index 0 gives the title text, 1 the icon
        // resource (hot_icon when absent), and 2 whether the arrow shows (false when absent).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FirstTitleView);
        titleIcon = typedArray.getResourceId(1, R.drawable.hot_icon);
        titleStr = typedArray.getString(0);
        isShowArrow = typedArray.getBoolean(2, false);
        typedArray.recycle();
    }

    @AfterViews
    void initView() {
        icon.setImageResource(titleIcon);
        title.setText(titleStr);
        arrowIv.setVisibility(isShowArrow ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        titleStr = title;
        this.title.setText(title);
    }

    public void setTitleIcon(int titleRes) {
        titleIcon = titleRes;
        icon.setImageResource(titleRes);
    }

    public void setTitleRightSecondIcon(int resId) {
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }
}
