/*
 * A two-tab sort header: tapping a tab advances that tab's click state, swaps its right-hand icon,
 * reports the tab, its position and the new state to the OnTabClickListener, and returns the other
 * tab to state 0 with the tab_tip icon. onClick, initTabDrawable and setCompoundDrawables share
 * the state counters and current icon ids, so initTabDrawable redraws whatever the last taps left.
 * Until setOnTabClickListener supplies a listener, taps change nothing, not even the icons.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.ClickFiter;

/**
 * 自定义优选股票tab页
 */
public class PreferredStockTabView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private View mView;
    private TextView tabLeft;
    private TextView tabLast;

    private final int POSITION_LEFT = 0;
    private final int POSITION_LAST = 1;
    private final int DRAWABLE_DEFAULT = 0;
    private final int DRAWABLE_DOWN = 1;
    private final int DRAWABLE_UP = 2;

    /** 用于点击事件控制 */
    private int defaultIconStatus = (DRAWABLE_UP);
    /**
     * Click state of each tab, kept as a remainder modulo defaultIconStatus. That divisor is
     * DRAWABLE_UP (2), so the state only alternates 0, 1, 0 and the DRAWABLE_UP case in onClick is
     * never reached.
     */
    private int LEFT_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;
    private int LAST_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;
    /**
     * Icon ids last applied to each tab. They start as sort_down and tab_tip, and initTabDrawable
     * reapplies them.
     */
    private int LEFT_RES_ID_CURRENT = R.drawable.sort_down;
    private int LAST_RES_ID_CURRENT = R.drawable.tab_tip;
    private OnTabClickListener onTabClickListener;

    public PreferredStockTabView(Context context) {
        this(context, null);
    }

    public PreferredStockTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferredStockTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout's children to this RelativeLayout, so mView
        // is this view itself and the lookups below search the inflated children.
        mView = LayoutInflater.from(mContext).inflate(R.layout.preferred_stock_tab_view, this);
        tabLeft = (TextView) mView.findViewById(R.id.tab_left);
        tabLast = (TextView) mView.findViewById(R.id.tab_last);

        tabLeft.setOnClickListener(this);
        tabLast.setOnClickListener(this);
    }

    /**
     * 设置默认状态的点击图片
     **/
    public void initTabDrawable() {
        setCompoundDrawables(POSITION_LEFT, LEFT_RES_ID_CURRENT);
        setCompoundDrawables(POSITION_LAST, LAST_RES_ID_CURRENT);
    }

    /**
     * Shows the starting icons again but leaves the state counters and stored icon ids untouched,
     * so the next tap and initTabDrawable still follow the earlier state.
     */
    public void resetTabDrawable() {
        setCompoundDrawables(POSITION_LEFT, R.drawable.sort_down);
        setCompoundDrawables(POSITION_LAST, R.drawable.tab_tip);
    }

    @Override
    public void onClick(View v) {
        // A missing listener, or a true result from ClickFiter.subFilter(), drops the tap before
        // any state changes.
        if (onTabClickListener == null || ClickFiter.subFilter()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tab_left :
                // The icon is chosen from the state before the tap. From 0 the tab shows sort_up
                // and the state becomes 1; from 1 it shows sort_down and the state wraps to 2 % 2
                // = 0.
                switch (LEFT_DRAWABLE_CURRENT % defaultIconStatus) {
                    case DRAWABLE_DEFAULT :
                        LEFT_RES_ID_CURRENT = R.drawable.sort_up;
                        break;
                    case DRAWABLE_DOWN :
                        LEFT_RES_ID_CURRENT = R.drawable.sort_down;
                        break;
                    case DRAWABLE_UP :
                        LEFT_RES_ID_CURRENT = R.drawable.tab_tip;
                        break;
                }

                setCompoundDrawables(POSITION_LEFT, LEFT_RES_ID_CURRENT);
                LEFT_DRAWABLE_CURRENT = (++LEFT_DRAWABLE_CURRENT) % defaultIconStatus;
                // The listener gets the state after the tap, so after any tap 1 pairs with sort_up
                // and 0 with sort_down.
                onTabClickListener.onClick(tabLeft, POSITION_LEFT, LEFT_DRAWABLE_CURRENT);

                // Only a divisor of 3 would make this reset conditional. With the divisor of 2 the
                // else branch runs on every tap, so the last tab goes back to state 0 and tab_tip
                // and the two tabs never both show a sort arrow.
                if (defaultIconStatus == 3) {
                    if (LAST_DRAWABLE_CURRENT != DRAWABLE_DEFAULT) {
                        LAST_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;
                        LAST_RES_ID_CURRENT = R.drawable.tab_tip;
                        setCompoundDrawables(POSITION_LAST, LAST_RES_ID_CURRENT);
                    }
                } else {
                    LAST_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;
                    LAST_RES_ID_CURRENT = R.drawable.tab_tip;
                    setCompoundDrawables(POSITION_LAST, LAST_RES_ID_CURRENT);
                }
                break;

            case R.id.tab_last :
                // Mirrors the left tab: the last tab advances, and the left tab resets to state 0
                // with tab_tip rather than its starting sort_down icon.
                switch (LAST_DRAWABLE_CURRENT % defaultIconStatus) {
                    case DRAWABLE_DEFAULT :
                        LAST_RES_ID_CURRENT = R.drawable.sort_up;
                        break;
                    case DRAWABLE_DOWN :
                        LAST_RES_ID_CURRENT = R.drawable.sort_down;
                        break;
                    case DRAWABLE_UP :
                        LAST_RES_ID_CURRENT = R.drawable.tab_tip;
                        break;
                }

                setCompoundDrawables(POSITION_LAST, LAST_RES_ID_CURRENT);
                LAST_DRAWABLE_CURRENT = (++LAST_DRAWABLE_CURRENT) % defaultIconStatus;
                onTabClickListener.onClick(tabLast, POSITION_LAST, LAST_DRAWABLE_CURRENT);

                if (defaultIconStatus == 3) {
                    if (LEFT_DRAWABLE_CURRENT != DRAWABLE_DEFAULT) {
                        LEFT_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;
                        LEFT_RES_ID_CURRENT = R.drawable.tab_tip;
                        setCompoundDrawables(POSITION_LEFT, LEFT_RES_ID_CURRENT);
                    }
                } else {
                    LEFT_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;
                    LEFT_RES_ID_CURRENT = R.drawable.tab_tip;
                    setCompoundDrawables(POSITION_LEFT, LEFT_RES_ID_CURRENT);
                }
                break;
            default :
                break;
        }
    }

    /**
     * 设置文字
     */
    public void setText(int position, CharSequence text) {
        // Positions other than 0 and 1 fall back to the left tab.
        switch (position) {
            case POSITION_LEFT :
                tabLeft.setText(text);
                break;

            case POSITION_LAST :
                tabLast.setText(text);
                break;

            default :
                tabLeft.setText(text);
                break;
        }
    }

    /**
     * Puts resId in the right-hand compound drawable slot at its intrinsic size and clears the
     * other three slots. Unknown positions are ignored. Calling this directly leaves the stored
     * icon ids unchanged.
     */
    public void setCompoundDrawables(int position, int resId) {
        switch (position) {
            case POSITION_LEFT :
                tabLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
                break;

            case POSITION_LAST :
                tabLast.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
                break;

            default :
                break;
        }
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * state is the tab's counter after the tap, 0 or 1 with the current divisor.
     */
    public interface OnTabClickListener {
        /**
         * 处理点击事件
         * @param position tab位置
         * @param state tab控件点击次数，决定点击后控件显示状态
         */
        void onClick(View view ,int position, int state);
    }
}
