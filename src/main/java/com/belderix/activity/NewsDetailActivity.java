/*
 * Shows one news item followed by its comments in a pull-to-refresh list, with recommend and share
 * actions. A fresh load sends the news request (tag 1) and the first comment page (tag 2) as one
 * batch. The batched callback rebuilds dataList with a leading entry, appends the comments and
 * pads the list to two entries when no comment came. Loading more fetches only the next comment
 * page through listCallback, which appends to the list. getView picks each row's view from the
 * entry id, and the error views offer a retry that reloads from the start.
 */
package com.belderix.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.module.Comment;
import com.belderix.module.ListModule;
import com.belderix.module.TouguJsonObject;
import com.belderix.module.TouguNews;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.ShareUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.UserUtils;
import com.belderix.utils.ViewUtils;
import com.belderix.view.CombCommendView;
import com.belderix.view.NewsDetailView;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_news_detail)
public class NewsDetailActivity extends BasePullRreshActivity<Comment>{

    @ViewById
    PullToRefreshListView listView;

    /**
     * Read once from the intent extra "id", and 0 when the extra is absent. Every request and the
     * share link use it.
     */
    private long newsId;

    /**
     * Set on each batch success and null until the first one, so recommend and share do nothing
     * before then.
     */
    private TouguNews news;

    @Override
    public void finishRefresh() {
        if(listView != null){
            listView.onRefreshComplete();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // id -101 marks the news header row, id -102 the placeholder row shown when there are no comments
        if(dataList.get(position).id == -101){
            // Reuses a recycled view only when it has the right type, since the list mixes three
            // kinds of row.
            if(convertView != null && (convertView instanceof NewsDetailView)){
                ((NewsDetailView) convertView).setData(news);
            }else{
                convertView = new NewsDetailView(this);
                ((NewsDetailView) convertView).setData(news);
            }
        }else if(dataList.get(position).id == -102){
            // The placeholder row is built anew each time, 60dp tall converted to pixels: with a
            // density of 2.0 that is 120 px.
            convertView = ViewUtils.createHintView(this,R.color.white, (int) (60 * getDisplayMetrics().density),0,"");
        } else{
            if(convertView != null && (convertView instanceof CombCommendView)){
                ((CombCommendView) convertView).setData(dataList.get(position));
            }else{
                convertView = new CombCommendView(this);
                ((CombCommendView) convertView).setData(dataList.get(position));
            }
        }
        return convertView;
    }

    private NetErrorUtils netErrorUtils ;
    @ViewById
    View errorServicesView;
    @ViewById
    View errorNetworkView;
    /**
     * Both error views act the same way: they hide the error views and reload the news and
     * comments from the first page.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.error_network:
                    if(netErrorUtils != null){
                        netErrorUtils.hideErrorViews();
                    }
                    loadData(false);
                    break;
                case R.id.error_services:
                    if(netErrorUtils != null){
                        netErrorUtils.hideErrorViews();
                    }
                    loadData(false);
                    break;
            }
        }
    };

    private Http.Callback listCallback = new Http.Callback<ListModule>(){
        @Override
        public void onSuccess(ListModule obj) {
            super.onSuccess(obj);
            // This callback serves only the getMore path, where loadData has set isRefresh to
            // false, so results are appended after the existing rows.
            if(isRefresh){
                dataList.clear();
            }
            if(obj != null){
                nextPageFlag = obj.nextPageFlag;
                // A nextPageFlag of 0 marks the last page. Any other value is sent back to fetch
                // the following page.
                hasMore = obj.nextPageFlag != 0;
                if(obj.list != null){
                    dataList.addAll(TouguJsonObject.parseList(obj.list,Comment.class));
                }
            }
            // The adapter is created lazily on the first result, so the list shows nothing until
            // data arrives.
            if(adapter == null){
                adapter = new RefreshAdapter();
                listView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
            finishRefresh();
        }
    };

    @AfterViews
    void initViews(){
        netErrorUtils = new NetErrorUtils(errorNetworkView, errorServicesView, errorClickListener, listView);

        newsId = getIntent().getLongExtra("id",0);
        actualListView = listView.getRefreshableView();
        actualListView.setSelector(R.color.white);
        actualListView.setDividerHeight(0);
        // BOTH lets the user pull at either end of the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        // dataList must exist before loadData, because both callbacks add to it without a null
        // check.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        loadData(false);
    }

    @Override
    public void loadData(final boolean getMore) {
        // Records which kind of load is running, for the callbacks that come back later.
        isRefresh = !getMore;
        UiShowUtil.showLoading(this,true);
        if(getMore){
            // This branch is reached only when getMore is true, so the page flag sent is always
            // the nextPageFlag from the last response.
            Http.getNewsComments(newsId, getMore?nextPageFlag:0, listCallback);
        }else{
            Http.BatchedCallback callback = new Http.BatchedCallback(){
                @Override
                public void onBatchSuccess(Map<Object, JSONObject> obj) {
                    super.onBatchSuccess(obj);
                    UiShowUtil.hideLoading();
                    if(obj.containsKey(1)){
                        news = TouguJsonObject.parseObjectFromBody(obj.get(1),TouguNews.class);
                        // The list is rebuilt when isRefresh is set, or when it holds exactly the
                        // -101 and -102 rows. In the second case new comments replace the
                        // placeholder instead of following it.
                        if(isRefresh || (dataList.size() == 2 && dataList.get(0).id == -101 && dataList.get(1).id == -102)){
                            dataList.clear();
                            dataList.add(TouguJsonObject.parseObject("", Comment.class));
                        }
                    }
                    if(obj.containsKey(2)){
                        ListModule listModule = TouguJsonObject.parseObjectFromBody(obj.get(2),ListModule.class);
                        nextPageFlag = listModule.nextPageFlag;
                        hasMore = listModule.nextPageFlag != 0;
                        if(listModule.list != null){
                            dataList.addAll(TouguJsonObject.parseList(listModule.list,Comment.class));
                        }
                    }
                    // A single entry means no comment was added after the entry created above, so
                    // a second parsed entry is appended to fill the comment area.
                    if(dataList.size() == 1){
                        dataList.add(TouguJsonObject.parseObject("", Comment.class));
                    }
                    if(adapter == null){
                        adapter = new RefreshAdapter();
                        listView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    finishRefresh();
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    super.onFailure(errorCode, errorMessage);
                    // onFailure passes false and onNetworkError passes true, so NetErrorUtils can
                    // tell the two kinds of failure apart.
                    if(netErrorUtils != null){
                        netErrorUtils.showError(false);
                    }
                }

                @Override
                public void onNetworkError(VolleyError error) {
                    super.onNetworkError(error);
                    if(netErrorUtils != null){
                        netErrorUtils.showError(true);
                    }
                }
            };
            // Both requests share one callback, and the tags 1 and 2 given here are the keys that
            // onBatchSuccess looks up.
            Http.executeBatch(
                    Http.getNewsDetail(newsId, callback, 1),
                    Http.getNewsCommentsBatched(newsId,0,callback,2)
            );
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Click
    void onRecommendClick(){
        // Guests go to login. Logged-in users open the recommend screen only once news has loaded,
        // passing 12, which onActivityResult uses to trigger a reload.
        if(UserUtils.isLogin()){
            if(news != null){
                ActivityUtil.goRecommend(this,news.id,3,12);
            }
        }else{
            ActivityUtil.goLogin(this);
        }
    }

    @Click
    void onShareClick(){
        if(news != null){
            // An empty title or content falls back to string resources. The link is NEWS_SHARE_URL
            // followed by newsId.
            ShareUtil.getInstance().share(this, StringUtils.isNotEmpty(news.title) ?  news.title : getString(R.string.share_opinion_title),
                    StringUtils.isNotEmpty(news.content) ? news.content  : getString(R.string.share_opinion_context),
                    ShareUtil.NEWS_SHARE_URL + newsId, 5, newsId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 12 reloads the whole page after the recommend screen. All other results go to the
        // share helper.
        if(requestCode == 12){
            loadData(false);
        }else{
            ShareUtil.getInstance().onActivityResult(requestCode,resultCode,data);
        }
    }
}
