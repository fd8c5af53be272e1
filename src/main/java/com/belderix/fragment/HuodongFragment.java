/*
 * Lists activities (HuoDong items) in a pull-to-refresh list and lets a logged-in user sign up for
 * one with its row button. initView sets up the list and error views and loads the first page;
 * loadData picks the plain or the filtered endpoint by filterType, and appendData parses each
 * returned JSON array into rows. The row button carries its HuoDong as the view tag. Tapping it
 * either opens login or, for an item with status 0 and no applyStatus, shows a confirm dialog.
 * When that dialog's request succeeds, the returned applyStatus is written into the row found by
 * findPositionById and the adapter is refreshed.
 */
package com.belderix.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.module.HuoDong;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.UserUtils;
import com.belderix.utils.ViewUtils;
import com.belderix.view.Alert;
import com.belderix.view.HuodongItemView;

import java.util.ArrayList;

public class HuodongFragment extends OlnyFreshFragment<HuoDong> {

    /**
     * -2 (the default) loads the full list; any other value uses the filtered endpoint, and the
     * value itself is not sent.
     */
    private int filterType = -2;

    /**
     * Static, so a single dialog reference is shared by all instances; showApplyDialog dismisses
     * one that is still showing before building a new one.
     */
    private static Alert dialog;
    /**
     * The item whose button was tapped last; the dialog message uses its title and the apply
     * request uses its id.
     */
    private HuoDong selectedActivity;


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // id -101 marks the placeholder entry shown when the list is empty
        if (dataList.get(position).id == -101) {
            convertView = ViewUtils.getEmptyView(getActivity(), R.color.white, (int) (120 * density),
                    R.drawable.error_activity_icon, "暂无活动信息");
            // -1 is MATCH_PARENT width; the height is the list's measured height minus 2 px.
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, refreshListView.getMeasuredHeight() - 2));
        } else if (convertView == null || !(convertView instanceof HuodongItemView)) {
            convertView = new HuodongItemView(getActivity());
            ((HuodongItemView) convertView).setData(dataList.get(position), itemButtonListener);
        } else {
            ((HuodongItemView) convertView).setData(dataList.get(position), itemButtonListener);
        }
        return convertView;
    }

    public HuodongFragment setFilterType(int filterType) {
        this.filterType = filterType;
        return this;
    }

    @Override
    public void initView() {
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setSelector(R.drawable.list_item_selector_bg);
        netErrorUtils = new NetErrorUtils(rootView.findViewById(R.id.error_network), rootView
                .findViewById(R.id.error_services), errorClickListener, refreshListView);
        loadData(false);
    }

    @Override
    public void appendData(JSONArray array) {
        if (dataList == null) dataList = new ArrayList<>();
        dataList.addAll(TouguJsonObject.parseList(array, HuoDong.class));
    }

    @Override
    public void loadData(boolean loadMore) {
        hasMore = true;
        if (!loadMore) {
            nextPageFlag = 0;
        }
        isRefresh = !loadMore;
        UiShowUtil.showLoading(getActivity(), true);
        if (filterType == -2) {
            Http.getHuodongList(nextPageFlag, callback);
        } else {
            Http.getFilteredHuodongList(nextPageFlag, callback);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one higher than dataList indexes; tapping the -101 placeholder row
        // opens nothing.
        if (dataList != null && dataList.get(position - 1) != null
                && dataList.get(position - 1) instanceof HuoDong
                && dataList.get(position - 1).id != -101) {
            // The detail screen receives the item's toString() value rather than its id.
            ActivityUtil.goHuodongDetail(getActivity(), dataList.get(position - 1).toString());
        }
    }

    /**
     * find activity position by activity id
     *
     * @param id activity id
     * @return position of the activity
     */
    private int findPositionById(long id) {
        // Linear scan that returns the first matching index, or -1 when the list is null, empty or
        // lacks the id; e.g. ids [5, 9, 9] with id 9 give 1.
        int position = -1;
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).id == id) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    // 报名按钮OnClickListener
    private View.OnClickListener itemButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only clicks from a row's item_button whose tag holds a HuoDong are handled.
            if (v.getId() == R.id.item_button && v.getTag() != null
                    && v.getTag() instanceof HuoDong) {
                if (UserUtils.isLogin()) {
                    selectedActivity = (HuoDong) v.getTag();
                    if (selectedActivity != null) {
                        // The dialog is offered only for status 0 with no applyStatus yet; taps on
                        // other items do nothing.
                        if (selectedActivity.status == 0 && selectedActivity.applyStatus == null) {
                            showApplyDialog();
                        }
                    }
                } else {
                    // When the user is not logged in, login opens instead of the sign-up.
                    ActivityUtil.goLogin(getActivity());
                }
            }
        }
    };


    /**
     * show apply dialog
     */
    private void showApplyDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (selectedActivity != null) {
            dialog = new Alert.Builder(getActivity()).setMessage(
                    "点击确定报名参加 " + selectedActivity.title + " 活动")
                    .setPositiveButton(R.string.assent, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UiShowUtil.showLoading(getActivity(), true);
                            Http.applyHuodong(selectedActivity.id, new Http.Callback<Integer>() {

                                @Override
                                public void onSuccess(Integer applyStatus) {
                                    super.onSuccess(applyStatus);
                                    // The row is looked up by id when the response arrives,
                                    // because dataList may have been refreshed or paged since the
                                    // dialog opened.
                                    int position = findPositionById(selectedActivity.id);
                                    if (position != -1) {
                                        if (applyStatus != null) {
                                            dataList.get(position).applyStatus = applyStatus;
                                        } else {
                                            // A null status from the server is stored as 0, so
                                            // applyStatus is no longer null and later taps on that
                                            // row no longer offer the dialog.
                                            dataList.get(position).applyStatus = new Integer(0);
                                        }
                                    }
                                    // Redraws the rows so the item views show the new applyStatus.
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }).setNegativeButton(R.string.cancel, null).create();
            dialog.show();
        }

    }

}
