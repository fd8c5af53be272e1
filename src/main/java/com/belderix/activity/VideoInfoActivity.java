/*
 * Plays one video in a CCView and shows its title, description and formatted time, all taken from
 * launch extras. The screen is locked to portrait at start. Going full screen hides the title bar,
 * the title, the time and the bottom bar, and the activity's resume, pause and destroy callbacks
 * are passed on to the player. Pressing back in a non-portrait orientation returns to portrait
 * instead of closing the screen.
 */
package com.belderix.activity;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.cc.CCUtil;
import com.belderix.cc.CCView;
import com.belderix.common.Common;
import com.belderix.utils.DateUtils;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_video_info)
public class VideoInfoActivity extends BaseActivity {


    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    CCView ccView;
    @ViewById
    TextView contentTitle;
    @ViewById
    TextView content;
    @ViewById
    TextView time;
    @ViewById
    RiskTipEntryView riskTipView;
    @ViewById
    LinearLayout bottomView;
    @Extra
    long date;
    @Extra
    String desc;
    @Extra
    String text;
    @Extra
    String ccId;


    @AfterViews
    void initViews(){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        titleBar.showTitle("视频详情");
        riskTipView.setData(Common.riskTip);

        ccView.setOnFullScreenListener(new CCView.OnFullScreenListener() {
            @Override
            public void onFullScreen(boolean isFullScreen) {
                // Only these four views are toggled; the description view keeps its visibility in
                // full screen.
                titleBar.setVisibility(isFullScreen?View.GONE:View.VISIBLE);
                contentTitle.setVisibility(isFullScreen?View.GONE:View.VISIBLE);
                time.setVisibility(isFullScreen?View.GONE:View.VISIBLE);
                bottomView.setVisibility(isFullScreen?View.GONE:View.VISIBLE);
            }
        });
        ccView.setVideoId(ccId);
        contentTitle.setText(text);
        content.setText(desc);
        // The time is shown with a two-digit year, then month and day, followed by 24-hour hours
        // and minutes.
        time.setText(DateUtils.getDateStr(date,"yy-MM-dd HH:mm"));

    }

    @Override
    protected void onResume() {
        // The player gets each lifecycle call before the superclass, both here and in onPause and
        // onDestroy.
        ccView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        ccView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ccView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In landscape, the first back press only rotates to portrait; a second press in portrait
        // closes the screen.
        if(CCUtil.isPortrait(this)){
            super.onBackPressed();
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
