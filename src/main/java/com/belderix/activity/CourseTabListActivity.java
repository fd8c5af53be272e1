/*
 * Shows one course tab per category passed in dataList, plus a filter panel toggled from the title
 * bar. The panel has two modes, switched by teacherTv and courseTv: lecturers on the left with
 * their courses on the right, or topics on the left with their channels on the right. isLeft
 * records the mode, and a select index per mode records the chosen left row; the left adapters and
 * both click handlers read these. Each left list is fetched on first use and kept. Tapping a
 * right-hand row opens either a video or a channel course list.
 */
package com.belderix.activity;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.adapter.BaseStatePagerAdapter;
import com.belderix.fragment.CourseFragment;
import com.belderix.module.CourseListEntity;
import com.belderix.module.LectureListEntity;
import com.belderix.module.TPEntity.Lecture;
import com.belderix.module.TPEntity.TPItemEntity;
import com.belderix.module.TopicListEntity;
import com.belderix.module.VideoListType;
import com.belderix.net.logic.ApiGetService;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ClickFiter;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.utils.recyclerview.listener.ASimpleOnItemClickListener;
import com.belderix.utils.recyclerview.listener.ASimpleOnItemTouchListener;
import com.belderix.view.v3.TitleBarV3;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_course_tab_list)
public class CourseTabListActivity extends BaseActivity {

    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_DATA = "dataList";

    @ViewById
    TitleBarV3 titleBar;

    @ViewById
    TabLayout tabLayout;
    @ViewById
    ViewPager viewPager;

    /**
     * Index of the tab to show first; it is applied after the pager and tabs are set up.
     */
    @Extra
    int position;
    /**
     * Categories that become the tabs, in page order; getFragmentList calls size() on it, so a
     * null list would throw.
     */
    @Extra
    ArrayList<TPItemEntity> dataList;

    private BaseStatePagerAdapter pagerAdapter;

    /**
     * Topic and lecturer lists stay null until a non-empty response arrives, and onClick uses that
     * to decide whether to fetch or reuse them.
     */
    private List<TPItemEntity> topicList;
    private List<Lecture> lectureList;
    /**
     * Courses currently listed on the right in lecturer mode; the right click handler reads each
     * course's time from it by row position.
     */
    private List<TPItemEntity> courses;

    private final ApiGetService apiGetService = WebServiceManager.getInstance().getApiGetService();

    /**
     * true for lecturer mode and false for topic mode; it decides which left adapter, select index
     * and right-click action apply.
     */
    private boolean isLeft = true;

    @ViewById
    LinearLayout filterContainerView;
    @ViewById
    TextView teacherTv;
    @ViewById
    TextView courseTv;
    @ViewById
    RecyclerView titleRv;
    @ViewById
    RecyclerView contentRv;

    /**
     * 45 dp row height in pixels, rounded by adding 0.5 before truncating: at density 1.5, 67.5 +
     * 0.5 gives 68.
     */
    private final int ITEM_HEIGHT = (int) (45 * ScreenUtil.getScreenDensity() + 0.5f);

    /**
     * 15 dp padding, rounded the same way: at density 2.75, 41.25 + 0.5 truncates to 41.
     */
    private int hPadding = (int) (15 * ScreenUtil.getScreenDensity() + 0.5f);

    /**
     * -1 means no list has loaded for that mode; a successful fetch sets 0 so the first row starts
     * selected.
     */
    private int lectureSelectIndex = -1;
    private int topicSelectIndex = -1;

    @AfterViews
    void initViews() {
        titleBar.showTitle("课程");
        titleBar.showRight("筛选");
        titleBar.setTitleBarClickListener(position -> {
            if (position == 0) {
                finish();
            } else if (position == 2) {
                filterContainerView.setVisibility(filterContainerView.getVisibility() == View.VISIBLE ? View.GONE :
                        View.VISIBLE);
                // While lecturers have never loaded, every press of the filter button simulates a
                // tap on teacherTv, which switches to lecturer mode and fetches them.
                if (lectureList == null) {
                    teacherTv.performClick();
                }
            }
        });

        // Pages come from getFragmentList and titles from dataList by the same index, so tabs and
        // pages stay aligned.
        pagerAdapter = new BaseStatePagerAdapter(getSupportFragmentManager(), getFragmentList()) {
            @Override
            public CharSequence getPageTitleData(int position) {
                return dataList.get(position).getName();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Set after setupWithViewPager so the tab strip follows the chosen page.
        viewPager.setCurrentItem(position);

        initFilterFunction();
    }

    /**
     * Builds one category-type CourseFragment per dataList entry, in list order, passing each
     * entry's id.
     */
    private List<Fragment> getFragmentList() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            fragments.add(CourseFragment.newInstance(VideoListType.Type_CATEGORY.toString(), false, dataList.get(i)
                    .getId()));
        }
        return fragments;
    }

    @Click({R.id.courseTv, R.id.teacherTv})
    void onClick(View mView) {
        // The chosen mode's button gets a top margin of 0 and the other gets 8 dp, which lowers
        // the unselected one; the existing layout params objects are changed in place.
        MarginLayoutParams tLp = (MarginLayoutParams) teacherTv.getLayoutParams();
        MarginLayoutParams cLp = (MarginLayoutParams) courseTv.getLayoutParams();
        switch (mView.getId()) {
            case R.id.courseTv:
                isLeft = false;
                cLp.topMargin = 0;
                tLp.topMargin = (int) (8 * ScreenUtil.getScreenDensity());
                teacherTv.setBackgroundResource(R.drawable.icon_teacher_normal);
                courseTv.setBackgroundResource(R.drawable.icon_course_select);
                // Topics are fetched once. After that, the stored list is reattached and the
                // channels of the still-selected topic are reloaded. topicList is only set when
                // non-empty, together with topicSelectIndex 0, and the index later changes only to
                // a clicked row, so the index is valid here.
                if (topicList == null) {
                    getTopicList();
                } else {
                    titleRv.setAdapter(topicAdapter);
                    getChannelList(topicList.get(topicSelectIndex).getId());
                }
                break;
            case R.id.teacherTv:
                isLeft = true;
                tLp.topMargin = 0;
                cLp.topMargin = (int) (8 * ScreenUtil.getScreenDensity());
                teacherTv.setBackgroundResource(R.drawable.icon_teacher_select);
                courseTv.setBackgroundResource(R.drawable.icon_course_normal);
                // Same pattern for lecturers: fetch once, otherwise reattach the list and reload
                // the selected lecturer's courses.
                if (lectureList == null) {
                    getLectureList();
                } else {
                    titleRv.setAdapter(lectureAdapter);
                    getCourseList(lectureList.get(lectureSelectIndex).getId());
                }
                break;
        }
    }

    private void initFilterFunction() {
        titleRv.setLayoutManager(new LinearLayoutManager(this));
        titleRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Lecturer mode is the starting mode, matching the initial true value of isLeft.
        titleRv.setAdapter(lectureAdapter);
        contentRv.setLayoutManager(new LinearLayoutManager(this));
        contentRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        contentRv.setAdapter(rightAdapter);

        titleRv.addOnItemTouchListener(new ASimpleOnItemTouchListener(this, new ASimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                // Skips taps filtered by ClickFiter and taps on the row already selected in the
                // current mode, so the same right-hand list is not fetched again.
                if (ClickFiter.filter() || (position == (isLeft ? lectureSelectIndex : topicSelectIndex))) return;
                if (isLeft) {
                    // Both the old and the new row are rebound so only the new one draws in the
                    // selected colors; for example, moving from row 0 to row 2 refreshes rows 0
                    // and 2.
                    int lastLeftSelectIndex = lectureSelectIndex;
                    lectureSelectIndex = position;
                    lectureAdapter.notifyItemChanged(lastLeftSelectIndex);
                    lectureAdapter.notifyItemChanged(lectureSelectIndex);
                    getCourseList(lectureList.get(position).getId());
                } else {
                    int lastLeftSelectIndex = topicSelectIndex;
                    topicSelectIndex = position;
                    topicAdapter.notifyItemChanged(lastLeftSelectIndex);
                    topicAdapter.notifyItemChanged(topicSelectIndex);
                    getChannelList(topicList.get(position).getId());
                }
            }
        }));
        contentRv.addOnItemTouchListener(new ASimpleOnItemTouchListener(this, new ASimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                if (ClickFiter.filter()) return;
                // Each right row carries its item id as the view tag, set in setRightViewData. In
                // lecturer mode the id and the course's time go to the video screen; in topic mode
                // the id opens a channel-type course list.
                if (isLeft)
                    ActivityUtil.goWatchVideoActivity(CourseTabListActivity.this, (String) view.getTag(), courses.get
                            (position).getTime(), 0);
                else {
                    ActivityUtil.goCourseListActivity(CourseTabListActivity.this, VideoListType.Type_CHANNEL
                            .toString(), (String) view.getTag());
                }
            }
        }));
    }

    //导师
    private void getLectureList() {
        // The loading dialog is shown before the request and cancelled in onSuccess on either
        // branch.
        UiShowUtil.showDialog(this, true);
        apiGetService.getLectureList("", 9999)
                .compose(this.<LectureListEntity>bindToLifecycle())
                .compose(RxFlatMapFunction.<LectureListEntity>handleWebDataLevelOne())
                .subscribe(new WebObserver<LectureListEntity>(this) {
                    @Override
                    public void onSuccess(LectureListEntity lectureListEntity) {
                        UiShowUtil.cancelDialog();
                        if (lectureListEntity != null && lectureListEntity.getLecturers() != null && lectureListEntity
                                .getLecturers()
                                .size() > 0) {
                            // A non-empty list selects the first lecturer and loads that
                            // lecturer's courses right away.
                            lectureSelectIndex = 0;
                            lectureList = lectureListEntity.getLecturers();
                            lectureAdapter.fillData(lectureList);
                            titleRv.setAdapter(lectureAdapter);
                            getCourseList(lectureList.get(0).getId());
                        } else {
                            // An empty or missing result leaves lectureList null, so the next tap
                            // on teacherTv fetches again.
                            titleRv.setAdapter(lectureAdapter);
                        }
                    }
                });
    }

    //导师对应的课程
    private void getCourseList(String id) {
        UiShowUtil.showDialog(this, true);
        apiGetService.getCourseList(VideoListType.Type_LECTURER.toString(), id, "", 9999)
                .compose(this.<CourseListEntity>bindToLifecycle())
                .compose(RxFlatMapFunction.<CourseListEntity>handleWebDataLevelOne())
                .subscribe(new WebObserver<CourseListEntity>(this) {
                    @Override
                    public void onSuccess(CourseListEntity courses) {

                        // The field is replaced before the size check, so the right click handler
                        // indexes the list most recently received.
                        CourseTabListActivity.this.courses = courses.getCourses();

                        if (courses != null && CourseTabListActivity.this.courses != null && CourseTabListActivity.this
                                .courses.size() >
                                0) {
                            rightAdapter.fillData(courses.getCourses());
                            UiShowUtil.cancelDialog();
                        } else {
                            // An empty result clears the right list so rows from the previous
                            // selection do not remain.
                            rightAdapter.clear(true);
                            UiShowUtil.cancelDialog();
                        }
                    }
                });
    }

    //主题
    private void getTopicList() {
        UiShowUtil.showDialog(this, true);
        apiGetService.getTopicList("", "", 9999)
                .compose(this.<TopicListEntity>bindToLifecycle())
                .compose(RxFlatMapFunction.<TopicListEntity>handleWebDataLevelOne())
                .subscribe(new WebObserver<TopicListEntity>(this) {
                    @Override
                    public void onSuccess(TopicListEntity topicList) {
                        // Mirrors getLectureList: a non-empty result selects the first topic and
                        // loads its channels.
                        if (topicList != null && topicList.getCategories() != null && topicList.getCategories().size
                                () > 0) {
                            topicSelectIndex = 0;
                            CourseTabListActivity.this.topicList = topicList.getCategories();
                            topicAdapter.fillData(CourseTabListActivity.this.topicList);
                            titleRv.setAdapter(topicAdapter);
                            getChannelList(CourseTabListActivity.this.topicList.get(0).getId());
                        } else {
                            // An empty result leaves topicList null, so a later tap on courseTv
                            // fetches again.
                            titleRv.setAdapter(topicAdapter);
                        }
                    }
                });
    }

    //主题对应的频道
    private void getChannelList(String id) {
        UiShowUtil.showDialog(this, true);
        // Unwrapped with handleWebDataLevelTwo, so onSuccess receives the channel list itself
        // rather than a wrapper entity.
        apiGetService.getChannelList(id, "", 9999)
                .compose(this.bindToLifecycle())
                .compose(RxFlatMapFunction.<List<TPItemEntity>>handleWebDataLevelTwo())
                .subscribe(new WebObserver<List<TPItemEntity>>(this) {
                    @Override
                    public void onSuccess(List<TPItemEntity> channelsBeans) {
                        if (channelsBeans != null && channelsBeans.size() > 0) {
                            rightAdapter.fillData(channelsBeans);
                            UiShowUtil.cancelDialog();
                        } else {
                            rightAdapter.clear(true);
                            UiShowUtil.cancelDialog();
                        }
                    }
                });
    }

    /**
     * The adapters are field initializers, so they exist before initViews attaches them; this one
     * holds the lecturer rows.
     */
    private ARecyclerViewAdapter<Lecture> lectureAdapter = new ARecyclerViewAdapter<Lecture>(this) {
        @Override
        protected View createItemView(ViewGroup parent, int viewType) {
            return createLeftView(parent);
        }

        @Override
        protected void onBindView(ViewHolder<Lecture> holder, int position) {
            setLeftViewData((TextView) holder.getItemView(), position, holder.getData().getName());
        }
    };

    /**
     * Topic rows share the left-row builder; titleRv switches between this adapter and
     * lectureAdapter as the mode changes.
     */
    private ARecyclerViewAdapter<TPItemEntity> topicAdapter = new ARecyclerViewAdapter<TPItemEntity>(this) {
        @Override
        protected View createItemView(ViewGroup parent, int viewType) {
            return createLeftView(parent);
        }

        @Override
        protected void onBindView(ViewHolder<TPItemEntity> holder, int position) {
            setLeftViewData((TextView) holder.getItemView(), position, holder.getData().getName());
        }
    };

    /**
     * The single right-hand adapter, reused by both modes; fillData swaps in either courses or
     * channels.
     */
    private ARecyclerViewAdapter<TPItemEntity> rightAdapter = new ARecyclerViewAdapter<TPItemEntity>(this) {
        @Override
        protected View createItemView(ViewGroup parent, int viewType) {
            return createRightView(parent);
        }

        @Override
        protected void onBindView(ViewHolder<TPItemEntity> holder, int position) {
            setRightViewData((TextView) holder.getItemView(), holder.getData());
        }
    };

    /**
     * Full-width rows of ITEM_HEIGHT, kept to one line, ellipsized at the end and at most 6 ems
     * wide.
     */
    private TextView createLeftView(ViewGroup parent){
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ITEM_HEIGHT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(hPadding, 0, hPadding, 0);
        textView.setTextSize(13);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxEms(6);
        return textView;
    }

    private void setLeftViewData(TextView itemView, int position, String data){
        itemView.setText(data);
        // Selection is compared with the current mode's index, which matches the adapter attached
        // to titleRv; the selected row is white with blue text, and the others are grey.
        boolean isSelect = position == (isLeft ? lectureSelectIndex : topicSelectIndex);
        itemView.setBackgroundColor(isSelect ? 0xffffffff : 0xfff5f5f9);
        itemView.setTextColor(isSelect ? 0xff1e82d2 : 0xff999999);
    }

    @NonNull
    private TextView createRightView(ViewGroup parent){
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ITEM_HEIGHT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Right rows have padding only on the right edge, unlike left rows.
        textView.setPadding(0, 0, hPadding, 0);
        textView.setTextSize(13);
        textView.setTextColor(0xff999999);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxEms(6);
        return textView;
    }

    private void setRightViewData(TextView itemView, TPItemEntity data){
        itemView.setText(data.getName());
        // The id stored as the tag is what the right click handler reads to open the next screen.
        itemView.setTag(data.getId());
    }

}
