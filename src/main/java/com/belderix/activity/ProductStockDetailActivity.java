/*
 * Shows a recommended stock's details, using the sid, stockName and stockCode extras. initViews
 * starts two separate requests: the theme info, looked up by stock code, fills the concept-theme
 * module and the highlight rows, and the important announcement, looked up by sid, fills the
 * reason, the three prices and the date. The header view reloads its data by stock code on every
 * onResume. Scrolling past 50 pixels swaps the title to the stock's name and code. The
 * announcement text can collapse to six lines with a toggle, and the stored announcement is passed
 * on to the stock analysis screen.
 */
package com.belderix.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockImportantAnnouncement;
import com.belderix.module.StockThemeInfoEntity;
import com.belderix.net.logic.ApiPostService;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.utils.recyclerview.decoration.ASimpleItemDecoration;
import com.belderix.utils.recyclerview.listener.ASimpleOnSelfClickListener;
import com.belderix.utils.recyclerview.listener.ASimpleOnSelfTouchListener;
import com.belderix.view.ConceptThemeModuleView;
import com.belderix.view.RecommendStockDetailHeaderView;
import com.belderix.view.v3.TitleBarV3_;
import com.belderix.activity.zixuangu.ZXGDetailActivity;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 产品荐股雷达详情<br>
 */
@EActivity(R.layout.activity_product_stock_detail)
public class ProductStockDetailActivity extends BaseActivity {
    @Extra
    String sid;
    @Extra
    String stockName;
    @Extra
    String stockCode;

    @ViewById
    TitleBarV3_ titleBar;
    @ViewById
    RecommendStockDetailHeaderView headerView;
    @ViewById
    ConceptThemeModuleView conceptThemeModuleView;
    @ViewById
    RecyclerView themeHighlightsRecyclerView;
    @ViewById
    TextView conceptThemeTitle;
    @ViewById
    TextView alertPrice;
    @ViewById
    TextView expectPrice;
    @ViewById
    TextView recommendPrice;
    @ViewById
    TextView noticeContent;
    @ViewById
    TextView showAll;
    @ViewById
    TextView goStockAnalysis;// 个股解析
    @ViewById
    TextView goStockDetail;
    @ViewById
    TextView stockInOutTime;
    @ViewById
    LinearLayout bottomTab;
    @ViewById
    NestedScrollView nestedScroll;

    /**
     * This stays null until the announcement request succeeds; until then, tapping goStockAnalysis
     * does nothing.
     */
    private StockImportantAnnouncement announcement;
    private final ApiPostService apiPostService = WebServiceManager.getInstance().getApiPostService();

    @SuppressLint("NewApi")
    @AfterViews
    void initViews() {
        titleBar.showTitle("荐股信息");
        getStockThemeInfo();
        getStockImportantAnnouncement();
        nestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For example, scrollY 51 shows "name(code)" and scrollY 50 shows "荐股信息" again.
                if (scrollY > 50) {
                    titleBar.showTitle(stockName + "(" + stockCode + ")");
                } else {
                    titleBar.showTitle("荐股信息");
                }
            }
        });
    }

    @Click({R.id.showAll, R.id.goStockDetail, R.id.goStockAnalysis, R.id.goZBTDWebActivity, R.id.goThemeDetail, 2131297505})
    void onClick(View v) {
        // Ids in the click list that have no case here do nothing.
        switch (v.getId()) {
            case R.id.showAll:// 公告展开收起
                // The tag holds the next action: true expands the text and false collapses it.
                // With true, maxLines becomes unlimited, the icon points up, the text reads "收起"
                // and the tag becomes false; the next tap restores 6 lines, "展开" and true. The tag
                // is set before any tap by getStockImportantAnnouncement.
                boolean show = (boolean) showAll.getTag();
                noticeContent.setMaxLines(show ? Integer.MAX_VALUE : 6);
                showAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, show ? R.drawable.icon_stock_pool_up : R.drawable.icon_stock_pool_down, 0);
                showAll.setText(show ? "收起" : "展开");
                showAll.setTag(!show);
                break;
            case R.id.goStockDetail:
                // Opens the general stock detail as the TYPE_ZXG kind.
                ActivityUtil.goZXGDetailActivity(this, ZXGDetailActivity.TYPE_ZXG, stockCode, stockName);
                break;
            case R.id.goStockAnalysis:// 个股解析
                if (null != announcement) {
                    // Passes the announcement reason and its date formatted as yyyy-MM-dd, always
                    // marked as OPERATION_IN.
                    ActivityUtil.goStockPoolDetailActivity(this, sid, stockCode, stockName, announcement.getReason(),
                            DateUtils.getDateStr(announcement.getDate(), "yyyy-MM-dd"), OPERATION_IN);
                }
                break;
            case R.id.goZBTDWebActivity:
                ActivityUtil.goZBTDWebActivity(this);
                break;
            case R.id.goThemeDetail:
                ActivityUtil.goThemeDetailActivity(this, stockName, stockCode);
                break;
        }
    }

    /**
     * 查询个股相关信息
     */
    private void getStockThemeInfo() {
        // A tap anywhere on the highlights list, not a single row, opens the theme detail, the
        // same screen as the goThemeDetail button.
        themeHighlightsRecyclerView.addOnItemTouchListener(
                new ASimpleOnSelfTouchListener(this, new ASimpleOnSelfClickListener() {
                    @Override
                    public void onSelfClick(RecyclerView recyclerView) {
                        ActivityUtil.goThemeDetailActivity(ProductStockDetailActivity.this, stockName, stockCode);
                    }
                }));
        // This dialog is cancelled in the onSuccess below.
        UiShowUtil.showDialog(this, true);
        themeHighlightsRecyclerView.setHasFixedSize(true);
        themeHighlightsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The 5 dp spacing is turned into pixels and rounded; for example, a density of 3 gives
        // (int) 15.5 = 15 px.
        themeHighlightsRecyclerView.addItemDecoration(new ASimpleItemDecoration(
                0, (int) (5 * ScreenUtil.getScreenDensity() + 0.5f), false, false));
        apiPostService.getStockThemeInfo(stockCode)
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelTwo())
                .subscribe(new WebObserver<StockThemeInfoEntity>(this) {
                    @Override
                    public void onSuccess(StockThemeInfoEntity entity) {
                        UiShowUtil.cancelDialog();
                        if (null != entity) {
                            List<StockThemeInfoEntity.ConceptItem> conceptThemes = entity.getConceptSubject();
                            // The concept module is shown only for a non-empty list, but setData
                            // still receives the list either way.
                            isShowConceptThemeModule(null != conceptThemes && conceptThemes.size() > 0);
                            conceptThemeModuleView.setData(conceptThemes);
                            final List<StockThemeInfoEntity.ThemeHighLightsItem>
                                    themeHighLightsList = entity.getCuleusSubject();
                            // An adapter is set only when there are highlight rows; otherwise the
                            // list keeps no adapter.
                            if (null != themeHighLightsList && themeHighLightsList.size() > 0) {
                                themeHighlightsRecyclerView.setAdapter(new ARecyclerViewAdapter(
                                        ProductStockDetailActivity.this, themeHighLightsList) {
                                    @Override
                                    protected View createItemView(ViewGroup parent, int viewType) {
                                        return _createItemView(parent, R.layout.view_theme_high_lights_item);
                                    }

                                    @Override
                                    protected void onBindView(ViewHolder viewHolder, int position) {
                                        viewHolder.setText(R.id.labelView,
                                                themeHighLightsList.get(position).getLabel());
                                        viewHolder.setText(R.id.valueView,
                                                themeHighLightsList.get(position).getValue());
                                    }
                                });
                            }
                        } else {
                            isShowConceptThemeModule(false);
                        }
                    }
                });
    }

    /**
     * 解析个股重大事项提醒
     */
    private void getStockImportantAnnouncement() {
        // Starting at true means the first tap on showAll expands the text.
        showAll.setTag(true);
        apiPostService.getStockImportantAnnouncement(sid)
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelTwo())
                .subscribe(new WebObserver<StockImportantAnnouncement>(this) {
                    @Override
                    public void onSuccess(StockImportantAnnouncement entity) {
                        if (null != entity) {
                            announcement = entity;
                            noticeContent.setText(entity.getReason());
                            // Line counts exist only after layout, so the check waits for the next
                            // global layout.
                            noticeContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // A positive ellipsis count on the last visible line means the
                                    // text was cut off, so the toggle is needed.
                                    int count = noticeContent.getLayout().getEllipsisCount(noticeContent.getLineCount() - 1);
                                    if (count > 0) {
                                        noticeContent.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                                        noticeContent.setMaxLines(6);
                                        showAll.setVisibility(View.VISIBLE);
                                    } else {
                                        showAll.setVisibility(View.GONE);
                                    }
                                    // The listener removes itself after the first pass so that
                                    // later layouts, such as expanding, do not run the check
                                    // again; the method was renamed in API 16.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                        noticeContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    } else {
                                        noticeContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                }
                            });
                            recommendPrice.setText(entity.getAdvice_cost());
                            alertPrice.setText(entity.getAlert_cost());
                            expectPrice.setText(entity.getExpect_cost());
                            stockInOutTime.setText(DateUtils.getDateStr(entity.getDate(), "yyyy-MM-dd"));
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the header when the user comes back from another
        // screen.
        headerView.loadData(stockCode);
    }

    /**
     * The title and the module are shown or hidden together.
     */
    private void isShowConceptThemeModule(boolean isShow) {
        conceptThemeTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        conceptThemeModuleView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Action codes passed to the stock pool detail; this screen passes only OPERATION_IN.
     */
    public static final int OPERATION_IN = 2;// 进场动作
    public static final int OPERATION_OUT = 3;// 出场动作
}
