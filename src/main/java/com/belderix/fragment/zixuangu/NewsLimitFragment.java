/*
 * Shows a paged list of news, notices or research reports for one stock, chosen by the "type"
 * argument. initView sets the detail title; for reports it also requests EPS data and adds a
 * header holding a PredictionView. Pages are requested with mControl.getZXGNewsList using
 * nextPageFlag. getZXGNewsListSuccess appends the items from model slot 1 and stores next_id as
 * the flag for the next pull-up. getStockMarketEps fills the header from list slot 2.
 */
package com.belderix.fragment.zixuangu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.BaseFragment;
import com.belderix.module.NewsEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.CommonAdapter;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.ViewHolder;
import com.belderix.view.PredictionView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.news_limit_fragment)
public class NewsLimitFragment extends BaseFragment<SingleControl> implements PullToRefreshBase.OnRefreshListener2 {
    private CommonAdapter<NewsEntity.StockNewsBean> adapter;
    private List<NewsEntity.StockNewsBean> list;
    private ListView mListView;
    /**
     * Empty means the first page; after each non-empty page it holds that page's next_id.
     */
    private String nextPageFlag = "";
    private String detailTitle = "";
    @FragmentArg("code")
    String code;
    @FragmentArg("type")
    int type;
    @ViewById(R.id.id_stickynavlayout_innerscrollview)
    PullToRefreshListView pullToRefreshListView;
    private PredictionView predictionView;
    
    @AfterViews
    void initView() {
        // Only pull-up loading is enabled, which is why onPullDownToRefresh does nothing.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView.setOnRefreshListener(this);
        mListView = pullToRefreshListView.getRefreshableView();
        nextPageFlag = "";
        switch (type) {
            case TYPE_NEWS:
                detailTitle = "新闻";
                break;
            case TYPE_NOTICE:
                detailTitle = "公告";
                break;
            case TYPE_REPORT:
                detailTitle = "研报";
                // predictionView is only created in this branch, so getStockMarketEps relies on
                // type being TYPE_REPORT.
                mControl.getStockMarketEps(code);
                View mView = LayoutInflater.from(getContext()).inflate(R.layout.report_header, null, false);
                predictionView = (PredictionView) mView.findViewById(R.id.predictionView);
                mListView.addHeaderView(mView);
                mListView.setHeaderDividersEnabled(false);
                break;
        }
        list = new ArrayList<>();
        adapter = new CommonAdapter<NewsEntity.StockNewsBean>(getActivity(), list, R.layout.news_item) {
            @Override
            public void convert(ViewHolder holder, NewsEntity.StockNewsBean stockNewsBean) {
                ((TextView) holder.getView(R.id.item_title)).setText(stockNewsBean.getTitle());
                ((TextView) holder.getView(R.id.item_time)).setText(stockNewsBean.getTime());
                // Only the first item of a news or notice list shows its summary; every other row
                // and every report row hides it.
                if ((type == TYPE_NEWS || type == TYPE_NOTICE) && holder.getPosition() == 0) {
                    holder.getView(R.id.item_content).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.item_content)).setText(StringUtils.returnStr(stockNewsBean.getSummary()));
                } else {
                    holder.getView(R.id.item_content).setVisibility(View.GONE);
                }

            }
        };

        // 点击事件处理
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // List positions count header rows, so they are subtracted. With the report header,
            // tapping position 1 opens list index 0, while tapping the header gives -1, which is
            // ignored.
            int finalPosition = position - mListView.getHeaderViewsCount();
            if (finalPosition >= 0) {
                ActivityUtil.goNewsDetailV2(getActivity(), detailTitle, list.get(finalPosition).getUrl());
            }
        });

        mListView.setAdapter(adapter);
        UiShowUtil.showDialog(getActivity(), true);
        loadData();
    }

    /**
     * These values are matched against the "type" fragment argument.
     */
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_NOTICE = 1;
    public static final int TYPE_REPORT = 2;

    public void loadData() {
        mControl.getZXGNewsList(code, type, nextPageFlag);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    public void getZXGNewsListSuccess() {
        loadCompleted();
        NewsEntity entities = (NewsEntity) mModel.get(1);
        // An empty or missing page leaves nextPageFlag unchanged, so the next pull-up repeats the
        // same request.
        if (entities == null || entities.getStock_news() == null || entities.getStock_news().size() == 0) {
            return;
        }

        nextPageFlag = String.valueOf(entities.getNext_id());
        // New pages are appended after earlier items rather than replacing them.
        list.addAll(entities.getStock_news());
        adapter.notifyDataSetChanged();
    }

    /**
     * Both success and network error call this, so the pull-up indicator and the dialog are closed
     * either way.
     */
    private void loadCompleted() {
        pullToRefreshListView.onRefreshComplete();
        UiShowUtil.cancelDialog();
    }

    public void onNetWorkError() {
        // A failed request leaves the list and nextPageFlag as they were, so the next pull-up
        // retries the same page.
        loadCompleted();
    }

    public void getStockMarketEps() {
        predictionView.setData(mModel.getList(2));
    }
}
