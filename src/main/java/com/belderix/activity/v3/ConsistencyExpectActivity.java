/*
 * Shows a paged list of articles for the id and type passed in the launching intent, one page per
 * request through the shared control. initViews reads the extras, sets the title and row taps,
 * shows a loading dialog and asks for the first page. onNetSuccess then stores the response's
 * next-page flag, which the following loadData sends, and appends the page to the adapter. Tapping
 * a row opens the product detail screen with that row's id parsed as a long.
 */
package com.belderix.activity.v3;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.activity.base.BasePullToRefreshNHFActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.module.v3.ArticleListEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.v3.ConsistencyExpectItemView_;

public class ConsistencyExpectActivity extends BasePullToRefreshNHFActivity<ArticleListEntity.ListBean, SingleControl> {

    private String title;
    private String id;
    /**
     * Is -1 when the intent has no "type" extra. The same value goes to the list request and to
     * the detail screen.
     */
    private int type;

    @Override
    protected void initViews() {
        hideEmptyView();
        title = StringUtils.returnStr(getIntent().getStringExtra("text"));
        id = StringUtils.returnStr(getIntent().getStringExtra("id"));
        type = getIntent().getIntExtra("type", -1);
        titleBar.showTitle(title);
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mListView.setOnItemClickListener((parent, view, position, id1) -> {
            // The list position counts header views, so the header count is subtracted to index
            // the adapter. With one header, position 3 maps to item 2, and taps on the header give
            // a negative index and are ignored.
            if (position-mListView.getHeaderViewsCount()>=0) {

                ActivityUtil.goProductDetailActivity(this, Long.parseLong(adapter.getItem(position-mListView.getHeaderViewsCount()).getId()), type);


            }
        });
        UiShowUtil.showDialog(this,true);
        loadData();


    }


    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            convertView = ConsistencyExpectItemView_.build(this);



        }
        ((ConsistencyExpectItemView_) convertView).setData(list.get(position));
        return convertView;


    }

    @Override
    protected void loadData() {
        // nextPageFlag holds the flag from the last successful response, so each call continues
        // after the page already shown.
        mControl.getArticleList(id,nextPageFlag,type);

    }

    public void onNetSuccess() {
        onRefreshComplete();
        UiShowUtil.cancelDialog();
        // A null entity leaves the list, the paging flag and the pull mode unchanged, though the
        // refresh indicator and dialog above are still cleared.
        ArticleListEntity mArticleListEntity = (ArticleListEntity) mModel.get("article");
        if (mArticleListEntity != null) {
            nextPageFlag = mArticleListEntity.getNextPageFlag();
            mListView.setDivider(new ColorDrawable(0xFFE8E8E8));
            mListView.setDividerHeight(1);
            adapter.addData(mArticleListEntity.getList());
            // Pulling in both directions is turned on once a page has arrived.
            setPullToRefreshMode(PullToRefreshBase.Mode.BOTH);

        }

    }

}
