/*
 * Shows the live course timetable as one tab per date. initViews widens the tabs, then requests
 * the date list. On success it builds one LiveCourseFragment per date, a matching tab title and a
 * pager adapter, then opens the pager on the index the server marks as today. With no dates, no
 * adapter is set.
 */
package com.belderix.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.belderix.R;
import com.belderix.base.adapter.BaseStatePagerAdapter;
import com.belderix.fragment.LiveCourseFragment;
import com.belderix.module.LiveCourseEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ScreenUtil;
import com.belderix.view.v3.TitleBarV3;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_live_course)
public class LiveCourseActivity extends BaseActivity {

    @ViewById
    TitleBarV3 titleBar;

    @ViewById
    TabLayout tabLayout;

    @ViewById
    ViewPager viewPager;

    private BaseStatePagerAdapter pagerAdapter;

    @AfterViews
    void initViews() {
        titleBar.showTitle("直播课表");
        tabLayout.setupWithViewPager(viewPager);
        // A third of the screen width, rounded to nearest: 1080 px gives 360.5, truncated to 360,
        // so three tabs fill the width.
        int minTabWidth = (int) ((float) ScreenUtil.getScreenWidth() * 1.0F / 3.0F + 0.5F);
        try {
            // TabLayout has no setter for this private field, so reflection sets it. If the field
            // is missing or inaccessible, the stack trace is printed and the default width stays.
            Field field = TabLayout.class.getDeclaredField("requestedTabMinWidth");
            field.setAccessible(true);
            field.set(tabLayout, minTabWidth);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        WebServiceManager.getInstance()
                .getApiGetService()
                .getLiveCourseDateList()
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelOne())
                .subscribe(new WebObserver<LiveCourseEntity>(this) {
                    @Override
                    public void onSuccess(LiveCourseEntity liveCourse) {
                        if (liveCourse != null) {
                            List<Long> dates = liveCourse.getDates();
                            if (dates != null && dates.size() > 0) {
                                final List<String> titles = new ArrayList<>(dates.size());
                                final List<Fragment> fragments = new ArrayList<>();
                                int today_index = liveCourse.getToday_index();
                                for (int i = 0; i < dates.size(); i++) {
                                    // Each date value is formatted twice: as yyyy-MM-dd for the
                                    // fragment argument and as month-day for the tab title, with a
                                    // today suffix at today_index.
                                    fragments.add(LiveCourseFragment.newInstance(DateUtils.getDateStr(Long.parseLong(dates.get(i).toString()), "yyyy-MM-dd")));
                                    titles.add(today_index == i ? DateUtils.getDateStr(Long.parseLong(dates.get(i).toString()), "M月dd日") + "(今日)" : DateUtils.getDateStr(Long.parseLong(dates.get(i).toString()), "M月dd日"));
                                }
                                // The titles list is captured by the anonymous adapter, so its
                                // order must match the fragments list.
                                pagerAdapter = new BaseStatePagerAdapter(getSupportFragmentManager(), fragments) {
                                    @Override
                                    public CharSequence getPageTitleData(int position) {
                                        return titles.get(position);
                                    }
                                };
                                viewPager.setAdapter(pagerAdapter);
                                viewPager.setCurrentItem(liveCourse.getToday_index());
                            }
                        }
                    }
                });
    }
}
