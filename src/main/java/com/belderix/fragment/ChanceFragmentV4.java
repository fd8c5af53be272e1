/*
 * Shows a list of future-chance entries under a header view that loads its own content from the
 * ProductInfoV4 argument. initViews builds the header, attaches it to the adapter and the adapter
 * to the list. Each onResume while the fragment is visible asks the header for recommended stocks
 * and fetches the chance list again. onDetach posts a close_highlight message through RxManager
 * and releases the header.
 */
package com.belderix.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;
import com.belderix.module.FutureChanceEntity;
import com.belderix.module.ProductInfoV4;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rx.RxManager;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.HeaderAndFooterAdapter;
import com.belderix.view.ChanceHeaderView;
import com.belderix.view.ChanceHeaderView_;
import com.belderix.view.FutureChanceItemView;
import com.belderix.view.FutureChanceItemView_;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_chance_v4)
public class ChanceFragmentV4 extends BaseFragment {

    @FragmentArg
    ProductInfoV4 data;
    @ViewById
    RecyclerView hotEventRecyclerView;

    private ChanceHeaderView headerView;

    private HeaderAndFooterAdapter<FutureChanceEntity> adapter = new HeaderAndFooterAdapter<FutureChanceEntity>(mActivity) {
        @Override
        protected View createItemView(ViewGroup parent, int viewType) {
            return FutureChanceItemView_.build(parent.getContext());
        }

        @Override
        protected void onBindView(ViewHolder holder, int position) {
            FutureChanceItemView itemView  = (FutureChanceItemView) holder.getItemView();
            // The row view takes the entity at this position in the adapter's own list.
            itemView.setData(mList.get(position));
        }
    };

    @AfterViews
    void initViews(){
        headerView = ChanceHeaderView_.build(mActivity);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header is added before the adapter reaches the RecyclerView, so it is in place on
        // the first layout.
        adapter.addHeaderView(headerView);
        hotEventRecyclerView.setAdapter(adapter);
        // The header gets this fragment and the product data. From here on it loads independently
        // of the list request in onResume.
        headerView.loadData(this,data);

        hotEventRecyclerView.setHasFixedSize(true);
        hotEventRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    //页面销毁时通知关闭高亮
    @Override
    public void onDetach() {
        super.onDetach();
        // Posts under the "close_highlight" tag so whoever listens can turn its highlight off when
        // this page goes away.
        new RxManager().post("close_highlight","close_highlight");
        if (headerView != null) {
            headerView.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips a resume that comes before initViews has built the header.
        // isVisible skips the work while the fragment is hidden.
        if (isVisible() && headerView != null) {
            headerView.getRecommendedStocks();

            WebServiceManager.getInstance().getApiGetService().getFutureChanceList()
                    .compose(bindToLifecycle())
                    .compose(RxFlatMapFunction.<List<FutureChanceEntity>>handleWebDataLevelTwo())
                    .subscribe(new WebObserver<List<FutureChanceEntity>>(mActivity) {
                        @Override
                        public void onSuccess(List<FutureChanceEntity> futureChanceList) {
                            // A null or empty list leaves the rows already shown untouched, rather
                            // than clearing them.
                            if (futureChanceList != null && futureChanceList.size() > 0) {
                                adapter.fillData(futureChanceList);
                            }
                        }
                    });
        }
    }
}
