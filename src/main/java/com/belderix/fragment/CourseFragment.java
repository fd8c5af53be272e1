/*
 * A paged course list for a type and id taken from the fragment arguments, built on
 * BaseRefreshViewFragment's list, adapter, title bar and page cursor. The newInstance factories
 * store those values in the arguments. initViews sets the divider and title bar, empties the list,
 * resets the cursor and loads the first page. Each loadData call asks for 20 courses from
 * nextPageFlag, saves the returned next id as the new cursor and appends the page. Success,
 * business error and failure all end the refresh indicator.
 */
package com.belderix.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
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
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.dialog.LectureIntroDialog;
import com.belderix.view.RecommendCourseItemView;
import com.belderix.view.RecommendCourseItemView_;

import java.util.List;

public class CourseFragment extends BaseRefreshViewFragment<TPEntity.TPItemEntity, SingleControl> {

    /**
     * Obtained once when the class is initialized and shared by every instance.
     */
    private static final ApiGetService apiGetService= WebServiceManager.getInstance().getApiGetService();
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ID = "id";
    public static final String AVATAR_URL = "avatar_url";
    public static final String NAME = "name";
    public static final String INTRO = "intro";
    public static final String EXTRA_IS_SHOW_TITLE = "isShowTitle";
    private String type;
    private String id;
    private List<TPEntity.TPItemEntity> entity;

    /**
     * Only this form stores the avatar, name and intro used by the lecturer intro dialog. After
     * the shorter form, getString returns null for those keys.
     */
    public static CourseFragment newInstance( String type, boolean isShowTitle, String id, String avatar_url, String name, String intro) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE, type);
        args.putBoolean(EXTRA_IS_SHOW_TITLE,isShowTitle);
        args.putString(EXTRA_ID, id);
        args.putString(AVATAR_URL, avatar_url);
        args.putString(NAME, name);
        args.putString(INTRO, intro);
        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public static CourseFragment newInstance( String type,boolean isShowTitle,String id) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE, type);
        args.putBoolean(EXTRA_IS_SHOW_TITLE,isShowTitle);
        args.putString(EXTRA_ID, id);
        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View mView) {
        // The divider is inset 15 dp on the left; at density 2.0 that is 30 px after truncation.
        InsetDrawable insetDrawable = new InsetDrawable(new ColorDrawable(0xffe8e8e8), (int) (15 * ScreenUtil.getScreenDensity()), 0, 0, 0);
        setDivider(insetDrawable, ScreenUtil.getScreenDensity());
        boolean isShowTitle = getArguments().getBoolean(EXTRA_IS_SHOW_TITLE,false);
        titleBar.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        if (isShowTitle){
            titleBar.showTitle("课程");
        }
        // Position 0 finishes the host activity. Position 2 opens the intro dialog with the three
        // optional arguments, which requires the context to be an Activity.
        titleBar.setTitleBarClickListener(position -> {
            if (position == 0) {
                getActivity().finish();
            } else if (position == 2) {
                new LectureIntroDialog((Activity) getContext()).setData(getArguments().getString(AVATAR_URL), getArguments().getString(NAME), getArguments().getString(INTRO)).show();
            }
        });
        type = getArguments().getString(EXTRA_TYPE);
        // EXTRA_TYPE must be set, because equals is called on it. Only "lecturer" shows the
        // teacher icon on the right, and any other type passes resource 0.
        if (type.equals("lecturer")) {
            titleBar.showRight("", R.drawable.teacher1);
        } else {
            titleBar.showRight("", 0);
        }
        // When the key is absent, the default is the current id field, which is still null on the
        // first call.
        id = getArguments().getString(EXTRA_ID,id);
        // Clearing the list and the cursor makes the next loadData fetch the first page into an
        // empty adapter.
        list.clear();
        adapter.notifyDataSetChanged();
        nextPageFlag = null;
        loadData();
    }

    @Override
    public void loadData() {
        // nextPageFlag is null after the reset and afterwards holds the next id from the previous
        // response.
        apiGetService.getCourseList(type,id, nextPageFlag, 20)
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.<CourseListEntity>handleWebDataLevelOne())
                .subscribe(new WebObserver<CourseListEntity>(mActivity) {
                    @Override
                    public void onSuccess(CourseListEntity courseListEntity) {
                        onRefreshComplete();
                        if (courseListEntity != null) {
                            // The cursor is advanced before appending, so the next loadData
                            // requests the page after this one.
                            nextPageFlag = courseListEntity.getNext_id();
                            entity = courseListEntity.getCourses();
                            addData(courseListEntity.getCourses());
                        }
                    }

                    @Override
                    public void onBusiness(int code, String msg) {
                        // The base observer handles the business code first, then the refresh
                        // indicator is stopped.
                        super.onBusiness(code, msg);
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
        // A new item view is built only when there is no view to reuse; a recycled view is simply
        // rebound.
        if (convertView==null){
            convertView = RecommendCourseItemView_.build(mActivity);
        }
        ((RecommendCourseItemView)convertView).setData(list.get(position));
        return convertView;
    }


    @Override
    public void onNetWorkError(){

    }

    @Override
    public View getListEmptyView() {
        // The empty-list view is inflated without a parent and returned to the base class to show
        // when there are no courses.
        return LayoutInflater.from(mActivity).inflate(R.layout.empty_course_list,null);
    }
}
