/*
 * Builds a four-tab header row from an inflated layout and turns clicks on the center, right and
 * last tabs into sort-direction toggles, while the left tab only forwards its click. Each of those
 * three tabs keeps an integer state and a drawable resource id. A click picks the icon from the
 * current state, advances the state modulo defaultIconStatus, and reports the new state to the
 * registered OnTabClickListener. It then resets the other sortable tabs to the plain tab_tip icon
 * when their icons are shown. Clicks do nothing until a listener is set, and initTabDrawable must
 * be called to show the starting icons.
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
 * 样本股的tabs
 * 包括四个部分按钮左,按钮中,按钮右,按钮末
 * 按钮可以设置图片和文字;
 * 设置监听事件;
 */
public class YBGTabView extends RelativeLayout implements View.OnClickListener {
    private TextView tabLeft, tabCenter, tabRight, tabLast;
    private View mView;
    private Context mContext;
    /**
     * Modulus for the click cycle, so a tab's state stays in 0 to defaultIconStatus minus 1; only
     * setDefaultIconStatus writes it, and only with the value 2.
     */
    private int defaultIconStatus = 2;

    /**
     * Tab positions shared by setText and setCompoundDrawables, and passed as the second argument
     * of OnTabClickListener.onClick.
     */
    private final int POSITION_LEFT = 0;
    private final int POSITION_CENTER = 1;
    private final int POSITION_RIGHT = 2;
    private final int POSITION_LAST = 3;

    private final int DRAWABLE_DEFAULT = 0;
    private final int DRAWABLE_DOWN = 1;
    private final int DRAWABLE_UP = 2;
    /**
     * Per-tab click states; after every click the clicked tab's state is reduced modulo
     * defaultIconStatus before it reaches the listener.
     */
    private int CENTER_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;
    private int RIGHT_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;
    private int LAST_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;

    /**
     * Drawable resource last chosen for each tab. initTabDrawable applies the center, right and
     * last ones, so the right tab starts with sort_down and the others with tab_tip.
     */
    private int LEFT_RES_ID_CURRENT = R.drawable.tab_tip;
    private int CENTER_RES_ID_CURRENT = R.drawable.tab_tip;
    private int RIGHT_RES_ID_CURRENT = R.drawable.sort_down;
    private int LAST_RES_ID_CURRENT = R.drawable.tab_tip;

    /**
     * Public flags: assigning them directly changes how clicks behave but does not redraw the
     * icon, while showRightIcon and showCenterIcon set the flag and redraw together.
     */
    public boolean isShowRightIcon = true;
    public boolean isShowCenterIcon = true;
    /**
     * Set through isShowLastIcon(boolean), which assigns it and redraws the last icon.
     */
    private boolean isShowLastIcon = true;

    public YBGTabView(Context context) {
        this(context, null);
    }

    public YBGTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the layout is inflated and click handlers are attached however
     * the view is created; no icons are applied until initTabDrawable runs.
     */
    public YBGTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children to this view and returns this
        // view, so mView is this object and findViewById searches the inflated children.
        mView = LayoutInflater.from(mContext).inflate(R.layout.yangbengu_tab_view, this);
        tabLeft = (TextView) mView.findViewById(R.id.tab_left);
        tabCenter = (TextView) mView.findViewById(R.id.tab_center);
        tabRight = (TextView) mView.findViewById(R.id.tab_right);
        tabLast = (TextView) mView.findViewById(R.id.tab_last);

        // Every tab routes to the single onClick below, which tells them apart by view id.
        tabLeft.setOnClickListener(this);
        tabCenter.setOnClickListener(this);
        tabRight.setOnClickListener(this);
        tabLast.setOnClickListener(this);
    }

    /**
     * Call once the view exists to show the starting icons; the left tab gets none here.
     */
    public void initTabDrawable() {
        setCompoundDrawables(POSITION_CENTER, CENTER_RES_ID_CURRENT);
        setCompoundDrawables(POSITION_RIGHT, RIGHT_RES_ID_CURRENT);
        setCompoundDrawables(POSITION_LAST, LAST_RES_ID_CURRENT);
    }

    /**
     * With no listener registered, clicks are ignored entirely and no tab state advances. The left
     * tab reports state 0 and leaves every icon as it is. For the other tabs the icon comes from
     * the state before the click, while the listener receives the state after it. For example,
     * with modulus 2 on the center tab, state 0 shows sort_up and reports 1; the next click, from
     * state 1, shows sort_down and reports 0.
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
                        // Picks the icon from the pre-click state; the DRAWABLE_UP case keeps
                        // whatever resource was stored before.
                        switch (CENTER_DRAWABLE_CURRENT % defaultIconStatus) {
                            case DRAWABLE_DEFAULT:
                                CENTER_RES_ID_CURRENT = R.drawable.sort_up;
                                break;
                            case DRAWABLE_UP:
                                break;
                            case DRAWABLE_DOWN:
                                CENTER_RES_ID_CURRENT = R.drawable.sort_down;
                                break;
                        }
                        setCompoundDrawables(POSITION_CENTER, CENTER_RES_ID_CURRENT);
                        // Pre-increment then modulo: with modulus 2, state 1 becomes 2 % 2 = 0, so
                        // the state wraps back to default.
                        CENTER_DRAWABLE_CURRENT = ++CENTER_DRAWABLE_CURRENT % defaultIconStatus;
                        onTabClickListener.onClick(tabCenter, POSITION_CENTER, CENTER_DRAWABLE_CURRENT);
                        // The right tab goes back to its default state and tab_tip icon so only
                        // the clicked tab shows a direction; when its icon is hidden it is only
                        // cleared and its state is kept.
                        if (isShowRightIcon) {
                            // With modulus 3 the reset is skipped when the right tab is already at
                            // default; with any other modulus it runs every time.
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
                        // The last tab is reset the same way, gated by isShowLastIcon.
                        if (isShowLastIcon) {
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
                        } else {
                            setCompoundDrawables(POSITION_LAST, 0);
                        }

                    }
                    break;
                case R.id.tab_right:
                    if (isShowRightIcon) {
                        // Same cycle as the center tab: state 0 shows sort_up, state 1 shows
                        // sort_down.
                        switch (RIGHT_DRAWABLE_CURRENT % defaultIconStatus) {
                            case DRAWABLE_DEFAULT:
                                RIGHT_RES_ID_CURRENT = R.drawable.sort_up;
                                break;
                            case DRAWABLE_UP:
                                break;
                            case DRAWABLE_DOWN:
                                RIGHT_RES_ID_CURRENT = R.drawable.sort_down;
                                break;
                        }
                        setCompoundDrawables(POSITION_RIGHT, RIGHT_RES_ID_CURRENT);
                        RIGHT_DRAWABLE_CURRENT = ++RIGHT_DRAWABLE_CURRENT % defaultIconStatus;
                        onTabClickListener.onClick(tabRight, POSITION_RIGHT, RIGHT_DRAWABLE_CURRENT);
                        // When the center icon is hidden, the center tab is left untouched here,
                        // whereas the center click clears a hidden right icon.
                        if (isShowCenterIcon) {
                            if (defaultIconStatus == 3) {
                                if (CENTER_DRAWABLE_CURRENT != DRAWABLE_DEFAULT) {
                                    CENTER_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;
                                    CENTER_RES_ID_CURRENT = R.drawable.tab_tip;
                                    setCompoundDrawables(POSITION_CENTER, CENTER_RES_ID_CURRENT);
                                }
                            } else {
                                CENTER_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;
                                CENTER_RES_ID_CURRENT = R.drawable.tab_tip;
                                setCompoundDrawables(POSITION_CENTER, CENTER_RES_ID_CURRENT);
                            }
                        }
                        if (isShowLastIcon) {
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
                        } else {
                            setCompoundDrawables(POSITION_LAST, 0);
                        }
                    }
                    break;
                case R.id.tab_last:
                    if (isShowLastIcon) {
                        // Unlike the center and right tabs, the last tab maps DRAWABLE_UP to
                        // tab_tip; with modulus 2 only states 0 and 1 occur, giving sort_up then
                        // sort_down.
                        switch (LAST_DRAWABLE_CURRENT % defaultIconStatus) {
                            case DRAWABLE_DEFAULT:
                                LAST_RES_ID_CURRENT = R.drawable.sort_up;
                                break;
                            case DRAWABLE_DOWN:
                                LAST_RES_ID_CURRENT = R.drawable.sort_down;
                                break;
                            case DRAWABLE_UP:
                                LAST_RES_ID_CURRENT = R.drawable.tab_tip;
                                break;
                            default:
                                break;
                        }
                        setCompoundDrawables(POSITION_LAST, LAST_RES_ID_CURRENT);
                        LAST_DRAWABLE_CURRENT = ++LAST_DRAWABLE_CURRENT % defaultIconStatus;
                        onTabClickListener.onClick(tabLast, POSITION_LAST, LAST_DRAWABLE_CURRENT);
                        // Resets the center tab only when its icon is shown, then resets or clears
                        // the right tab.
                        if (isShowCenterIcon) {
                            if (defaultIconStatus == 3) {
                                if (CENTER_DRAWABLE_CURRENT != DRAWABLE_DEFAULT) {
                                    CENTER_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;
                                    CENTER_RES_ID_CURRENT = R.drawable.tab_tip;
                                    setCompoundDrawables(POSITION_CENTER, CENTER_RES_ID_CURRENT);
                                }
                            } else {
                                CENTER_DRAWABLE_CURRENT = DRAWABLE_DEFAULT;
                                CENTER_RES_ID_CURRENT = R.drawable.tab_tip;
                                setCompoundDrawables(POSITION_CENTER, CENTER_RES_ID_CURRENT);
                            }
                        }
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
            }
        }
    }

    /**
     * Any position outside 0 to 3 writes the text to the left tab.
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
            case POSITION_LAST:
                tabLast.setText(text);
                break;
            default:
                tabLeft.setText(text);
                break;
        }
    }

    /**
     * Puts the drawable on the right of the tab text through
     * setCompoundDrawablesWithIntrinsicBounds (left, top, right, bottom order); a resId of 0
     * removes it, and unknown positions are ignored.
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
            case POSITION_LAST:
                tabLast.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
                break;
        }
    }


    /**
     * 设置监听器
     */
    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        // Passing null disables all click handling, including icon cycling, because onClick checks
        // the listener first.
        this.onTabClickListener = onTabClickListener;
    }

    private OnTabClickListener onTabClickListener;

    public interface OnTabClickListener {
        /**
         * Called with the clicked TextView, its POSITION_ constant as index, and as position the
         * tab's state after the click (always 0 for the left tab).
         */
        void onClick(View view, int index, int position);
    }

    /**
     * 设置右边icon是否显示;
     */
    public void showRightIcon(boolean isShow) {
        // Only the flag and the icon change. RIGHT_DRAWABLE_CURRENT keeps its value, so the next
        // click continues the cycle from that state even though tab_tip is shown.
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

    public void isShowLastIcon(boolean isShow) {
        // Redraws tab_tip or clears the last icon; LAST_DRAWABLE_CURRENT is kept.
        isShowLastIcon = isShow;
        if (isShow) {
            setCompoundDrawables(POSITION_LAST, R.drawable.tab_tip);
        } else {
            setCompoundDrawables(POSITION_LAST, 0);
        }
    }

    /**
     * 设置默认的icon状态
     *
     * @param iconStatus 默认icon的显示状态,2:向下->向上,3:三种状态icon显示：示例：(默认->向下->向上->默认);
     */
    public void setDefaultIconStatus(int iconStatus) {
        // Only the value 2 is acted on; any other value is ignored and the modulus stays as it
        // was. The center and right visibility flags choose which tabs start in DRAWABLE_DOWN.
        // With both hidden nothing changes, and the last tab is never consulted. Call it after the
        // show methods, since it reads their flags.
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
            // With both shown, both states become DOWN but only the right tab shows sort_down and
            // the center keeps tab_tip. On a later center click, 1 % 2 = 1 picks sort_down, the
            // state wraps to 0, and the right tab is reset to tab_tip.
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
