/*
 * A white-backed table of shortcut icons built from the view_main_buttons layout. Each @Click
 * method is bound, through its name, to the view with the same id in that layout.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

import com.belderix.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.view_main_buttons)
public class MainButtonViews extends TableLayout {
    private Context mContext;
    public MainButtonViews(Context context) {
        super(context);
        initView(context);
    }

    public MainButtonViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors call this, so the context is stored and the white background applied
     * whichever constructor the framework picks.
     */
    private void initView(Context context){
        mContext = context;
        this.setBackgroundResource(R.color.white);
    }
    @Click
    void main_my_follow_icon(){

    }
    @Click
    void main_my_portfolio_icon(){

    }
    @Click
    void main_my_optional_icon(){

    }
    @Click
    void main_my_qa_icon(){

    }
    @Click
    void main_counselor_ranking_icon(){

    }
    @Click
    void main_protfolio_ranking_icon(){

    }
    @Click
    void main_free_icon(){

    }
    @Click
    void main_sign_icon(){

    }
}
