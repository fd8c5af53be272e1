/*
 * Lets the user reorder, select and delete stocks from a list passed in as an extra, then sends
 * the final order to the control. Drags go through an ItemTouchHelper whose callback wraps the
 * adapter, and onStartDrag lets the adapter begin them. Selection changes arrive as
 * StockSelectEvents over EventBus and recolor the delete button. Deletion edits mList in place
 * after a confirm dialog. The left title-bar button syncs the comma-joined codes, and both a
 * successful sync and a network error close the screen without animation.
 */
package com.belderix.activity.zixuangu;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.adapter.MultiFuncListAdapter;
import com.belderix.base.adapter.helper.OnStartDragListener;
import com.belderix.base.adapter.helper.SimpleItemTouchHelperCallback;
import com.belderix.base.control.SingleControl;
import com.belderix.event.StockSelectEvent;
import com.belderix.module.StockEntity;
import com.belderix.utils.CommonDialogFragment;
import com.belderix.utils.ToastUtil;
import com.belderix.utils.UiShowUtil;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_zxg_edit)
public class ZXGEditActivity extends BaseActivity<SingleControl> implements OnStartDragListener {
    /**
     * The adapter shows this same list, so removals here are followed by notifyDataSetChanged.
     */
    @Extra
    ArrayList<StockEntity> mList;
    @ViewById
    TextView view_titleBar_left, tv_select_all, tv_delete;
    @ViewById
    RecyclerView recycler_view;
    private ItemTouchHelper mItemTouchHelper;
    private MultiFuncListAdapter adapter;
    CommonDialogFragment dialog;
    boolean isAllSelected = false;
    @AfterViews
    void initView() {
        // finish() does not end this method, so the rest of the setup still runs; the null check
        // below guards the adapter.
        if (mList == null || mList.size() == 0) {
            finish();
        }
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
        view_titleBar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins codes in their current, possibly dragged, order and drops the trailing
                // comma: A and B give "A,B," then "A,B".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mList.size(); i++) {
                    sb.append(mList.get(i).getCode() + ",");
                }

                String codes = sb.toString();
                mControl.syncStock(!TextUtils.isEmpty(codes) ? codes.substring(0, codes.length() - 1) : "");
            }
        });
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration  itemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        recycler_view.addItemDecoration(itemDecoration);
        if (mList != null) {
            adapter = new MultiFuncListAdapter(mList, this);
            recycler_view.setAdapter(adapter);
            // The callback wraps the adapter so that drag moves are applied to its list.
            ItemTouchHelper.Callback callback =
                    new SimpleItemTouchHelperCallback(adapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(recycler_view);
        }
    }

    public void syncStockSuccess() {
        finishSelf();
    }

    public void onNetWorkError() {
        finishSelf();
    }

    private void finishSelf() {
        UiShowUtil.cancelDialog();
        finish();
        overridePendingTransition(0, 0);
    }

    @Click
    void tv_select_all() {
        if (adapter != null) {
            if (isAllSelected) {
                tv_select_all.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zxg_select_not_all, 0, 0, 0);
                adapter.cancelSelectedAll();
            } else {
                tv_select_all.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zxg_select_all, 0, 0, 0);
                adapter.selectedAll();
            }
            // The flag flips after the icon and selection change, so the next tap does the
            // opposite action.
            isAllSelected = !isAllSelected;
        }
    }

    @Click
    void tv_delete() {
        // Counts unflagged items up to the first flagged one, so flag equals the size only when
        // nothing is selected; flags [false, true, false] stop at 1 and open the dialog.
        int flag = 0;
        for (StockEntity item : mList) {
            if (item.isDeleteFlag()) {
                break;
            } else {
                flag++;
            }
        }
        if (flag == mList.size()) {
            ToastUtil.showToastShort(this, "请选中要删除的股票哦");
        } else {
            dialog = CommonDialogFragment.newInstance("确定删除吗？");
            dialog.setOnDialogListener(() ->{
                if (adapter != null) {
                    // Walks backwards so that remove(i) never shifts an index still to be visited.
                    for (int i = mList.size() - 1; i >= 0; i--) {
                        if (mList.get(i).isDeleteFlag()) {
                            mList.remove(i);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // After deleting, both buttons return to their unselected look and the grey
                    // 0xFF999999 text.
                    tv_select_all.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zxg_select_not_all, 0, 0, 0);
                    adapter.cancelSelectedAll();
                    tv_delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zxg_delete, 0, 0, 0);
                    tv_delete.setTextColor(0xFF999999);
                    dialog.dismiss();
                }
            });
            dialog.show(getFragmentManager(), "dialog");
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void hasStockSelect(StockSelectEvent event) {
        if (event != null) {
            // A selection shows the blue icon and theme color; no selection reverts to grey.
            tv_delete.setCompoundDrawablesWithIntrinsicBounds(event.hasSelected() ? R.drawable.zxg_delete_blue :
                    R.drawable.zxg_delete, 0, 0, 0);
            tv_delete.setTextColor(event.hasSelected() ? getResources().getColor(R.color.theme_color) : 0xFF999999);
        }
    }
}
