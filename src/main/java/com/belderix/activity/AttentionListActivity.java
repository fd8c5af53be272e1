/*
 * Fills the base list screen with LiveItemView rows. initViews shows a loading dialog and asks the
 * control for the first page. The control answers by calling getAttentionListSuccess, which
 * appends the page and keeps the flag for the next request.
 */
package com.belderix.activity;

import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.activity.base.BasePullToRefreshNHFActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.module.LiveEntityV3;
import com.belderix.module.v3.LiveV3Entites;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.v3.LiveItemView;
import com.belderix.view.v3.LiveItemView_;

/**
 * What the advisors the user follows have posted: list type "1" of the live feed, paged by
 * nextPageFlag; rows open like those of the live hall.
 */
public class AttentionListActivity extends BasePullToRefreshNHFActivity<LiveEntityV3, SingleControl> {

    @Override
    protected void initViews() {
        titleBar.showTitle("我的关注");
        UiShowUtil.showDialog(this, true);
        loadData();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new LiveItemView is built only when the list has none to reuse.
        if (convertView == null) {
            convertView = LiveItemView_.build(this);
        }
        ((LiveItemView) convertView).setData(list.get(position));
        return convertView;
    }

    @Override
    protected void loadData() {
        mControl.getAttentionList("1", false, "", nextPageFlag, "");
    }

    public void getAttentionListSuccess() {
        UiShowUtil.cancelDialog();
        onRefreshComplete();
        LiveV3Entites entites = mModel.get(1);
        if (entites != null && entites.getList() != null) {
            nextPageFlag = entites.getNextPageFlag();
            // hasMore turns false on an empty page. The dialog and header are closed above even
            // when entites or its list is null, and in that case nothing is added.
            hasMore = entites.getList().size() > 0;
            adapter.addData(entites.getList());
            setPullToRefreshMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void onNetWorkError() {
        onNetError();
    }
}
