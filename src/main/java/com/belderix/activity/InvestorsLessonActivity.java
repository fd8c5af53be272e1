/*
 * Builds the lesson home screen: once the views are bound it styles the section dividers, sets up
 * the banner, then fetches the lesson data once and fills the banner and five card sections from
 * it. The response goes through lifecycle binding and the shared unwrapping step into onSuccess.
 * That callback adds one child view per item to each container, hides a section's header text when
 * its list is missing or empty, and decides from the has_more flags whether each header also works
 * as a "more" link. onClick turns a header id into a catalog key for the more-list screen, and the
 * tel extra is handed to every child view and to the video screen.
 */
package com.belderix.activity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.gw.banner.SimpleTitleIndicatorBanner;
import com.gw.banner.listener.OnBannerItemClickListener;
import com.gw.banner.loader.ViewLoaderInterface;
import com.belderix.R;
import com.belderix.module.InvestorsLessonEntity;
import com.belderix.module.InvestorsLessonsEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.ScreenUtil;
import com.belderix.view.LessonAdvView;
import com.belderix.view.LessonAdvView_;
import com.belderix.view.LessonChosenView;
import com.belderix.view.LessonChosenView_;
import com.belderix.view.v3.TitleBarV3;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_investors_lesson)
public class InvestorsLessonActivity extends BaseActivity implements View.OnClickListener {
    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    SimpleTitleIndicatorBanner<InvestorsLessonEntity, ImageView> banner;
    @ViewById
    TextView tvFiveMinAdv, tvFiveMinAbc, tvPracticalVideos, tvIndustryAnalysis;

    @ViewById
    LinearLayout lin, practicalContainer, indusAnalysisContainer, fiveAdvContainer;
    @ViewById
    FlexboxLayout fiveEasyContainer;
    @ViewById
    FlexboxLayout chosenContainer;

    @Extra
    String tel;

    /**
     * Read once when the class loads and used to turn dp sizes into pixels, here the 1dp divider
     * height and its 15dp left inset.
     */
    private static final float density = ScreenUtil.getScreenDensity();


    @AfterViews
    void initViews() {
        titleBar.showTitle("股民学院");

        // A single LayoutParams instance is shared by every card added to both flexbox containers.
        // A 0.48 basis percent gives each card 48% of the row width, so two cards sit side by side
        // on each row.
        final FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.setFlexBasisPercent(0.48f);

        // Makes a divider one dp tall, with 0.5 added so the cast rounds: at density 2.75, 2.75 +
        // 0.5 = 3.25 gives 3 px. SRC_IN tints the whole shape light gray.
        ShapeDrawable gd = new ShapeDrawable();
        gd.setIntrinsicHeight((int) (density + 0.5f));
        gd.setColorFilter(0xffe8e8e8, PorterDuff.Mode.SRC_IN);

        // The divider starts 15dp in from the left, for example 45 px at density 3, and has no
        // inset on the other sides.
        InsetDrawable insetDrawable = new InsetDrawable(gd, (int) (15f * density), 0, 0, 0);

        // The three linear sections share this one drawable, so any change to it shows in all of
        // them.
        fiveAdvContainer.setDividerDrawable(insetDrawable);
        practicalContainer.setDividerDrawable(insetDrawable);
        indusAnalysisContainer.setDividerDrawable(insetDrawable);

        // createView makes each banner page an ImageView that stretches its image with FIT_XY, and
        // fillData loads the item's image URL into it.
        banner.setViewLoader(new ViewLoaderInterface<InvestorsLessonEntity, ImageView>() {
            @Override
            public void fillData(Context mContext, ImageView mView, InvestorsLessonEntity mData, int mPosition) {
                ImageLoader.getInstance().showImage(mData.getImg(), mView);
            }

            @Override
            public ImageView createView(Context mContext) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return imageView;
            }
        });

        banner.setOnBannerItemClickListener(new OnBannerItemClickListener<InvestorsLessonEntity, ImageView>() {
            @Override
            public void OnBannerItemClick(ImageView mView, InvestorsLessonEntity data, int position) {
                // Only items flagged as having a video open the video screen. Taps on any other
                // banner item do nothing.
                if (data.isHas_video()) {
                    ActivityUtil.goInvestorsLessonVideoActivity(InvestorsLessonActivity.this, data.getId(), tel);
                }
            }
        });

        // The chain is bound to this activity's lifecycle and passed through the shared
        // response-unwrapping step. onSuccess then gets the unwrapped lessons entity.
        WebServiceManager.getInstance().getApiGetService()
                .getInvestorsLessonData().compose(this.<InvestorsLessonsEntity>bindToLifecycle())
                .compose(RxFlatMapFunction.<InvestorsLessonsEntity>handleWebDataLevelOne())
                .subscribe(new WebObserver<InvestorsLessonsEntity>(this) {

                    @Override
                    public void onSuccess(InvestorsLessonsEntity entity) {

                        // Titles are collected in banner order, so the title at index i matches
                        // banner item i when both lists are handed to the banner.
                        if (entity.getBanner() != null) {
                            List<String> titleList = new ArrayList<>();
                            for (int i = 0; i < entity.getBanner().size(); i++) {
                                titleList.add(entity.getBanner().get(i).getTitle());
                            }
                            banner.a(entity.getBanner(), titleList);
                        }


                        if (entity.getSelected_videos() != null) {
                            for (int i = 0; i < entity.getSelected_videos().size(); i++) {
                                // Selected videos are built with type 0, while the five-minute
                                // basics cards below use type 1. Both kinds of card go into a
                                // flexbox with the shared half-width params.
                                final LessonChosenView v = LessonChosenView_.build(InvestorsLessonActivity.this);
                                v.setData(0, entity.getSelected_videos().get(i))
                                        .setTouSuTel(tel);
                                chosenContainer.addView(v, lp);
                            }
                        }

                        // Only the first has_more element is read. When its flag is false, the
                        // header loses its compound drawables and gets no click listener, so it no
                        // longer acts as a link.
                        if (entity.getHas_more() != null) {
                            if (entity.getHas_more().get(0).isFivec()) {
                                tvFiveMinAbc.setOnClickListener(InvestorsLessonActivity.this);
                            } else {
                                tvFiveMinAbc.setCompoundDrawables(null, null, null, null);
                            }
                        }

                        // A missing or empty list hides only the header text. The container itself
                        // stays, with no children in it.
                        if (entity.getFive_minutes_abc() != null && entity.getFive_minutes_abc().size() > 0) {
                            for (int i = 0; i < entity.getFive_minutes_abc().size(); i++) {
                                final LessonChosenView v = LessonChosenView_.build(InvestorsLessonActivity.this);
                                v.setData(1, entity.getFive_minutes_abc().get(i))
                                        .setTouSuTel(tel);
                                fiveEasyContainer.addView(v, lp);
                            }
                        } else {
                            tvFiveMinAbc.setVisibility(View.GONE);
                        }

                        if (entity.getFive_minutes_adv() != null && entity.getFive_minutes_adv().size() > 0) {
                            for (int i = 0; i < entity.getFive_minutes_adv().size(); i++) {
                                // LessonAdvView rows go into plain LinearLayouts without the
                                // flexbox params, so they stack one per line with the inset
                                // divider between them.
                                final LessonAdvView v = LessonAdvView_.build(InvestorsLessonActivity.this)
                                        .setTouSuTel(tel);
                                v.setData(entity.getFive_minutes_adv().get(i));
                                fiveAdvContainer.addView(v);
                            }
                        } else {
                            tvFiveMinAdv.setVisibility(View.GONE);
                        }

                        if (entity.getHas_more() != null) {
                            if (entity.getHas_more().get(0).isFivev()) {
                                tvFiveMinAdv.setOnClickListener(InvestorsLessonActivity.this);

                            } else {
                                tvFiveMinAdv.setCompoundDrawables(null, null, null, null);
                            }
                        }

                        if (entity.getPractical_videos() != null && entity.getPractical_videos().size() > 0) {
                            for (int i = 0; i < entity.getPractical_videos().size(); ++i) {
                                final LessonAdvView v = LessonAdvView_.build(InvestorsLessonActivity.this)
                                        .setTouSuTel(tel);
                                v.setData(entity.getPractical_videos().get(i));
                                practicalContainer.addView(v);
                            }
                        } else {
                            tvPracticalVideos.setVisibility(View.GONE);

                        }


                        if (entity.getHas_more() != null) {
                            if (entity.getHas_more().get(0).isPractical()) {
                                tvPracticalVideos.setOnClickListener(InvestorsLessonActivity.this);

                            } else {
                                tvPracticalVideos.setCompoundDrawables(null, null, null, null);

                            }
                        }


                        if (entity.getIndustry_analysis() != null && entity.getIndustry_analysis().size() > 0) {
                            for (int i = 0; i < entity.getIndustry_analysis().size(); ++i) {
                                final LessonAdvView v = LessonAdvView_.build(InvestorsLessonActivity.this)
                                        .setTouSuTel(tel);
                                v.setData(entity.getIndustry_analysis().get(i));
                                indusAnalysisContainer.addView(v);
                            }
                        } else {
                            tvIndustryAnalysis.setVisibility(View.GONE);

                        }

                        // The industry header becomes a link whenever has_more is present at all.
                        // Unlike the other sections, no flag for this section is checked.
                        if (entity.getHas_more() != null) {
                            tvIndustryAnalysis.setOnClickListener(InvestorsLessonActivity.this);

                        } else {
                            tvIndustryAnalysis.setCompoundDrawables(null, null, null, null);
                        }

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner's a call is made on every resume, after the superclass call.
        banner.a();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The b call on pause pairs with the a call on resume.
        banner.b();
    }

    /**
     * Each header id maps to a display title and a catalog key (fivec, fivev, practical,
     * industry), and both go to the more-list screen. Ids with no matching case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFiveMinAbc: {
                ActivityUtil.goInvestorsLessonMoreActivity(this, "5分钟课堂入门", "fivec");
            }
            break;
            case R.id.tvFiveMinAdv: {
                ActivityUtil.goInvestorsLessonMoreActivity(this, "5分钟课堂进阶", "fivev");
            }
            break;
            case R.id.tvPracticalVideos: {
                ActivityUtil.goInvestorsLessonMoreActivity(this, "实战课程", "practical");
            }
            break;
            case R.id.tvIndustryAnalysis: {
                ActivityUtil.goInvestorsLessonMoreActivity(this, "行业解析", "industry");
            }
            break;
        }
    }

}
