/*
 * Shows a paged list of live courses for the one date passed in through the fragment arguments.
 * initViews empties the inherited list, clears the cursor, reads the date and asks for the first
 * page. Each reply stores next_id as the cursor for the next loadData call and appends its courses
 * through addData. Every callback ends the refresh indicator, whether the request succeeds, is
 * rejected with a code or fails.
 */
package com.belderix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.baseui.BaseRefreshViewFragment;
import com.belderix.module.CourseListEntity;
import com.belderix.module.TPEntity;
import com.belderix.net.logic.ApiGetService;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.view.LiveCourseItemView;
import com.belderix.view.LiveCourseItemView_;

public class LiveCourseFragment extends BaseRefreshViewFragment<TPEntity.TPItemEntity,SingleControl>{

    /**
     * Argument key that newInstance writes and initViews reads back.
     */
    public static final String EXTRA_DATE = "date";
    private String date;

    private final ApiGetService apiGetService = WebServiceManager.getInstance().getApiGetService();

    public static LiveCourseFragment newInstance(String date) {
        Bundle args = new Bundle();
        args.putString(EXTRA_DATE, date);
        LiveCourseFragment fragment = new LiveCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View mView) {
        titleBar.setVisibility(View.GONE);
        // The list, adapter and cursor are reset before the first request, so a view built again
        // starts with no old rows and asks for a page with no cursor.
        list.clear();
        adapter.notifyDataSetChanged();
        nextPageFlag=null;
        date=getArguments().getString(EXTRA_DATE);
        loadData();
    }

    @Override
    public void loadData() {
        // The reply passes through bindToLifecycle and RxFlatMapFunction.handleWebDataLevelOne
        // before it reaches the observer.
        apiGetService.getLiveCourseList(date,nextPageFlag).compose(bindToLifecycle()).compose(RxFlatMapFunction.handleWebDataLevelOne()).subscribe(new WebObserver<CourseListEntity>(mActivity) {

            @Override
            public void onSuccess(CourseListEntity courseListEntity) {
                onRefreshComplete();
                if(courseListEntity!=null){
                    // The cursor is taken before the rows are added, so the next loadData
                    // continues after this page.
                    nextPageFlag=courseListEntity.getNext_id();
                    addData(courseListEntity.getCourses());
                }
            }

            @Override
            public void onBusiness(int errcode, String msg) {
                // Base handling runs first, then the pull indicator is stopped so it does not stay
                // spinning after a rejected request.
                super.onBusiness(errcode, msg);
                onRefreshComplete();
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                onRefreshComplete();
            }
        });
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if(null == convertView) {
            // Rows are reused when possible; the cast below holds because every row view comes
            // from this builder.
            convertView = LiveCourseItemView_.build(mActivity);
        }

        ((LiveCourseItemView)convertView).setData(list.get(position));
        return convertView;
    }

    @Override
    public void onNetWorkError() {

    }

    @Override
    public View getListEmptyView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.empty_course_list,null);
    }
}
