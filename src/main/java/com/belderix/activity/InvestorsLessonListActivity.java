/*
 * Shows one lesson category chosen by the id extra. It fetches the category detail, sets the title
 * and the teacher and lesson intro panels from the category info, and lists the related videos in
 * a two-column grid of cards. A progress dialog opened at start is cancelled when the data
 * arrives. The two intro headers toggle their panels, and each first closes the other panel at
 * once, so only one is open after a tap. maskView is exposed through a public getter for other
 * code to control.
 */
package com.belderix.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.InvestorsLessonCategoryEntity;
import com.belderix.module.InvestorsLessonEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ClickFiter;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.utils.recyclerview.decoration.ASimpleItemDecoration;
import com.belderix.view.LessonChosenView;
import com.belderix.view.LessonChosenView_;
import com.belderix.view.LessonIntroTeacherView;
import com.belderix.view.LessonIntroView;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_investors_lesson_list)
public class InvestorsLessonListActivity extends BaseActivity {
    @Extra
    long id;
    @Extra
    String tel;

    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    TextView secondTitle;
    @ViewById
    RecyclerView recyclerView;
    @ViewById
    LinearLayout teacherIntro, lessonIntro;
    @ViewById
    LessonIntroTeacherView teacherIntroContent;
    @ViewById
    LessonIntroView lessonIntroContent;
    @ViewById
    View maskView;


    @AfterViews
    void initViews() {
        // The dialog is cancelled only in onSuccess below.
        UiShowUtil.showDialog(this, true);
        // This is a placeholder title, replaced by the category name when category info arrives.
        titleBar.showTitle("K线入门");
        // The mask is black but starts at alpha 0, so it stays invisible until its alpha is raised
        // somewhere else.
        maskView.setBackgroundColor(0xff000000);
        maskView.setAlpha(0f);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        // The gap between grid items is 9dp, rounded to pixels: at density 2, 18 + 0.5 = 18.5 is
        // cast to 18 px.
        recyclerView.addItemDecoration(new ASimpleItemDecoration((int) (9 * getDM().density + 0.5), 0, false, false));
        WebServiceManager.getInstance().getApiPostService()
                .getInvestorLessonCategoryDetail(id).compose(this.<InvestorsLessonCategoryEntity>bindToLifecycle())
                .compose(RxFlatMapFunction.<InvestorsLessonCategoryEntity>handleWebDataLevelOne())
                .subscribe(new WebObserver<InvestorsLessonCategoryEntity>(this) {
                    @Override
                    public void onSuccess(InvestorsLessonCategoryEntity entity) {
                        UiShowUtil.cancelDialog();
                        InvestorsLessonCategoryEntity.CategoryInfoBean categoryInfoBean = entity.getCategory_info();
                        // If category info is missing, the placeholder title stays and neither
                        // intro panel gets data.
                        if (categoryInfoBean != null) {
                            titleBar.showTitle(categoryInfoBean.getName());
                            teacherIntroContent.setData(categoryInfoBean.getLecturer_avatar(), categoryInfoBean.getLecturer_name(), categoryInfoBean.getLecturer_desc());
                            lessonIntroContent.setData(categoryInfoBean.getDesc());
                        }

                        // The adapter is set only when related videos are present. Otherwise the
                        // grid stays empty.
                        if (entity.getRelated_videos() != null) {
                            recyclerView.setAdapter(new ARecyclerViewAdapter<InvestorsLessonEntity>(InvestorsLessonListActivity.this, entity.getRelated_videos()) {
                                @Override
                                protected View createItemView(ViewGroup parent, int viewType) {
                                    return LessonChosenView_.build(parent.getContext());
                                }

                                @Override
                                protected void onBindView(ViewHolder<InvestorsLessonEntity> holder, int position) {
                                    ((LessonChosenView) holder.getItemView()).setData(0, holder.getData())
                                            .setTouSuTel(tel);
                                }
                            });
                        }

                    }
                });

    }


    @Click
    void teacherIntro() {
        // When the filter returns true, the tap is dropped and neither panel changes.
        if (ClickFiter.filter()) {
            return;
        }
        // The other panel is hidden right away before this one toggles, so the two panels are
        // never open together after this tap.
        lessonIntroContent.dismissImmediately();
        teacherIntroContent.switchVisibility();

    }

    @Click
    void lessonIntro() {
        if (ClickFiter.filter()) {
            return;
        }

        teacherIntroContent.dismissImmediately();
        lessonIntroContent.switchVisibility();
    }

    public View getMaskView() {
        return maskView;
    }

}
