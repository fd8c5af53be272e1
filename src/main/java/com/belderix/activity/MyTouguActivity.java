/*
 * Shows the consultants the user follows in a pull-to-refresh list with pulling enabled at both
 * ends. Every resume, and every tap on an error view, reloads the first page. The shared callback
 * then clears or appends according to isclearList, keeps the next-page flag in lastid, and inserts
 * a placeholder entry with id -101 when the list ends up empty. A long press asks to unfollow and
 * removes that row by its stored index once the server answers true. Tapping a consultant opens a
 * product or subscription screen, depending on role and purchase state.
 */
package com.belderix.activity;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.module.Consultant;
import com.belderix.module.ListModule;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.ViewUtils;
import com.belderix.view.Alert;
import com.belderix.view.TitleBar;
import com.belderix.view.TouguItemView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我关注的投顾
 */
@EActivity(R.layout.activity_title_refresh_list)
public class MyTouguActivity extends BasePullRreshActivity<Consultant> {
    @ViewById
    TitleBar belderix_titleBar;
    @ViewById
    PullToRefreshListView refresh_list;
    @ViewById
    LinearLayout error_network;
    @ViewById
    LinearLayout error_services;
    public NetErrorUtils netErrorUtils;
    private int longClickPosition;

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume requests page one, so the next response replaces the whole list because
        // isclearList is set to true.
        addLists(false);
        UiShowUtil.showDialog(this, true);
    }

    @AfterViews
    void initView() {
        mListView = refresh_list.getRefreshableView();
        mListView.setSelector(R.drawable.list_item_selector_bg);
        belderix_titleBar.showTitle(R.string.my_tougu_title);
        refresh_list.setMode(PullToRefreshBase.Mode.BOTH);
        refresh_list.setOnRefreshListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(itemLongClickListener);
        // The load callback calls list.clear() and list.size() directly, so list has to exist
        // before the first response arrives.
        if (list == null) list = new ArrayList<Consultant>();
        netErrorUtils = new NetErrorUtils(error_network, error_services, errorOnclick, refresh_list);
    }

    public View.OnClickListener errorOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both error views behave the same way: hide the error view and reload page one.
            switch (v.getId()) {
                case R.id.error_network:// 无网络
                    if (netErrorUtils != null) netErrorUtils.hideErrorView();
                    addLists(false);
                    break;
                case R.id.error_services:// 服务器无响应
                    if (netErrorUtils != null) netErrorUtils.hideErrorView();
                    addLists(false);
                    break;
            }
        }
    };

    @Override
    public View getItemView(int position, View view, ViewGroup group) {
        // An entry with id -101 is the empty-state placeholder. It gets a freshly built view each
        // time, sized to the list's measured height minus 2 so that it fills the visible area.
        if (list.get(position).id == -101) {
            view = ViewUtils.getListNullView(this,
                    R.color.white,
                    (int) (120 * getDM().density),
                    R.drawable.empty_tougu,
                    "暂无关注投顾");
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    refresh_list.getMeasuredHeight() - 2));
        } else {
            // Only a recycled TouguItemView is rebound; any other recycled view, such as a
            // placeholder, is replaced by a new item view.
            if (view != null && view instanceof TouguItemView) {
                ((TouguItemView) view).setData(list.get(position), -1);
            } else {
                view = new TouguItemView(this);
                ((TouguItemView) view).setData(list.get(position), -1);
                // The 23dp horizontal padding is applied only when a view is created, for example
                // 46px on each side at density 2.
                view.setPadding(((int) (23 * getDM().density)), 0, ((int) (23 * getDM().density)), 0);
            }
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List indexes here are position - 1; taps on the placeholder are ignored.
        if (list != null && list.get(position - 1) != null && list.get(position - 1).id != -101) {
            // roleType 1 does nothing. roleType 2 opens the product page when isBuy is true and
            // otherwise the subscription guide with 112. Any other role does nothing.
            int roleType = list.get(position - 1).roleType;
            if (roleType == 1) return;
            if (roleType == 2) {
                if (list.get(position - 1).isBuy) {
                    ActivityUtil.goProductActivity(this, list.get(position - 1).uid);
                } else {
                    ActivityUtil.goSubscriptionGuide(this, list.get(position - 1).uid, 112);
                }
            }
        }
    }

    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (list != null && list.get(position - 1) != null && list.get(position - 1).id != -101) {
                // The index is kept in a field because both the confirmation dialog and
                // cancelCallback read it later.
                longClickPosition = position - 1;
                cancelDingyue();
            }
            // Returning true consumes the long press, so onItemClick does not fire for the same
            // touch.
            return true;
        }
    };

    private void cancelDingyue() {
        if (list != null && list.size() > longClickPosition) {
            new Alert.Builder(this).setMessage(
                    "是否取消关注 " + list.get(longClickPosition).name)
                    .setLeftButton(R.string.assent,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    UiShowUtil.showDialog(MyTouguActivity.this, true);
                                    // The unfollow request is sent by uid, but the row is removed
                                    // by longClickPosition once cancelCallback gets true.
                                    Http.attentionCancel(list.get(longClickPosition).uid, cancelCallback);
                                }
                            }).setRightButton(R.string.cancel, null).create().show();
        }
    }

    private Http.Callback cancelCallback = new Http.Callback<Boolean>() {
        @Override
        public void onSuccess(Boolean obj) {
            super.onSuccess(obj);
            if (obj) {
                // The removal uses the stored index, so it depends on list keeping the same order
                // between the long press and this response.
                if (list != null && list.size() > longClickPosition) list.remove(longClickPosition);
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void addLists(boolean getMore) {
        // getMore false starts over: it sends page flag 0 and makes the next response clear the
        // list first. getMore true sends lastid to fetch the following page and appends.
        isclearList = !getMore;
        Http.myConsultantList(getMore ? lastid : 0, callback);
    }

    private Http.Callback callback = new Http.Callback<ListModule>() {
        @Override
        public void onSuccess(ListModule obj) {
            super.onSuccess(obj);
            if (isclearList) list.clear();
            if (obj != null) {
                // A nextPageFlag of 0 means there is no further page. Any other value becomes
                // lastid for the next getMore request.
                lastid = obj.nextPageFlag;
                hasMore = obj.nextPageFlag != 0;
                if (obj.list != null)
                    list.addAll(TouguJsonObject.parseList(obj.list, Consultant.class));
            }
            if (list.size() == 0) {
                // The placeholder keeps the list non-empty so that getItemView can draw the
                // empty-state row in place of a blank list.
                list.add(TouguJsonObject.parseObject("{id:-101}", Consultant.class));
            }
            // The adapter is created on the first response and only notified afterwards.
            if (adapter == null) {
                adapter = new RefreshAdapter();
                refresh_list.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
            onRefreshComplete();
        }

        @Override
        public void onBusinessError(int errorCode, String errorMessage) {
            super.onBusinessError(errorCode, errorMessage);
            // Passes false for a business error here and true for a network error below.
            if (netErrorUtils != null) netErrorUtils.showNetError(false);
        }

        @Override
        public void onNetworkError(VolleyError error) {
            super.onNetworkError(error);
            if (netErrorUtils != null) netErrorUtils.showNetError(true);
        }
    };

    @Override
    public void onRefreshComplete() {
        if (refresh_list != null) {
            refresh_list.onRefreshComplete();
        }
    }
}
