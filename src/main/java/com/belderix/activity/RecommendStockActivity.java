/*
 * Builds the recommended-stock screen for the stock-pool `id` passed in as an extra. A loading
 * dialog opens, a divider and a horizontal auto-scrolling list are set up, and two requests run in
 * parallel for that `id`. The stock request puts its first two entries into `newestRecommendStock`
 * as equal-width views and hands any remaining entries to `recyclerView`. The second request
 * decides whether `layoutMoreTap` is shown. Each click handler opens another screen with the same
 * `id`, so `id` must be supplied when the activity is launched.
 */
package com.belderix.activity;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belderix.R;
import com.belderix.module.v4.StockEntity;
import com.belderix.module.v4.StockIsShowEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.AutoScrollLinearLayoutManager;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.utils.recyclerview.decoration.ASimpleItemDecoration;
import com.belderix.view.RecommendStockView;
import com.belderix.view.RecommendStockView_;
import com.belderix.view.UpToDownRecommendStockView;
import com.belderix.view.UpToDownRecommendStockView_;
import com.belderix.view.v3.TitleBarV3;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_recommend_stock)
public class RecommendStockActivity extends BaseActivity {

    /**
     * Sent to both requests and passed to every screen opened from `onClick`.
     */
    @Extra
    long id;
    /**
     * Only controls whether `agencyStockPool` is visible.
     */
    @Extra
    boolean isShowOrganStockPool;
    @ViewById
    RecyclerView recyclerView;
    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    ImageView agencyStockPool;
    @ViewById
    LinearLayout layoutMoreTap, newestRecommendStock;
    /**
     * Assigned in `initViews` before any dp-to-pixel conversion below.
     */
    private DisplayMetrics dm;

    @AfterViews
    void initViews() {
        // Both success callbacks cancel this dialog, so it closes when the first of the two
        // requests succeeds.
        UiShowUtil.showDialog(this, true);
        dm = getDM();
        titleBar.showTitle("个股优选");
        agencyStockPool.setVisibility(isShowOrganStockPool ? View.VISIBLE : View.GONE);
        //分割线
        ShapeDrawable drawable = new ShapeDrawable();
        // Converts 1dp to pixels, rounding to nearest; at density 2.75 this gives 2.75 + 0.5 =
        // 3.25, so 3px.
        drawable.setIntrinsicWidth((int) (1 * dm.density + 0.5f));
        // SRC_IN tints the shape with the solid light grey while keeping its bounds.
        drawable.setColorFilter(new PorterDuffColorFilter(0xffe8e8e8, PorterDuff.Mode.SRC_IN));
        newestRecommendStock.setDividerDrawable(drawable);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new AutoScrollLinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        // A 10dp gap between carousel items; at density 3 this is 30.5, truncated to 30px.
        recyclerView.addItemDecoration(new ASimpleItemDecoration((int) (10 * dm.density + 0.5f), 0, false, false));
        final WebServiceManager webServiceManager = WebServiceManager.getInstance();

        // `bindToLifecycle` ties the subscription to this activity's lifecycle before the response
        // is unwrapped.
        webServiceManager.getApiPostService().getRecommendedStocks(id)
                .compose(bindToLifecycle()).compose(RxFlatMapFunction.handleWebDataLevelTwo())
                .subscribe(new WebObserver<List<StockEntity>>(this) {
                    @Override
                    public void onSuccess(List<StockEntity> stocks) {
                        UiShowUtil.cancelDialog();
                        // On a null or empty list the dialog is still closed, but nothing is added
                        // and the carousel gets no adapter.
                        if (stocks == null || stocks.size() == 0) return;
                        if (stocks != null && stocks.size() > 0) {
                            // Takes at most two stocks. A list of 1 gives one view; a list of 5
                            // gives entries 0 and 1.
                            List<StockEntity> entities = stocks.subList(0, Math.min(2, stocks.size()));
                            for (int i = 0; i < entities.size(); i++) {
                                UpToDownRecommendStockView view = UpToDownRecommendStockView_.build(RecommendStockActivity.this);
                                view.setData(entities.get(i));
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // Weight 1 on each view splits the row's spare width equally
                                // between the top stocks.
                                layoutParams.weight = 1.0f;
                                newestRecommendStock.addView(view, layoutParams);
                            }
                        }
                        // Entries from index 2 onward go to the carousel. With 5 stocks, indices 2
                        // to 4 give three items; with 2 or fewer, no adapter is set.
                        if (stocks.size() > 2) {
                            List<StockEntity> list = stocks.subList(2, stocks.size());
                            recyclerView.setAdapter(new ARecyclerViewAdapter<StockEntity>(RecommendStockActivity.this, list) {

                                @Override
                                protected View createItemView(ViewGroup parent, int position) {
                                    // Builds a fresh item view; the stock's data is filled in by
                                    // `onBindView`.
                                    return RecommendStockView_.build(parent.getContext());
                                }

                                @Override
                                protected void onBindView(ViewHolder<StockEntity> holder, int position) {
                                    ((RecommendStockView) holder.getItemView()).setData(mList.get(position));
                                }
                            });
                        }
                    }
                });

        // Independent of the stock request; the two can complete in either order.
        webServiceManager.getApiPostService().getRecommendedStockIsShow(id)
                .compose(bindToLifecycle()).compose(RxFlatMapFunction.handleWebDataLevelOne())
                .subscribe(new WebObserver<StockIsShowEntity>(this) {
                    @Override
                    public void onSuccess(StockIsShowEntity isShowEntity) {
                        UiShowUtil.cancelDialog();
                        // Only a value of 1 shows the "more" entry; any other value hides it.
                        if (isShowEntity.getData() == 1) {
                            layoutMoreTap.setVisibility(View.VISIBLE);
                        } else {
                            layoutMoreTap.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * One handler serves all four views and switches on the clicked view's id.
     */
    @Click({R.id.agencyStockPool, R.id.eventStockPool, R.id.industryStockPool, R.id.layoutMoreTap})
    void onClick(View mView) {

        switch (mView.getId()) {
            case R.id.agencyStockPool:
                // The three pool entries open the same activity and differ only in the type
                // constant passed with `id`.
                ActivityUtil.goIndustryStockPoolActivity(this, id, IndustryStockPoolActivity.TYPE_AGENT);
                break;
            case R.id.eventStockPool:
                ActivityUtil.goIndustryStockPoolActivity(this, id, IndustryStockPoolActivity.TYPE_EVENT);
                break;
            case R.id.industryStockPool:
                ActivityUtil.goIndustryStockPoolActivity(this, id, IndustryStockPoolActivity.TYPE_INDUSTRY);
                break;
            case R.id.layoutMoreTap:
                ActivityUtil.goPreferredStockActivity(this, id);
                break;
        }
    }
}
