/*
 * Shows the teaching-platform home screen: a banner carousel, a category grid, a live-course card,
 * special recommendations, a horizontal topic strip, up to six recommended courses and up to six
 * lecturers, plus a search box with a live result list. initViews wires every list and listener,
 * then requests the home data once; its onSuccess fills each section and keeps the response in
 * teachPlatformEntity, which the category and live-card taps later read. A broadcast with action
 * "action.refreshActivity_A" starts a second fetch three seconds later that repaints the same
 * sections, clearing the course and lecturer containers before refilling them. Search text goes
 * through a filter, a 150 ms debounce and switchMap, so only the latest query's results reach
 * searchAdapter. A separate account request fills vh_id, and the live-card tap does not open the
 * course until vh_id is set.
 */
package com.belderix.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.gw.banner.SimpleIndicatorBanner;
import com.gw.banner.loader.ViewLoaderInterface;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.belderix.R;
import com.belderix.module.TPEntity;
import com.belderix.module.PelvaDorAccountEntity;
import com.belderix.module.VideoPlayType;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ClickFiter;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.utils.recyclerview.decoration.ASimpleItemDecoration;
import com.belderix.utils.recyclerview.listener.ASimpleOnItemClickListener;
import com.belderix.utils.recyclerview.listener.ASimpleOnItemTouchListener;
import com.belderix.view.RecommendCourseItemView_;
import com.belderix.view.RecommendTopicItemView;
import com.belderix.view.RecommendTopicItemView_;
import com.belderix.view.SpecialRecommendItemView;
import com.belderix.view.SpecialRecommendItemView_;
import com.belderix.view.TeacherItemView_;
import com.belderix.view.XEditText;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 授课平台
 */
@EActivity(R.layout.activity_teach_platform)
public class TeachPlatformActivity extends BaseActivity{

    /**
     * Pixels per dp, assigned in initViews before getLineView and the item decorations read it;
     * until then it is 0.
     */
    private float density;
    /**
     * Latest home response; null until the first successful load, so both click paths that read it
     * check for null first.
     */
    private TPEntity teachPlatformEntity;
    @ViewById
    ConstraintLayout liveCourseView;
    @ViewById
    ImageView liveCoverView;
    @ViewById
    TextView liveTagView,liveNameView,liveLectureNameView
            ,liveLectureView,liveTimeView,liveLineCountView
            ,goLiveCourseView,goTopicListView;
    @ViewById
    LinearLayout teachersContainer,recommendCourseContainer;
    @ViewById
    RecyclerView courseTypeRv,specialRecommendRv,recommendTopicRv,searchRv;
    @ViewById
    XEditText searchView;
    private ImageWatcher vImageWatcher;
    /**
     * Account id from getPelvaDorAccountInfo; it stays null until that request succeeds.
     */
    private String vh_id;

    private List<Uri> dataList = new ArrayList<>();

    /**
     * Category grid cells, each showing the item's name and icon image.
     */
    private ARecyclerViewAdapter<TPEntity.TPItemEntity> categoryAdapter = new ARecyclerViewAdapter<TPEntity.TPItemEntity>(this) {

        @Override
        protected View createItemView(ViewGroup parent, int viewType) {
            // With a null parent the root's layout_ attributes in the item XML are not applied to
            // the inflated view.
            return LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_course_type_view,null);
        }

        @Override
        protected void onBindView(ViewHolder<TPEntity.TPItemEntity> holder, int position) {

            holder.setText(R.id.itemTextView, holder.getData().getName());
            holder.showImage(R.id.itemIconView, holder.getData().getImageUrl());
        }
    };

    /**
     * Each cell is a generated SpecialRecommendItemView_, which renders the item through its own
     * setData.
     */
    private ARecyclerViewAdapter<TPEntity.TPItemEntity> recommendAdapter = new ARecyclerViewAdapter<TPEntity.TPItemEntity>(this) {

        @Override
        protected View createItemView(ViewGroup parent, int viewType) {
            return SpecialRecommendItemView_.build(parent.getContext());
        }

        @Override
        protected void onBindView(ViewHolder<TPEntity.TPItemEntity> holder, int position) {
            ((SpecialRecommendItemView) holder.getItemView()).setData(holder.getData());
        }
    };

    /**
     * Topic cells for the horizontal strip, each a generated RecommendTopicItemView_ bound through
     * setData.
     */
    private ARecyclerViewAdapter<TPEntity.TPItemEntity> reTopicAdapter = new ARecyclerViewAdapter<TPEntity.TPItemEntity>(this) {

        @Override
        protected View createItemView(ViewGroup parent, int viewType) {
            return RecommendTopicItemView_.build(parent.getContext());
        }

        @Override
        protected void onBindView(ViewHolder<TPEntity.TPItemEntity> holder, int position) {
            ((RecommendTopicItemView) holder.getItemView()).setData(holder.getData());
        }
    };

    
    /**
     * 39 dp converted to pixels and rounded to nearest; at density 3.0 this is 39*3+0.5 = 117.5,
     * truncated to 117.
     */
    private int searchItemHeight = (int) (39 * ScreenUtil.getScreenDensity() + 0.5f);
    /**
     * 18 dp of side padding; at density 2.0 this is 36.5, truncated to 36 pixels.
     */
    private int searchItemHPadding = (int) (18 * ScreenUtil.getScreenDensity() + 0.5f);
    /**
     * Search rows are built in code with no XML: one line of the item's name per row.
     */
    private ARecyclerViewAdapter<TPEntity.TPItemEntity> searchAdapter = new ARecyclerViewAdapter<TPEntity.TPItemEntity>(this){

        @Override
        protected View createItemView(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // -1 is MATCH_PARENT, so each row fills the list width at the fixed row height.
            textView.setLayoutParams(new RecyclerView.LayoutParams(-1, searchItemHeight));
            textView.setTextSize(14);
            // Opaque dark gray in ARGB form.
            textView.setTextColor(0xFF333333);
            textView.setPadding(searchItemHPadding,0,searchItemHPadding,0);
            textView.setSingleLine(true);
            // Long course names are cut at the end with an ellipsis so every row keeps one line.
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            return textView;
        }

        @Override
        protected void onBindView(ViewHolder<TPEntity.TPItemEntity> holder, int position) {
            ((TextView)holder.getItemView()).setText(holder.getData().getName());
        }
    };
    
    @AfterViews
    void initViews() {
        // A blocking loading dialog is shown until the home data arrives. createPelvadorNum starts
        // early so that vh_id is usually ready before the live card is tapped.
        UiShowUtil.showDialog(TeachPlatformActivity.this, true);
        createPelvadorNum();
        // Must be set before getLineView on the next line, because the divider's height and inset
        // are derived from density.
        density = getResources().getDisplayMetrics().density;
        recommendCourseContainer.setDividerDrawable(getLineView());
        // createView makes one stretched ImageView per page; fillData loads the page's image_url
        // into it and skips null entries.
        bannerView.setViewLoader(new ViewLoaderInterface<TPEntity.CarouselBean, ImageView>() {
            @Override
            public void fillData(Context mContext, ImageView mView, TPEntity.CarouselBean mData, int mPosition) {
                if (mData != null) {
                    ImageLoader.getInstance().showImage(mData.getImage_url(), mView);
                }
            }

            @Override
            public ImageView createView(Context mContext) {
                ImageView mHolderView = new ImageView(mContext);
                mHolderView.setScaleType(ImageView.ScaleType.FIT_XY);
                return mHolderView;
            }
        });
        // Protocol wins over url. The video id is everything after the first "id=" in the
        // protocol; for a protocol ending in "id=42" this opens video "42" with both time
        // arguments 0. Entries with neither field set are ignored.
        bannerView.setOnBannerItemClickListener((mView, mData, mPosition) -> {
            if (mData == null || (StringUtils.isEmpty(mData.getProtocol()) && StringUtils.isEmpty(mData.getUrl())))
                return;
            if (StringUtils.isNotEmpty(mData.getProtocol())) {
                String id = mData.getProtocol().substring(mData.getProtocol().indexOf("id=") + 3);
                ActivityUtil.goWatchVideoActivity(TeachPlatformActivity.this, id, 0, 0);
            } else if (StringUtils.isEmpty(mData.getProtocol()) && StringUtils.isNotEmpty(mData.getUrl())) {
                // Reached only when protocol is empty and url is set; the url opens in the web
                // activity.
                ActivityUtil.goWebActivity(TeachPlatformActivity.this, mData.getUrl(), "");
            }
        });
        // Three categories per row.
        courseTypeRv.setLayoutManager(new GridLayoutManager(this,3));
        courseTypeRv.setAdapter(categoryAdapter);

        // The tapped position indexes the same categories list that was given to categoryAdapter,
        // so the whole list is passed along with that position; taps before data arrives do
        // nothing.
        courseTypeRv.addOnItemTouchListener(new ASimpleOnItemTouchListener(this, new ASimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (teachPlatformEntity != null && teachPlatformEntity.getCategories() != null){

                    ActivityUtil.goCourseTabListActivity(TeachPlatformActivity.this,teachPlatformEntity.getCategories(),position);
                }
            }

        }));

        // Two recommendation cards per row.
        specialRecommendRv.setLayoutManager(new GridLayoutManager(this,2));

        // Spacings of 9 dp and 20 dp converted with rounding; at density 2.0 they become 18 and 40
        // pixels.
        specialRecommendRv.addItemDecoration(new ASimpleItemDecoration(
                (int)(9*density + 0.5f),(int)(20*density + 0.5f),true,true));
        specialRecommendRv.setAdapter(recommendAdapter);

        // One horizontal row of topics, laid out left to right.
        recommendTopicRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

        // 12 dp of spacing with 0 for the other dimension; at density 2.0 this is 24 pixels.
        recommendTopicRv.addItemDecoration(new ASimpleItemDecoration(
                (int)(12*density + 0.5f),0,false,false));
        recommendTopicRv.setAdapter(reTopicAdapter);
        // The home request is bound to the activity through bindToLifecycle and passed through
        // handleWebDataLevelOne before WebObserver hands the entity to onSuccess.
        WebServiceManager.getInstance().getApiGetService().getTeachPlatformHome()
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelOne())
                .subscribe(new WebObserver<TPEntity>(this) {

                    @Override
                    public void onSuccess(TPEntity entity) {
                        // A null entity leaves every section as it is and also skips the
                        // cancelDialog call at the end.
                        if (entity == null) return;
                            // Stored so the category grid and live-card taps can read the
                            // categories and live course later.
                            teachPlatformEntity = entity;
                            if (entity.isLive_show()){
                                goLiveCourseView.setVisibility(View.VISIBLE);
                            } else {
                                goLiveCourseView.setVisibility(View.GONE);
                            }
                            if (entity.isTopic_all_show()){
                                goTopicListView.setVisibility(View.VISIBLE);
                            } else {
                                goTopicListView.setVisibility(View.GONE);
                            }
                            // Carousel list goes straight to the banner, which renders it through
                            // the loader set above.
                            bannerView.setData(entity.getCarousel());
                            if (entity.getCategories() != null)
                                categoryAdapter.fillData(entity.getCategories());
                            TPEntity.TPItemEntity liveEntity = entity.getLive_course();
                            if (liveEntity != null){
                                ImageLoader.getInstance().showImage(liveEntity.getShow_image_url(),liveCoverView);
                                // For the "结束" status the tag text is blanked and its background
                                // made transparent; since status_text is not empty, the visibility
                                // check below keeps the tag visible but blank.
                                if("结束".equals(liveEntity.getStatus_text())){
                                    liveTagView.setText("");
                                    liveTagView.setBackgroundResource(R.color.transparent);
                                }else{
                                    liveTagView.setText(liveEntity.getStatus_text());
                                }

                                // Hides the tag when status_text is null or empty.
                                liveTagView.setVisibility(TextUtils.isEmpty(liveEntity.getStatus_text()) ? View.GONE : View.VISIBLE);
                                liveNameView.setText(liveEntity.getName());
                                // Only the lecturer label's visibility depends on the name; the
                                // name view itself is always set, even to empty.
                                liveLectureNameView.setVisibility(TextUtils.isEmpty(liveEntity.getLecturer_name()) ? View.GONE : View.VISIBLE);
                                liveLectureView.setText(liveEntity.getLecturer_name());

                                // Start time shows month, day and time; end time shows only hours
                                // and minutes, and both are joined with "~" after the label.
                                String liveStartTime = DateUtils.getDateStr(liveEntity.getTime(), "M月d日 HH:mm");
                                String liveEndTime = DateUtils.getDateStr(liveEntity.getEnd_time(), "HH:mm");
                                SpannableString ss = new SpannableString("直播时间：" + liveStartTime + "~" + liveEndTime);
                                ss.setSpan(new ForegroundColorSpan(0xFFFF3B30), liveStartTime.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                liveTimeView.setText(ss);
                                // The count view is shown only for a positive count, and its text
                                // is replaced only when the status equals TYPE_LIVING's string;
                                // otherwise it keeps its previous text.
                                String line_count = liveEntity.getLine_count()+"";
                                liveLineCountView.setVisibility(liveEntity.getLine_count() > 0 ? View.VISIBLE : View.GONE);
                                if(VideoPlayType.TYPE_LIVING.toString().equals(liveEntity.getStatus_text())){
                                    SpannableString countSs =  new SpannableString("当前在线人数："+line_count+"人");
                                    // The red span runs from after the 7-character prefix to just
                                    // before the final "人"; for count 25 the text "当前在线人数：25人" has
                                    // length 10, so indexes 7–8, the digits "25", are red.
                                    countSs.setSpan(new ForegroundColorSpan(0xFFFF3B30), "当前在线人数：".length(), countSs.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    liveLineCountView.setText(countSs);
                                }
                            }
                            // Null sections are skipped, leaving those adapters with whatever they
                            // held.
                            if (entity.getRecommend() != null)
                                recommendAdapter.fillData(entity.getRecommend());
                            if (entity.getRe_category() != null)
                                reTopicAdapter.fillData(entity.getRe_category());
                            // At most six course views are added: with six or more items the loop
                            // bound is subList(0, 6).size(), which is 6, otherwise the list size;
                            // 9 courses add indexes 0–5, 4 courses add 0–3.
                            if (entity.getRe_course() != null) {
                                if (entity.getRe_course().size() >= 6) {
                                    for (int i = 0; i < entity.getRe_course().subList(0, 6).size(); i++) {
                                        recommendCourseContainer.addView(RecommendCourseItemView_.build(TeachPlatformActivity.this).setData(entity.getRe_course().get(i)));
                                    }
                                } else {
                                    for (int i = 0; i < entity.getRe_course().size(); i++) {
                                        recommendCourseContainer.addView(RecommendCourseItemView_.build(TeachPlatformActivity.this).setData(entity.getRe_course().get(i)));
                                    }
                                }
                            }

                            // Lecturers follow the same cap of six as the courses above.
                            if (entity.getRe_lecturer() != null) {
                                if (entity.getRe_lecturer().size() >= 6) {
                                    for (int i = 0; i < entity.getRe_lecturer().subList(0, 6).size(); i++) {
                                        teachersContainer.addView(TeacherItemView_.build(TeachPlatformActivity.this).setData(entity.getRe_lecturer().get(i)));
                                    }
                                } else {
                                    for (int i = 0; i < entity.getRe_lecturer().size(); i++) {
                                        teachersContainer.addView(TeacherItemView_.build(TeachPlatformActivity.this).setData(entity.getRe_lecturer().get(i)));
                                    }
                                }
                            }
                        // The loading dialog closes only after every section has been filled.
                        UiShowUtil.cancelDialog();
                    }
                });
        //接收通知，刷新页面
        IntentFilter intentFilter = new IntentFilter();
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        intentFilter.addAction("action.refreshActivity_A");
        registerReceiver(mRefreshBroadcastReceiver, intentFilter);

        // Tapping the right-hand icon clears the text, which through the text-change stream below
        // hides the result list and empties the adapter.
        searchView.setDrawableRightListener(view -> searchView.setText(""));
        searchRv.setLayoutManager(new LinearLayoutManager(this));
        // The position indexes searchAdapter's current data, the list last given to fillData, so
        // it matches the row shown; the item's time is passed as the start argument and 0 as the
        // end.
        searchRv.addOnItemTouchListener(new ASimpleOnItemTouchListener(this, new ASimpleOnItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);

                ActivityUtil.goWatchVideoActivity(TeachPlatformActivity.this,searchAdapter.getData().get(position).getId(),searchAdapter.getData().get(position).getTime(),0);
            }
        }));
        searchRv.setAdapter(searchAdapter);

        // textChanges also emits the current text when subscribed, so the empty box hides searchRv
        // right away.
        RxTextView.textChanges(searchView)
                .filter(charSequence -> {
                    searchRv.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
                    if(TextUtils.isEmpty(charSequence)){
                        searchView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_gray_icon, 0, 0, 0);
                        searchAdapter.fillData(new ArrayList<TPEntity.TPItemEntity>());
                    }else{
                        searchView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_gray_icon, 0, R.drawable.clear_all, 0);
                    }
                    return !TextUtils.isEmpty(charSequence);
                })
                .debounce(150, TimeUnit.MILLISECONDS)
                .switchMap(new Function<CharSequence, ObservableSource<List<TPEntity.TPItemEntity>>>() {
                    @Override
                    public ObservableSource<List<TPEntity.TPItemEntity>> apply(CharSequence charSequence) throws Exception {
                        Observable<List<TPEntity.TPItemEntity>> search = WebServiceManager.getInstance()
                                .getApiGetService()
                                .getSearchCourses(charSequence.toString())
                                .compose(RxFlatMapFunction.handleWebDataLevelTwo());
                        // A failed search is reported as before, but ends only this search, not
                        // the text-change stream.
                        return search.doOnError(e -> new WebObserver<Object>(TeachPlatformActivity.this) {
                            @Override
                            public void onSuccess(Object o) {
                            }
                        }.onError(e)).onErrorResumeNext(Observable.<List<TPEntity.TPItemEntity>>empty());
                    }
                })
                .subscribe(new WebObserver<List<TPEntity.TPItemEntity>>(this){

                    @Override
                    public void onSuccess(List<TPEntity.TPItemEntity> obj) {
                        // A null list from the server becomes an empty one, so fillData always
                        // receives a list.
                        List<TPEntity.TPItemEntity> dataList = obj == null ? new ArrayList<>() : obj;
                        searchAdapter.fillData(dataList);
                    }
                });
    }

    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter holds only this action, so each delivered intent matches; the refresh
            // runs 3000 ms later on the main thread, where onReceive is called.
            if (intent.getAction().equals("action.refreshActivity_A")) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        initRefresh();
                    }
                }, 3000);

            }
        }

        // Repeats the initial home load with the same rendering, but clears the course and
        // lecturer containers before refilling them. It is declared inside the receiver yet writes
        // the activity's fields and views.
        private void initRefresh() {
            WebServiceManager.getInstance().getApiGetService().getTeachPlatformHome()
                    .compose(bindToLifecycle())
                    .compose(RxFlatMapFunction.handleWebDataLevelOne())
                    .subscribe(new WebObserver<TPEntity>(TeachPlatformActivity.this) {

                        @Override
                        public void onSuccess(TPEntity entity) {
                            // As on the first load, a null entity leaves every section unchanged.
                            if (entity == null) return;
                            teachPlatformEntity = entity;
                            if (entity.isLive_show()) {
                                goLiveCourseView.setVisibility(View.VISIBLE);
                            } else {
                                goLiveCourseView.setVisibility(View.GONE);
                            }
                            if (entity.isTopic_all_show()) {
                                goTopicListView.setVisibility(View.VISIBLE);
                            } else {
                                goTopicListView.setVisibility(View.GONE);
                            }
                            bannerView.setData(entity.getCarousel());
                            if (entity.getCategories() != null)
                                categoryAdapter.fillData(entity.getCategories());
                            TPEntity.TPItemEntity liveEntity = entity.getLive_course();
                            if (liveEntity != null) {
                                ImageLoader.getInstance().showImage(liveEntity.getShow_image_url(), liveCoverView);
                                // Same status handling as the first load; a blanked tag's
                                // transparent background is set only in this branch.
                                if ("结束".equals(liveEntity.getStatus_text())) {
                                    liveTagView.setText("");
                                    liveTagView.setBackgroundResource(R.color.transparent);
                                } else {
                                    liveTagView.setText(liveEntity.getStatus_text());
                                }

                                liveTagView.setVisibility(TextUtils.isEmpty(liveEntity.getStatus_text()) ? View.GONE : View.VISIBLE);
                                liveNameView.setText(liveEntity.getName());
                                liveLectureNameView.setVisibility(TextUtils.isEmpty(liveEntity.getLecturer_name()) ? View.GONE : View.VISIBLE);
                                liveLectureView.setText(liveEntity.getLecturer_name());

                                String liveStartTime = DateUtils.getDateStr(liveEntity.getTime(), "M月d日 HH:mm");
                                String liveEndTime = DateUtils.getDateStr(liveEntity.getEnd_time(), "HH:mm");
                                SpannableString ss = new SpannableString("直播时间：" + liveStartTime + "~" + liveEndTime);
                                ss.setSpan(new ForegroundColorSpan(0xFFFF3B30), liveStartTime.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                liveTimeView.setText(ss);
                                String line_count = liveEntity.getLine_count() + "";
                                liveLineCountView.setVisibility(liveEntity.getLine_count() > 0 ? View.VISIBLE : View.GONE);
                                // Count text is replaced only while the live course is in the
                                // living state, with the digits coloured red as in the first load.
                                if (VideoPlayType.TYPE_LIVING.toString().equals(liveEntity.getStatus_text())) {
                                    SpannableString countSs = new SpannableString("当前在线人数：" + line_count + "人");
                                    countSs.setSpan(new ForegroundColorSpan(0xFFFF3B30), "当前在线人数：".length(), countSs.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    liveLineCountView.setText(countSs);
                                }
                            }
                            if (entity.getRecommend() != null)
                                recommendAdapter.fillData(entity.getRecommend());
                            if (entity.getRe_category() != null)
                                reTopicAdapter.fillData(entity.getRe_category());
                            if (entity.getRe_course() != null) {
                                // 刷新时先清除旧的条目，避免重复
                                recommendCourseContainer.removeAllViews();
                                if (entity.getRe_course().size() >= 6) {
                                    for (int i = 0; i < entity.getRe_course().subList(0, 6).size(); i++) {
                                        recommendCourseContainer.addView(RecommendCourseItemView_.build(TeachPlatformActivity.this).setData(entity.getRe_course().get(i)));
                                    }
                                } else {
                                    for (int i = 0; i < entity.getRe_course().size(); i++) {
                                        recommendCourseContainer.addView(RecommendCourseItemView_.build(TeachPlatformActivity.this).setData(entity.getRe_course().get(i)));
                                    }
                                }
                            }

                            if (entity.getRe_lecturer() != null) {
                                // Lecturer views are cleared for the same reason before at most
                                // six are added again.
                                teachersContainer.removeAllViews();
                                if (entity.getRe_lecturer().size() >= 6) {
                                    for (int i = 0; i < entity.getRe_lecturer().subList(0, 6).size(); i++) {
                                        teachersContainer.addView(TeacherItemView_.build(TeachPlatformActivity.this).setData(entity.getRe_lecturer().get(i)));
                                    }
                                } else {
                                    for (int i = 0; i < entity.getRe_lecturer().size(); i++) {
                                        teachersContainer.addView(TeacherItemView_.build(TeachPlatformActivity.this).setData(entity.getRe_lecturer().get(i)));
                                    }
                                }
                            }
                            UiShowUtil.cancelDialog();
                        }
                    });
        }
    };

    /**
     * Balances the registerReceiver call made in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销receiver
        unregisterReceiver(mRefreshBroadcastReceiver);
    }

    /**
     * Requests the account info and stores its vh_id. It is called at startup and again from a
     * live-card tap while vh_id is still null; onFailure only delegates to the base observer.
     */
    private void createPelvadorNum() {
        WebServiceManager.getInstance().getApiGetService().getPelvaDorAccountInfo()
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelTwo())
                .subscribe(new WebObserver<PelvaDorAccountEntity>(this) {
                    @Override
                    public void onSuccess(PelvaDorAccountEntity entity) {
                        vh_id = entity.getVh_id();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }

                });
    }


    /**
     * Builds the list of five permissions to check and passes it to checkPermissionAllGranted.
     */
    private void checkPhonePermission() {
        String[] permissions = new String[]{
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
        };
        checkPermissionAllGranted(permissions);
    }

    /**
     * 检查所需权限是否都允许了
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Returns false at the first permission not yet granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only permission results carrying this request code are examined below.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == MY_PERMISSION_REQUEST_CODE) {

            // Stays true unless some result is denied; the loop stops at the first denial, and an
            // empty grantResults leaves it true.
            boolean isAllGranted = true;

            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }

        }
    }

    /**
     * A 1 dp light-gray line inset 15 dp from the left, used as the divider between recommended
     * courses; at density 2.0 the height is (int) 2.5 = 2 and the inset 30 pixels.
     */
    private Drawable getLineView() {
        // A ShapeDrawable with no shape fills its bounds as a rectangle, and the SRC_IN colour
        // filter paints it the divider gray.
        ShapeDrawable gd = new ShapeDrawable();
        gd.setIntrinsicHeight((int) (density + 0.5f));
        gd.setColorFilter(0xFFE8E8E8, PorterDuff.Mode.SRC_IN);
        return new InsetDrawable(gd, (int) (15 * density), 0, 0, 0);
    }


    /**
     * Typed with CarouselBean and ImageView to match the view loader installed in initViews.
     */
    @ViewById
    SimpleIndicatorBanner<TPEntity.CarouselBean, ImageView> bannerView;

    /**
     * One handler for six clickable views, dispatched on the view id.
     */
    @Click({R.id.videoSeenHistoryView,R.id.goLiveCourseView,R.id.backView,R.id.goGoldTeacherList,R.id.liveCourseView,R.id.goTopicListView})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.videoSeenHistoryView:
                ActivityUtil.goVideoSeenHistoryActivity(TeachPlatformActivity.this);
                break;
            case R.id.goGoldTeacherList:
                ActivityUtil.goGoldTeacherListActivity(this);
                break;
            case R.id.liveCourseView:
                // When ClickFiter.filter() returns true the tap is dropped.
                if(ClickFiter.filter()){
                    return;
                }
                // Without vh_id the account request is retried and this tap is dropped; a later
                // tap opens the course once vh_id has arrived.
                if(vh_id==null){
                    createPelvadorNum();
                    return;
                }
                // Opens the live course with its id, start time and end time; taps before the home
                // data loads do nothing.
                if(teachPlatformEntity!=null&&teachPlatformEntity.getLive_course()!=null){
                    ActivityUtil.goWatchVideoActivity(this,teachPlatformEntity.getLive_course().getId(),teachPlatformEntity.getLive_course().getTime(),teachPlatformEntity.getLive_course().getEnd_time());
                }
                break;
            case R.id.backView:
                finish();
                break;
            case R.id.goLiveCourseView:
                ActivityUtil.goLiveCourseActivity(this);
                break;
            case R.id.goTopicListView:
                ActivityUtil.goRecommendTopicListActivity(this);
                break;
        }
    }
}
