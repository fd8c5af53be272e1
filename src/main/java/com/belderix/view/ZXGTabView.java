/*
 * Builds a three-tab header row whose center and right tabs cycle through sort icons on click,
 * while the left tab only forwards its click. Each sortable tab keeps a state and a drawable id. A
 * click picks the icon from the current state, advances the state modulo defaultIconStatus,
 * reports the new state to the OnTabClickListener, and resets the other sortable tab to tab_tip.
 * With the starting modulus of 3 the cycle is tab_tip, sort_down, sort_up and back. Clicks do
 * nothing until a listener is set, and initTabDrawable shows the starting icons.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;

/**
 * 自选股的tabs
 * 包括三个部分按钮左,按钮中,按钮右;
 * 按钮可以设置图片和文字;
 * 设置监听事件;
 */
public class ZXGTabView extends RelativeLayout implements View.OnClickListener {
    private TextView tabLeft, tabCenter, tabRight;
    private View mView;
    private Context mContext;
    /**
     * Starts at 3, giving states 0, 1 and 2; setDefaultIconStatus can lower it to 2, after which
     * states alternate between 0 and 1.
     */
    private int defaultIconStatus = 3;

    /**
     * Tab positions used by setText and setCompoundDrawables, and passed as the second listener
     * argument.
     */
    private final int POSITION_LEFT = 0;
    private final int POSITION_CENTER = 1;
    private final int POSITION_RIGHT = 2;

    private final int DRAWABLE_DEFAULT = 0;
    private final int DRAWABLE_DOWN = 1;
    private final int DRAWABLE_UP = 2;
    private int CENTER_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;
    private int RIGHT_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;

    /**
     * All three start as tab_tip, so initTabDrawable shows the same icon on center and right
     * before any click.
     */
    private int LEFT_RES_ID_CURRENT = R.drawable.tab_tip;
    private int CENTER_RES_ID_CURRENT = R.drawable.tab_tip;
    private int RIGHT_RES_ID_CURRENT = R.drawable.tab_tip;

    /**
     * Change these through showRightIcon and showCenterIcon, which also redraw the icon.
     */
    private boolean isShowRightIcon = true;
    private boolean isShowCenterIcon = true;

    public ZXGTabView(Context context) {
        this(context, null);
    }

    public ZXGTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so inflation and click wiring happen however the view is created.
     */
    public ZXGTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the children to this view, so mView is this object.
        mView = LayoutInflater.from(mContext).inflate(R.layout.zixuangu_tab_view, this);
        tabLeft = (TextView) mView.findViewById(R.id.tab_left);
        tabCenter = (TextView) mView.findViewById(R.id.tab_center);
        tabRight = (TextView) mView.findViewById(R.id.tab_right);

        tabLeft.setOnClickListener(this);
        tabCenter.setOnClickListener(this);
        tabRight.setOnClickListener(this);
    }

    /**
     * Call once the view exists; the left tab gets no icon.
     */
    public void initTabDrawable() {
        setCompoundDrawables(POSITION_CENTER, CENTER_RES_ID_CURRENT);
        setCompoundDrawables(POSITION_RIGHT, RIGHT_RES_ID_CURRENT);
    }

    /**
     * Returns with no effect when no listener is set. For the center tab at modulus 3, state 0
     * shows sort_down and reports 1, state 1 shows sort_up and reports 2, and state 2 shows
     * tab_tip and reports 0.
     */
    @Override
    public void onClick(View v) {
        if (onTabClickListener != null) {
            switch (v.getId()) {
                case R.id.tab_left:
                    onTabClickListener.onClick(tabLeft, POSITION_LEFT, DRAWABLE_DEFAULT);
                    break;
                case R.id.tab_center:
                    if (isShowCenterIcon) {
                        // The icon comes from the state before the click; at modulus 2 only
                        // sort_down and sort_up alternate.
                        switch (CENTER_DRAWABLE_CURRENT % defaultIconStatus) {
                            case DRAWABLE_DEFAULT:
                                CENTER_RES_ID_CURRENT = R.drawable.sort_down;
                                break;
                            case DRAWABLE_DOWN:
                                CENTER_RES_ID_CURRENT = R.drawable.sort_up;
                                break;
                            case DRAWABLE_UP:
                                CENTER_RES_ID_CURRENT = R.drawable.tab_tip;
                                break;
                        }
                        setCompoundDrawables(POSITION_CENTER, CENTER_RES_ID_CURRENT);
                        // Pre-increment then modulo: state 2 becomes 3 % 3 = 0, closing the cycle
                        // at tab_tip.
                        CENTER_DRAWABLE_CURRENT = ++CENTER_DRAWABLE_CURRENT % defaultIconStatus;
                        onTabClickListener.onClick(tabCenter, POSITION_CENTER, CENTER_DRAWABLE_CURRENT);
                        // With the right icon shown, its state returns to default so only one tab
                        // shows a direction; at modulus 3 this is skipped when it is already at
                        // default. A hidden right icon is cleared and its state kept.
                        if (isShowRightIcon) {
                            if (defaultIconStatus == 3) {
                                if (RIGHT_DRAWABLE_CURRENT != DRAWABLE_DEFAULT) {
                                    RIGHT_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;
                                    RIGHT_RES_ID_CURRENT = R.drawable.tab_tip;
                                    setCompoundDrawables(POSITION_RIGHT, RIGHT_RES_ID_CURRENT);
                                }
                            } else {
                                RIGHT_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;
                                RIGHT_RES_ID_CURRENT = R.drawable.tab_tip;
                                setCompoundDrawables(POSITION_RIGHT, RIGHT_RES_ID_CURRENT);
                            }
                        } else {
                            setCompoundDrawables(POSITION_RIGHT, 0);
                        }
                    }
                    break;
                case R.id.tab_right:
                    if (isShowRightIcon) {
                        // Same three-step cycle as the center tab.
                        switch (RIGHT_DRAWABLE_CURRENT % defaultIconStatus) {
                            case DRAWABLE_DEFAULT:
                                RIGHT_RES_ID_CURRENT = R.drawable.sort_down;
                                break;
                            case DRAWABLE_DOWN:
                                RIGHT_RES_ID_CURRENT = R.drawable.sort_up;
                                break;
                            // Reachable only while the modulus is 3.
                            case DRAWABLE_UP:
                                RIGHT_RES_ID_CURRENT = R.drawable.tab_tip;
                                break;
                        }
                        setCompoundDrawables(POSITION_RIGHT, RIGHT_RES_ID_CURRENT);
                        RIGHT_DRAWABLE_CURRENT = ++RIGHT_DRAWABLE_CURRENT % defaultIconStatus;
                        onTabClickListener.onClick(tabRight, POSITION_RIGHT, RIGHT_DRAWABLE_CURRENT);
                        // The center state is reset to default; a hidden center icon stays cleared.
                        if (defaultIconStatus == 3) {
                            if (CENTER_DRAWABLE_CURRENT != DRAWABLE_DEFAULT) {
                                CENTER_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;
                                CENTER_RES_ID_CURRENT = R.drawable.tab_tip;
                                setCompoundDrawables(POSITION_CENTER, isShowCenterIcon ? CENTER_RES_ID_CURRENT : 0);
                            }
                        } else {
                            CENTER_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;
                            CENTER_RES_ID_CURRENT = R.drawable.tab_tip;
                            setCompoundDrawables(POSITION_CENTER, isShowCenterIcon ? CENTER_RES_ID_CURRENT : 0);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Positions other than 0 to 2 write to the left tab.
     */
    public void setText(int position, CharSequence text) {
        switch (position) {
            case POSITION_LEFT:
                tabLeft.setText(text);
                break;
            case POSITION_CENTER:
                tabCenter.setText(text);
                break;
            case POSITION_RIGHT:
                tabRight.setText(text);
                break;
            default:
                tabLeft.setText(text);
                break;
        }
    }

    /**
     * Places the drawable to the right of the tab text; a resId of 0 removes it, and unknown
     * positions are ignored.
     */
    public void setCompoundDrawables(int position, int resId) {
        switch (position) {
            case POSITION_LEFT:
                tabLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
                break;
            case POSITION_CENTER:
                tabCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
                break;
            case POSITION_RIGHT:
                tabRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
                break;
        }
    }


    /**
     * 设置监听器
     */
    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        // Passing null disables all click handling, including icon cycling.
        this.onTabClickListener = onTabClickListener;
    }

    private OnTabClickListener onTabClickListener;

    public interface OnTabClickListener {
        /**
         * Receives the clicked TextView, its POSITION_ constant as index, and as position the
         * tab's state after the click (0 for the left tab).
         */
        void onClick(View view, int index, int position);
    }

    /**
     * 设置右边icon是否显示;
     */
    public void showRightIcon(boolean isShow) {
        // RIGHT_DRAWABLE_CURRENT is kept, so the next click continues from that state even though
        // tab_tip is shown.
        isShowRightIcon = isShow;
        if (isShow) {
            setCompoundDrawables(POSITION_RIGHT, R.drawable.tab_tip);
        } else {
            setCompoundDrawables(POSITION_RIGHT, 0);
        }
    }

    /**
     * 设置中间icon是否显示;
     */
    public void showCenterIcon(boolean isShow) {
        // Same as showRightIcon for the center tab; CENTER_DRAWABLE_CURRENT is kept.
        isShowCenterIcon = isShow;
        if (isShow) {
            setCompoundDrawables(POSITION_CENTER, R.drawable.tab_tip);
        } else {
            setCompoundDrawables(POSITION_CENTER, 0);
        }
    }

    /**
     * 设置默认的icon状态
     *
     * @param iconStatus 默认icon的显示状态,2:向下->向上,3:三种状态icon显示：示例：(默认->向下->向上->默认);
     */
    public void setDefaultIconStatus(int iconStatus) {
        // Only 2 is acted on, and only when the center or right icon is shown; otherwise the
        // modulus stays 3. With both shown, both states become DOWN, the center shows tab_tip and
        // the right shows sort_down. On a later right click, 1 % 2 = 1 picks sort_up, the state
        // wraps to 0, and the center returns to tab_tip.
        if (iconStatus == 2) {
            if (isShowCenterIcon && !isShowRightIcon) {
                defaultIconStatus = iconStatus;
                CENTER_DRAWABLE_CURRENT = DRAWABLE_DOWN;
                setCompoundDrawables(POSITION_CENTER, R.drawable.sort_down);
            }
            if (isShowRightIcon && !isShowCenterIcon) {
                defaultIconStatus = iconStatus;
                RIGHT_DRAWABLE_CURRENT = DRAWABLE_DOWN;
                setCompoundDrawables(POSITION_RIGHT, R.drawable.sort_down);
            }
            if (isShowCenterIcon && !isShowRightIcon) {
                defaultIconStatus = iconStatus;
                CENTER_DRAWABLE_CURRENT = DRAWABLE_DOWN;
                setCompoundDrawables(POSITION_CENTER, R.drawable.sort_down);
            }
            if (isShowRightIcon && isShowCenterIcon) {
                defaultIconStatus = iconStatus;
                CENTER_DRAWABLE_CURRENT = DRAWABLE_DOWN;
                RIGHT_DRAWABLE_CURRENT = DRAWABLE_DOWN;
                setCompoundDrawables(POSITION_CENTER, R.drawable.tab_tip);
                setCompoundDrawables(POSITION_RIGHT, R.drawable.sort_down);
            }
        }
    }

}
