/*
 * Shows one industry's detail, either as hot events or as opportunity radar. The page is a header
 * with cover, title and stock pool list above a RecyclerView of news items. initViews checks the
 * extras, sets the title by type and builds the list with a thin divider and a header-aware
 * adapter. It then requests the industry info. The response fills the header and the adapter, and
 * the header is one inflated view shared by the adapter and the callback.
 */
package com.belderix.activity;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.module.HotIndustryEntity;
import com.belderix.module.HotIndustryItemEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.HeaderAndFooterAdapter;
import com.belderix.view.HotIndustryItemView;
import com.belderix.view.HotIndustryItemView_;
import com.belderix.view.StockPoolListView;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hot_industry_detail)
public class HotIndustryDetailActivity extends BaseActivity<SingleControl> {

    /**
     * Only these two type values are accepted; any other value closes the activity at once.
     */
    public static final int TYPE_HOT_EVENT = 1;
    public static final int TYPE_CHANCE_RADAR = 3;

    @ViewById
    RecyclerView recyclerView;
    @ViewById
    TitleBarV3 titleBar;
    @Extra
    String industryCode;
    @Extra
    int type;

    @AfterViews
    void initViews() {
        // Without an industry code, or with any other type value, the screen finishes before any
        // view setup or request.
        if (TextUtils.isEmpty(industryCode) || (type != TYPE_HOT_EVENT && type != TYPE_CHANCE_RADAR)) {
            finish();
            return;
        }
        UiShowUtil.showDialog(this, true);
        if (type == TYPE_HOT_EVENT) {
            titleBar.showTitle("热门事件");
        } else {
            titleBar.showTitle("机会雷达");
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        // The SRC_IN filter paints the divider shape light grey.
        shapeDrawable.setColorFilter(new PorterDuffColorFilter(0xffe2e2e2, PorterDuff.Mode.SRC_IN));
        // Divider thickness is about one dp rounded down to whole pixels. Density 1.5 gives (int)
        // 2.0 = 2 px, and density 3 gives 3 px.
        shapeDrawable.setIntrinsicHeight((int) (ScreenUtil.getScreenDensity() + 0.5f));
        itemDecoration.setDrawable(shapeDrawable);
        recyclerView.addItemDecoration(itemDecoration);
        // Only the item view and its binding are supplied here; header handling and holder data
        // come from HeaderAndFooterAdapter.
        final HeaderAndFooterAdapter<HotIndustryItemEntity> adapter = new HeaderAndFooterAdapter<HotIndustryItemEntity>(this) {
            @Override
            protected View createItemView(ViewGroup parent, int viewType) {
                return HotIndustryItemView_.build(parent.getContext());
            }

            @Override
            protected void onBindView(ViewHolder<HotIndustryItemEntity> holder, int position) {
                ((HotIndustryItemView) holder.getItemView()).setData(holder.getData());
            }
        };
        // The header is inflated without a parent and kept final so the response callback can fill
        // this same view later.
        final View headerView = getLayoutInflater().inflate(R.layout.hot_industry_header, null);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);

        WebServiceManager.getInstance().getApiPostService().getHotIndustryInfo(industryCode, type).compose(bindToLifecycle()).compose(RxFlatMapFunction.<HotIndustryEntity>handleWebDataLevelOne()).subscribe(new WebObserver<HotIndustryEntity>(this) {
            @Override
            public void onSuccess(HotIndustryEntity entity) {
                // The dialog closes on every successful response, before the null checks below.
                UiShowUtil.cancelDialog();
                if (entity == null) {
                    return;
                }
                ImageLoader.getInstance().showImage(entity.getImg_url(), (ImageView) headerView.findViewById(R.id.coverIv));
                HotIndustryEntity.ArticlesBean articlesBean = entity.getArticles();
                // Without articles only the cover is filled. With them, the title joins the
                // publish name and gains with two spaces between.
                if (articlesBean == null) {
                    return;
                }
                ((TextView) headerView.findViewById(R.id.titleView)).setText(articlesBean.getPublishName() + "  " + articlesBean.getGains());
                ((StockPoolListView) headerView.findViewById(R.id.stockPoolListView)).setData(articlesBean.getSymbolDcVos(), HotIndustryDetailActivity.TYPE_CHANCE_RADAR);
                // The news bodies become the rows below the header. The stock pool above is always
                // set with TYPE_CHANCE_RADAR, whatever type was requested.
                adapter.fillData(articlesBean.getNewsBodies());
            }
        });
    }

}
