/*
 * Plays one lesson video, chosen by the id extra, in a CCView and shows its title, time, summary
 * and related videos. The fetched detail fills the player and text views and adds one row per
 * related video. The player gets resume, pause and destroy calls before the matching superclass
 * calls. In full screen the surrounding views are hidden, and pressing back in landscape turns the
 * screen to portrait instead of closing the activity.
 */
package com.belderix.activity;

import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.cc.CCUtil;
import com.belderix.cc.CCView;
import com.belderix.module.InvestorsLessonEntity;
import com.belderix.module.InvestorsLessonVideoEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ScreenUtil;
import com.belderix.view.LessonRelatedView;
import com.belderix.view.LessonRelatedView_;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_investors_lesson_video)
public class InvestorsLessonVideoActivity extends BaseActivity {
    @Extra
    long id;
    @Extra
    String tel;

    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    TextView contentTitle, time, content;
    @ViewById
    CCView ccView;
    @ViewById
    LinearLayout relatedVideoContainer, bottomView;

    private static final float density = ScreenUtil.getScreenDensity();

    @AfterViews
    void initViews() {

        titleBar.showTitle("视频详情");
        ccView.setOnFullScreenListener(new CCView.OnFullScreenListener() {
            @Override
            public void onFullScreen(boolean isFullScreen) {
                // Going full screen hides the title bar, the bottom view, the content title and
                // the time. Leaving full screen shows them again.
                titleBar.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
                bottomView.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
                contentTitle.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
                // Same rule as the lines above, written with the condition inverted.
                time.setVisibility(!isFullScreen ? View.VISIBLE : View.GONE);
            }
        });

        // The same 1dp gray divider with a 15dp left inset as on the lesson home screen.
        ShapeDrawable gd = new ShapeDrawable();
        gd.setIntrinsicHeight((int) (density + 0.5f));
        gd.setColorFilter(0xffe8e8e8, PorterDuff.Mode.SRC_IN);

        InsetDrawable insetDrawable = new InsetDrawable(gd, (int) (15f * density), 0, 0, 0);

        relatedVideoContainer.setDividerDrawable(insetDrawable);

        WebServiceManager.getInstance().getApiPostService()
                .getInvestorLessonVideoDetail(id).compose(this.<InvestorsLessonVideoEntity>bindToLifecycle())
                .compose(RxFlatMapFunction.<InvestorsLessonVideoEntity>handleWebDataLevelOne())
                .subscribe(new WebObserver<InvestorsLessonVideoEntity>(this) {
                    @Override
                    public void onSuccess(InvestorsLessonVideoEntity entity) {
                        InvestorsLessonVideoEntity.VideoInfoBean videoInfoBean = entity.getVideo_info();
                        // Without video info the player gets no video id and the text views stay
                        // empty.
                        if (videoInfoBean != null) {
                            ccView.setVideoId(videoInfoBean.getCc_v_id());
                            contentTitle.setText(videoInfoBean.getTitle());
                            // The time value goes through DateUtils with a two-digit-year,
                            // minute-precision pattern.
                            time.setText(DateUtils.getDateStr(videoInfoBean.getTime(), "yy-MM-dd HH:mm"));
                            content.setText(entity.getVideo_info().getSummary());
                        }

                        if (entity.getRelated_videos() != null) {
                            for (int i = 0; i < entity.getRelated_videos().size(); ++i) {
                                final LessonRelatedView v = LessonRelatedView_.build(InvestorsLessonVideoActivity.this);
                                // Each related row gets the tel extra, as the cards on the other
                                // lesson screens do.
                                v.setData(entity.getRelated_videos().get(i)).setTouSuTel(tel);
                                relatedVideoContainer.addView(v);
                            }
                        }

                    }
                });

    }


    @Override
    protected void onResume() {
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
        // Back leaves the screen only in portrait. In landscape it just asks for portrait
        // orientation, so a second press is needed to leave.
        if (CCUtil.isPortrait(this)) {
            super.onBackPressed();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
