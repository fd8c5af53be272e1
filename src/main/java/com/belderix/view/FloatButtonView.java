/*
 * A button pinned to the right screen edge that can be dragged up and down. Its limits come from
 * minTop and bottomMargin, read from styled attributes. initWithUserId must run before any touch,
 * because it creates the preferences, the layout params and the screen size that onTouchEvent
 * uses. A touch of 120 ms or less opens the user screen, or the login screen when no one is logged
 * in. A longer touch saves the dragged top position, which the next initWithUserId restores.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belderix.R;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.UserUtils;

/**
 * 可上下拖动的悬浮按钮
 */
public class FloatButtonView extends Button {

    private SharedPreferences prefs = null;
    private RelativeLayout.LayoutParams layoutParams;
    private long touchStartTime;
    private int lastTouchY;
    private int topPosition;
    private int deltaY;
    private int screenWidth, screenHeight;
    /**
     * minTop defaults to 0 and bottomMargin to 50 + 56 * density px; at density 3.0 that is 218
     * px.
     */
    private float minTop, bottomMargin;
    private boolean initialized = false;
    private long userId;

    public FloatButtonView(Context context) {
        super(context);
        initAttrs(null, 0);
    }

    public FloatButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs, 0);
    }

    public FloatButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs, defStyle);
    }

    private void initAttrs(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FloatButtonView, defStyle, 0);
        float density = getResources().getDisplayMetrics().density;
        if (a != null) {
            // Indexes 0 and 1 follow the attribute order declared in R.styleable.FloatButtonView.
            minTop = a.getDimension(0, 0);
            bottomMargin = a.getDimension(1, 50 + 56 * density);
            a.recycle();
        }
    }

	public void initWithUserId(long userId) {
		this.userId = userId;
		// Setup runs once per instance; later calls only replace userId.
		if(!initialized){
		    prefs = getContext().getSharedPreferences("FloatButtonView", Context.MODE_PRIVATE);
		    setBackgroundResource(R.drawable.ask_create_post_bt);
		    setContentDescription("");
		    screenWidth =  getResources().getDisplayMetrics().widthPixels;
		    screenHeight =  getResources().getDisplayMetrics().heightPixels;
		    // With no saved value the button starts at 70% of screen height; for 1920 px that is
		    // (int)(1344.0) = 1344.
		    topPosition = prefs.getInt("FloatButtonView_Top", (int)(screenHeight * 0.70));
		    int viewWidth = getResources().getDrawable(R.drawable.ask_create_post_bt).getMinimumWidth();
		    int viewHeight = getResources().getDrawable(R.drawable.ask_create_post_bt).getMinimumHeight();
		    // If the drawable reports no size, the width is a quarter of the screen and the height
		    // 0.85 of that; for a 1080 px screen, 270 × (int)229.5 = 229.
		    if(viewWidth <= 0 || viewHeight <= 0 ){
		        viewWidth = screenWidth / 4;
		        viewHeight = (int)(viewWidth * 0.85);
		    }
		    layoutParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
            // A left margin of screenWidth - viewWidth puts the button flush with the right edge.
            layoutParams.setMargins(screenWidth - viewWidth, topPosition, 0, 0);
		    setLayoutParams(layoutParams);
		    initialized = true;
		}
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                lastTouchY = (int) event.getRawY();
                touchStartTime = System.currentTimeMillis();
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // Uses raw screen Y, so the delta stays correct while the view itself moves under
                // the finger.
                deltaY = (int)event.getRawY() - lastTouchY;
                topPosition = getTop() + deltaY;
                if(topPosition <= minTop)
                    topPosition = (int)minTop;
                // Caps the top so the button stays bottomMargin above the screen bottom; for
                // example 1920 - 229 - 218 = 1473.
                if(topPosition >= screenHeight - getHeight() - bottomMargin)
                    topPosition = (int)(screenHeight - getHeight() - bottomMargin);
                layoutParams = (RelativeLayout.LayoutParams)getLayoutParams();
                layoutParams.setMargins(screenWidth - getWidth(), topPosition, 0, getBottom());
                setLayoutParams(layoutParams);
                lastTouchY = (int)event.getRawY();
                break;
            }
            case MotionEvent.ACTION_UP:{
                // touchStartTime is reused to hold the touch duration. Only time is checked, so a
                // quick drag within 120 ms also counts as a tap.
                touchStartTime = System.currentTimeMillis() - touchStartTime;
                if( touchStartTime <= 120) {
                	if(UserUtils.isLogin()){
                		// Both branches cast the context to Activity, so the button must live in
                		// an Activity.
                		ActivityUtil.startFindUser((Activity)getContext(), userId);
                	}else{
                		ActivityUtil.goLogin((Activity)getContext());
                	}
                }else{
                    // Only longer touches save the position; commit() writes it synchronously
                    // before returning.
                    prefs.edit().putInt("FloatButtonView_Top", topPosition).commit();
                }
                break;
            }
        }
        // Returning true consumes ACTION_DOWN, which is needed to receive the following MOVE and
        // UP events.
        return true;
    }
}
