/*
 * Vertical list of theme detail rows for one stock, each made of a label, an optional keyword and
 * a content text. The adapter is created in the constructor. setStockCode requests the rows from
 * the web service and fills that adapter when the request succeeds. The request is bound to the
 * hosting screen's lifecycle, so the context must be an RxFragmentActivity.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;
import com.belderix.module.ThemeItemEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.recyclerview.adapter.HeaderAndFooterAdapter;
import com.belderix.utils.recyclerview.decoration.ASimpleItemDecoration;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import java.util.List;

/*
 * 热点题材-核心题材
 */
public class CoreThemeRecyclerView extends RecyclerView {
    public CoreThemeRecyclerView(Context context) {
        this(context, null);
    }

    public CoreThemeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so initViews runs once for each instance, whichever
     * constructor is used.
     */
    public CoreThemeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        setHasFixedSize(true);
        setLayoutManager(new LinearLayoutManager(getContext()));
        // Only vertical spacing is set: zero sideways and 20dp between rows.
        addItemDecoration(new ASimpleItemDecoration(0, (int)(20 *ScreenUtil.getScreenDensity() + 0.5f), false, false));

        setAdapter(new HeaderAndFooterAdapter<ThemeItemEntity>(getContext()) {
            @Override
            protected View createItemView(ViewGroup parent, int viewType) {
                // Every row uses the same layout, whatever the view type.
                return _createItemView(parent, R.layout.item_theme_detail);
            }

            @Override
            protected void onBindView(com.belderix.utils.recyclerview.ViewHolder<ThemeItemEntity> holder, int position) {
                String keyword = holder.getData().getKeyWords();
                // With no keyword the label is shown alone; otherwise a colon is appended and the
                // keyword fills its own view. keyWordView is emptied on the empty branch, so a
                // recycled view shows no earlier text.
                if(TextUtils.isEmpty(keyword)){
                    holder.setText(R.id.labelView, holder.getData().getLabel());
                    holder.setText(R.id.keyWordView, "");
                }else{
                    holder.setText(R.id.labelView, holder.getData().getLabel() + ":");
                    holder.setText(R.id.keyWordView, holder.getData().getKeyWords());
                }
                // The content text is set in both keyword branches, so it is always refreshed on
                // rebind.
                holder.setText(R.id.contentView, holder.getData().getValue());
            }
        });
    }

    public void setStockCode(String stockCode) {
        // A null or empty code sends no request, and the current rows stay as they are.
        if (!TextUtils.isEmpty(stockCode)) {
            WebServiceManager.getInstance().getApiPostService().getThemeDetail(stockCode)
                    .compose(((RxFragmentActivity) getContext()).bindToLifecycle())
                    .compose(RxFlatMapFunction.<List<ThemeItemEntity>>handleWebDataLevelTwo())
                    .subscribe(new WebObserver<List<ThemeItemEntity>>((Activity) getContext()) {
                        @Override
                        public void onSuccess(List<ThemeItemEntity> themeItemEntities) {
                            // A null or empty result is ignored, which keeps earlier rows instead
                            // of blanking the list.
                            if (themeItemEntities != null && themeItemEntities.size() > 0) {
                                getAdapter().fillData(themeItemEntities);
                            }
                        }
                    });
        }
    }

    @Override
    public HeaderAndFooterAdapter getAdapter() {
        return (HeaderAndFooterAdapter) super.getAdapter();
    }
}
