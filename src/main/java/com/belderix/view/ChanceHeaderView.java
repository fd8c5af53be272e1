/*
 * Builds a list header with two switchable tabs, a horizontally scrolling row of recommended
 * stocks, and one-time highlight guides, all loaded from web requests. The host first calls
 * loadData with a lifecycle owner and the product info; that call starts the arrow animation,
 * checks the starting tab and fetches the stock row. Checking a tab fires onCheckedChange, which
 * fetches that tab's data only while its cached field is still null. Every request goes through
 * bindToLifecycle against the stored target, and the guides use mRxManager to post "back" events
 * and listen for "close_highlight", so release must end that listener.
 */
package com.belderix.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belderix.R;
import com.belderix.module.ChanceRadarEntity;
import com.belderix.module.ProductInfoV4;
import com.belderix.module.Top7IndustryEntity;
import com.belderix.module.v4.StockEntity;
import com.belderix.module.v4.StockIsShowEntity;
import com.belderix.net.logic.ApiPostService;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rx.RxManager;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.AutoScrollLinearLayoutManager;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.UserUtils;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.utils.recyclerview.decoration.ASimpleItemDecoration;
import com.belderix.view.guideview.HighLight;
import com.belderix.view.guideview.interfaces.HighLightInterface;
import com.belderix.view.guideview.position.OnBottomPosCallback;
import com.belderix.view.guideview.position.OnBottomRightPosCallback;
import com.belderix.view.guideview.position.OnTopPosCallback;
import com.belderix.view.guideview.shape.RectLightShape;
import com.belderix.view.guideview.view.HightLightView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.header_chance)
public class ChanceHeaderView extends LinearLayout {

    @ViewById
    LinearLayout view_ivEntry;
    @ViewById
    RadioButton tabChanceRadar, tabFKLH;
    @ViewById
    RelativeLayout fklhContainer;
    @ViewById
    View fklhContainerLine;
    @ViewById
    RecyclerView recyclerView;
    @ViewById
    RecyclerView chanceRadarRecyclerView;
    @ViewById
    RiseTopSevenView riseTopSevenView;
    @ViewById
    View bottomView;
    @ViewById
    ImageView gif_click, ivEntry;
    @ViewById
    ConstraintLayout layoutMoreTap;
    @ViewById
    TextView textMoreChance,tvTenYearData;
    @ViewById
    TabUpDownLinearLayout tab_updown;

    /**
     * Taken from the context in the constructor and used for Glide, dialogs, adapters and
     * navigation.
     */
    private RxFragmentActivity mActivity;
    private ProductInfoV4 productInfo;
    private final ApiPostService apiPostService = WebServiceManager.getInstance().getApiPostService();
    /**
     * The lifecycle owner passed to loadData; bindToLifecycle accepts only an RxFragmentActivity
     * or an RxFragment here.
     */
    private Object target;
    /**
     * Created on the first non-empty stock response; later responses refill it through fillData
     * instead of replacing it.
     */
    private ARecyclerViewAdapter<StockEntity> recommendStocksAdapter;
    /**
     * Stays null until a non-empty radar response arrives, so an empty or failed fetch is retried
     * the next time the radar tab is checked.
     */
    private List<ChanceRadarEntity> chanceRadarList;
    private Top7IndustryEntity top7IndustryEntity;
    /**
     * These first-show flags stop a guide from opening twice in one view's life, while the
     * UserUtils flags stop it across launches.
     */
    private boolean isFirstShow = true;
    /**
     * isShow holds the latest "show more" answer and is read each time a stock item binds.
     */
    private boolean isShow,isFirstShowChanceRadar = true,isFirstShowChanceFKLH = true;
    private HighLight mHightLight;
    private RxManager mRxManager = new RxManager();
    /**
     * Screen density used to turn dp values into pixels with +0.5f rounding.
     */
    private float density;

    public ChanceHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        // The 11dp bottom padding becomes pixels rounded to the nearest whole; at density 3 that
        // is 33.5, cast down to 33.
        setPadding(0, 0, 0, (int) (11 * density + 0.5f));
        // The context must be an RxFragmentActivity, or this cast throws ClassCastException while
        // the view is built.
        mActivity = (RxFragmentActivity) getContext();
    }

    public ChanceHeaderView(Context context) {
        // A null attribute set goes on to the three-argument constructor with defStyleAttr 0.
        this(context, null);
    }

    public ChanceHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Must run before the fetch methods and onClick, which read productInfo and target; null
     * arguments return early and change nothing.
     */
    public void loadData(Object target, ProductInfoV4 productInfo) {
        if (productInfo == null || target == null) return;
        this.productInfo = productInfo;
        this.target = target;
        //箭头动画
        Glide.with(mActivity).load(R.drawable.hand_o_up).into(gif_click);
        // Moves the hand image down 10 pixels and back within 600 ms, repeating until the view is
        // gone.
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(gif_click, View.TRANSLATION_Y, new float[]{0.0f, 10f, 0.0f})
                        .setDuration(600);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.start();

        // Calling setChecked here triggers onCheckedChange, which sets the indicator line's side
        // and starts the first tab's fetch.
        if (productInfo.isIsDisplayRadar()) {
            tabChanceRadar.setVisibility(VISIBLE);
            tabChanceRadar.setChecked(true);
            LinearLayout.LayoutParams lp = (LayoutParams) fklhContainerLine.getLayoutParams();
            // The indicator spans half the screen only when the radar tab is shown; a 1080-pixel
            // width gives 540.5, stored as 540.
            lp.width = (int) (ScreenUtil.getScreenWidth() / 2 + 0.5f);
        } else {
            tabFKLH.setChecked(true);
        }
        fklhContainerLine.setVisibility(VISIBLE);
        // The bottom spacer and the entry image are shown exactly opposite: either flag hides the
        // spacer and shows the entry.
        bottomView.setVisibility(productInfo.isIsDisplayMessage() || productInfo.isDisplayStudio() ? GONE : VISIBLE);
        view_ivEntry.setVisibility(productInfo.isIsDisplayMessage() || productInfo.isDisplayStudio() ? VISIBLE : GONE);
        // The message flag wins over the studio flag in choosing the icon, and onClick follows the
        // same order.
        ivEntry.setImageResource(productInfo.isIsDisplayMessage() ? R.drawable.icon_chance_flash : R.drawable.icon_chance_think_tank);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new AutoScrollLinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        // Both spacing values come from density; at density 2 they become (int)18.5 = 18 and
        // (int)2.5 = 2 pixels.
        recyclerView.addItemDecoration(new ASimpleItemDecoration((int) (9 * density + 0.5f), (int) (density + 0.5f), false, false));

        getRecommendedStocks();

        // Removes a guide only while one is showing, so an event with no open guide does nothing.
        mRxManager.on("close_highlight", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (mHightLight != null && mHightLight.isShowing()) {
                    mHightLight.remove();
                }

            }
        });
    }

    /**
     * Ends the "close_highlight" listener that loadData started; the page calls it when it goes.
     */
    public void release() {
        // Without this call the listener and its reference to this view outlive the page.
        mRxManager.clear();
    }

    //FKLH 引导页
    private void showOnFKLH() {
        // Each guide replaces mHightLight, and a tap anywhere removes it; removal posts "back" and
        // clears the stored first-open flag so the guide is not shown again.
        mHightLight = new HighLight(mActivity)
                .autoRemove(false)
                .intercept(true)
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        mHightLight.remove();
                    }
                })
                .setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                    @Override
                    public void onRemove() {
                        mRxManager.post("back", "back");
                        UserUtils.saveFirstOpenFklhStrategy(false);
                    }
                }).setOnShowCallback(new HighLightInterface.OnShowCallback() {
                    @Override
                    public void onShow(HightLightView hightLightView) {
                        // Posts "unback" while the guide is open; the matching "back" is posted on
                        // removal.
                        mRxManager.post("back", "unback");
                    }
                })
                .addHighLight(R.id.riseTopSevenView, R.layout.layout_decor_top_left, new OnTopPosCallback(ScreenUtil.getScreenWidth() / 5), new RectLightShape());

        // Has one highlight, on the top-seven view, offset by a fifth of the screen width.
        mHightLight.show();
    }

    //机会雷达引导页
    public void showChanceRadarGuide() {
        // Called when the radar tab is displayed; its flag is cleared only when the guide is
        // removed, so closing the app mid-guide shows it again next time.
        mHightLight = new HighLight(mActivity)
                .autoRemove(false)
                .intercept(true)
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        mHightLight.remove();
                    }
                })
                .setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                    @Override
                    public void onRemove() {
                        mRxManager.post("back", "back");
                        UserUtils.saveFirstOpenRadarStrategy(false);
                    }
                }).setOnShowCallback(new HighLightInterface.OnShowCallback() {
                    @Override
                    public void onShow(HightLightView hightLightView) {
                        mRxManager.post("back", "unback");
                    }
                })
                .addHighLight(R.id.tab_updown, R.layout.layout_decor_top, new OnTopPosCallback(60.0f), new RectLightShape())
                .addHighLight(R.id.tabFKLH, R.layout.layout_decor, new OnBottomPosCallback(-ScreenUtil.getScreenWidth() / 8), new RectLightShape());

        mHightLight.show();
    }

    //首次加载高亮引导的方法
    private void showOnCreate() {
        // Shown when the radar tab is hidden; it uses the general first-open flag rather than the
        // radar or FKLH one.
        mHightLight = new HighLight(mActivity)
                .autoRemove(false)
                .intercept(true)
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        mHightLight.remove();
                    }
                })
                .setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                    @Override
                    public void onRemove() {
                        mRxManager.post("back", "back");
                        UserUtils.saveFirstOpenStrategy(false);
                    }
                }).setOnShowCallback(new HighLightInterface.OnShowCallback() {
                    @Override
                    public void onShow(HightLightView hightLightView) {
                        mRxManager.post("back", "unback");
                    }
                })
                .addHighLight(R.id.tab_updown, R.layout.layout_decor_top, new OnTopPosCallback(60.0f), new RectLightShape())
                .addHighLight(R.id.riseTopSevenView, R.layout.layout_decor_i_know, new OnBottomRightPosCallback(ScreenUtil.getScreenWidth() / 3), new RectLightShape())
                .addHighLight(R.id.riseTopSevenView, R.layout.layout_decor_down_left, new OnTopPosCallback(ScreenUtil.getScreenWidth() / 3), new RectLightShape());
        // The top-seven view is highlighted twice, with two decorations at a third of the screen
        // width each.
        mHightLight.show();
    }

    /**
     * The ids are matched by getId in the switch, so any new id in the annotation also needs a
     * case there.
     */
    @Click({R.id.upToDownTabDaPan, R.id.upToDownTabStockRecommend, R.id.upToDownTabIndusAnalysis, R.id.upToDownTabMacro, R.id.textMoreChance,R.id.ivEntry})
    void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.upToDownTabDaPan:
                ActivityUtil.goMarketUnLockActivity(mActivity, productInfo.getPid());
                break;
            case R.id.upToDownTabStockRecommend:
                ActivityUtil.goRecommendStockActivity(mActivity, productInfo.getPid(), productInfo.isIsDisplayPool());
                break;
            case R.id.upToDownTabIndusAnalysis:
                ActivityUtil.goIndustryAnalysisActivity(mActivity, productInfo.getPid(), productInfo.isShowLimitUp());
                break;
            case R.id.upToDownTabMacro:
                ActivityUtil.goMacroDetailActivity((Activity) getContext());
                break;
            case R.id.textMoreChance:
                ActivityUtil.goPreferredStockActivity((Activity) getContext(), productInfo.getPid());
                break;
            case R.id.ivEntry:
                // The same precedence as the icon in loadData, so the target matches the image
                // shown.
                if (productInfo.isIsDisplayMessage()) {
                    ActivityUtil.goProductFlashListActivity(mActivity);
                } else {
                    ActivityUtil.goThinkTankStudioActivity(mActivity, productInfo.getPid(), productInfo.getVedioInfo());
                }
                break;
        }
    }

    /**
     * Fires for each tab whose checked state changes; a checked tab gets the active text colour
     * and shows its own panel, and an unchecked tab only gets the grey colour.
     */
    @CheckedChange({R.id.tabChanceRadar, R.id.tabFKLH})
    void onCheckedChange(CompoundButton cb, boolean isChecked) {
        // These are the indicator line's own params; changing gravity moves the line under the
        // checked tab.
        LayoutParams lp = (LayoutParams) fklhContainerLine.getLayoutParams();
        if (isChecked) {
            cb.setTextColor(0xff1e82d2);
            switch (cb.getId()) {
                case R.id.tabChanceRadar:
                    chanceRadarRecyclerView.setVisibility(VISIBLE);
                    fklhContainer.setVisibility(GONE);
                    // Loads the radar only while no data is cached, so switching tabs back and
                    // forth does not refetch after a success.
                    if (chanceRadarList == null) {
                        getChanceRadar();
                    }
                    lp.gravity = Gravity.RIGHT;
                    break;
                case R.id.tabFKLH:
                    chanceRadarRecyclerView.setVisibility(GONE);
                    fklhContainer.setVisibility(VISIBLE);
                    // Fetches only while top7IndustryEntity is null, so a failure or a null entity
                    // is retried on the next selection.
                    if (top7IndustryEntity == null) {
                        getRiseTop7Industry();
                    }
                    lp.gravity = Gravity.LEFT;
                    break;
            }
        } else {
            cb.setTextColor(0xff333333);
        }
    }

    public void getRecommendedStocks() {
        // The dialog is cancelled only in the stock list's success callback below.
        UiShowUtil.showDialog(mActivity, false);

        // Runs at the same time as the stock list request, so either response may arrive first.
        WebServiceManager.getInstance().getApiPostService()
                .getRecommendedStockIsShow(productInfo.getPid())
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelOne())
                .subscribe(new WebObserver<StockIsShowEntity>(mActivity) {
                    @Override
                    public void onSuccess(StockIsShowEntity stockIsShowEntity) {
                        // Only the value 1 shows the "more" layout; any other value hides it.
                        if (stockIsShowEntity.getData() == 1) {
                            isShow = true;
                            layoutMoreTap.setVisibility(VISIBLE);
                        }else{
                            isShow = false;
                            layoutMoreTap.setVisibility(GONE);
                        }
                    }
                });
        apiPostService.getRecommendedStocks(productInfo.getPid())
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelTwo())
                .subscribe(new WebObserver<List<StockEntity>>(mActivity) {
                    @Override
                    public void onSuccess(List<StockEntity> stockEntities) {

                        // Cancels the dialog before the empty check, so an empty list still closes
                        // it.
                        UiShowUtil.cancelDialog();
                        if ((stockEntities == null || stockEntities.size() == 0)) {
                            return;
                        }
                        // Picks the guide that matches the tab set in loadData; each one opens
                        // only if the user has not yet closed it and it has not already opened in
                        // this view.
                        if (productInfo.isIsDisplayRadar()) {
                            if (UserUtils.isFirstOpenRadarStrategy() && isFirstShowChanceRadar) {
                                showChanceRadarGuide();
                                isFirstShowChanceRadar = false;
                            }
                        } else {
                            if (UserUtils.isFirstOpenStrategy() && isFirstShow) {
                                showOnCreate();
                                isFirstShow = false;
                            }
                        }
                        // Reuses the first adapter so the row keeps its layout manager state; only
                        // its data is refilled.
                        if (recommendStocksAdapter == null) {
                            recommendStocksAdapter = new ARecyclerViewAdapter<StockEntity>(mActivity, stockEntities) {
                                @Override
                                protected View createItemView(ViewGroup parent, int viewType) {
                                    return ChanceRecommendStockView_.build(parent.getContext());
                                }

                                @Override
                                protected void onBindView(final ViewHolder<StockEntity> holder, int position) {
                                    ((ChanceRecommendStockView) holder.getItemView()).setData(stockEntities.get(position), isShow);
                                }
                            };
                            recyclerView.setAdapter(recommendStocksAdapter);
                        } else {
                            recommendStocksAdapter.fillData(stockEntities);
                        }
                    }
                });
    }

    /**
     * Sets up the grid each time it runs, before the request returns.
     */
    public void getChanceRadar() {
        chanceRadarRecyclerView.setHasFixedSize(true);
        // A six-span grid: the first three items take 2 spans each, and the rest take 3. With
        // seven items, the rows hold 3, 2 and 2.
        GridLayoutManager chanceRadarLayoutManager = new GridLayoutManager(mActivity, 6);
        chanceRadarLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < 3) {
                    return 2;
                }
                return 3;
            }
        });
        chanceRadarRecyclerView.setLayoutManager(chanceRadarLayoutManager);
        chanceRadarRecyclerView.addItemDecoration(new ASimpleItemDecoration((int) (4 * density + 0.5f), 0, false, false));
        WebServiceManager.getInstance()
                .getApiGetService()
                .getChanceRadar()
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelThree())
                .subscribe(new WebObserver<List<ChanceRadarEntity>>(mActivity) {
                    @Override
                    public void onSuccess(final List<ChanceRadarEntity> list) {
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        chanceRadarList = list;
                        // The view type follows the same split as the spans, type 1 for positions
                        // 0 to 2 and type 2 for the rest, and setType passes it to each item view.
                        chanceRadarRecyclerView.setAdapter(new ARecyclerViewAdapter<ChanceRadarEntity>(mActivity, list) {
                            @Override
                            public int getItemViewType(int position) {
                                if (position < 3) {
                                    return 1;
                                }
                                return 2;
                            }

                            @Override
                            protected View createItemView(ViewGroup parent, int viewType) {
                                return ChanceRadarView_.build(parent.getContext()).setType(viewType);
                            }

                            // Each entity gets the product id set before binding, so the item view
                            // holds the id it needs.
                            @Override
                            protected void onBindView(final ViewHolder<ChanceRadarEntity> holder, int position) {
                                ((ChanceRadarView) holder.getItemView()).setData(list.get(position).setPid(productInfo.getPid()), position);
                            }
                        });
                    }
                });
    }

    /**
     * Loads the top-seven industry panel for the product; the FKLH guide appears here only when
     * the radar tab is also displayed.
     */
    public void getRiseTop7Industry() {
        apiPostService
                .getRiseTop7Industry(productInfo.getPid())
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelTwo())
                .subscribe(new WebObserver<Top7IndustryEntity>(mActivity) {
                    @Override
                    public void onSuccess(final Top7IndustryEntity entity) {
                        if (entity != null) {
                            if (productInfo.isIsDisplayRadar()) {
                                if (isFirstShowChanceFKLH && UserUtils.isFirstOpenFklhStrategy()) {
                                    showOnFKLH();
                                    isFirstShowChanceFKLH = false;
                                }
                            }
                            // Caches the entity so onCheckedChange does not fetch it again.
                            top7IndustryEntity = entity;
                            riseTopSevenView.setData(entity.getInduValue(), entity.getInduName(), entity.getInduSecode());
                            try {
                                SimpleDateFormat month = new SimpleDateFormat("M");
                                // Parses the date as year then month and formats only the month
                                // without a leading zero; a month part of "03" gives "3", which is
                                // inserted into the caption.
                                String format = month.format(new SimpleDateFormat("yyyyMM").parse(entity.getDate()));
                                tvTenYearData.setText("过去十年" + format +"月上涨概率最好的行业");
                            } catch (ParseException e) {
                                // A parse failure only prints the stack trace and leaves the
                                // caption unchanged; the data and the click listener are still
                                // set.
                                e.printStackTrace();
                            }
                            riseTopSevenView.setOnItemClickListener(position -> {
                                // Position 0 does nothing; other positions read the security code
                                // at position - 1 and the name at position, so the code list sits
                                // one place behind the name list.
                                if (position != 0) {
                                    ActivityUtil.goProductFirstIndustryActivity(mActivity,
                                            productInfo.getPid(),
                                            entity.getInduSecode().get(position - 1),
                                            productInfo.isSubIndustry(),
                                            entity.getInduName().get(position),
                                            entity,
                                            position);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * The target is set in loadData; a null or any other type ends in IllegalArgumentException, so
     * no request can start before loadData.
     */
    private <T> LifecycleTransformer<T> bindToLifecycle() {
        if (target instanceof RxFragmentActivity) {
            return ((RxFragmentActivity) target).bindToLifecycle();
        } else if (target instanceof RxFragment) {
            return ((RxFragment) target).bindToLifecycle();
        } else {
            throw new IllegalArgumentException("UnKnown Target");
        }
    }
}
