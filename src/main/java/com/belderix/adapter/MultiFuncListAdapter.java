/*
 * Backs an editable RecyclerView list of StockEntity rows whose checkboxes mirror each entity's
 * deleteFlag. Rows can be dragged to reorder, swiped away, or moved to the top. Every change to
 * the selection posts a StockSelectEvent telling listeners whether at least one row is still
 * flagged. onItemMove and onItemDismiss are called by the drag helper, and selectedAll,
 * cancelSelectedAll, removeData and setTop are for the hosting screen.
 */
package com.belderix.adapter;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.adapter.helper.ItemTouchHelperAdapter;
import com.belderix.base.adapter.helper.OnStartDragListener;
import com.belderix.event.StockSelectEvent;
import com.belderix.module.StockEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MultiFuncListAdapter extends RecyclerView.Adapter<MultiFuncViewHolder> implements CompoundButton.OnCheckedChangeListener, ItemTouchHelperAdapter {
    /**
     * The list passed to the constructor, kept by reference, so reorders and removals here also
     * change the caller's list.
     */
    private List<StockEntity> mList;
    private final OnStartDragListener mDragStartListener;

    /**
     * A null list becomes a new empty list, so the other methods never check for null.
     */
    public MultiFuncListAdapter(List list, OnStartDragListener dragStartListener) {
        this.mList = list == null ? new ArrayList() : list;

        mDragStartListener = dragStartListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public MultiFuncViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zixuangu_edit_item, parent, false);
        return new MultiFuncViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(MultiFuncViewHolder holder, int position) {

        AppCompatCheckBox checkBox = (AppCompatCheckBox) holder.getView(R.id.item_select);
        // The tag carries the row's entity so onCheckedChanged knows which item to update without
        // a position lookup.
        checkBox.setTag(mList.get(position));
        checkBox.setOnCheckedChangeListener(null);
        // Binding sets the checkbox from the item's deleteFlag with the listener detached, so
        // binding does not overwrite the flag or post select events.
        if (mList.get(position).isDeleteFlag()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnCheckedChangeListener(this);
        ((TextView) holder.getView(R.id.item_title)).setText(mList.get(position).getName());
        ((TextView) holder.getView(R.id.item_code)).setText(mList.get(position).getCode());
        ImageView ivDrag = (ImageView) holder.getView(R.id.item_top);
        // The click reads the holder's current adapter position, so it stays correct after
        // moves and removals.
        ivDrag.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                setTop(current);
            }
        });
        // Pressing the drag handle starts a drag at once. Returning false leaves the touch
        // unconsumed so other handling of the event still runs.
        holder.getView(R.id.item_drag).setOnTouchListener((v, event) -> {
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                mDragStartListener.onStartDrag(holder);
            }
            return false;
        });
        // Tapping anywhere in the checkbox area toggles the checkbox through performClick, which
        // also runs onCheckedChanged.
        holder.getView(R.id.checkRl).setOnClickListener(v -> checkBox.performClick());
    }

    /**
     * Flags every row and rebinds. The event reports true only when the list has at least one row,
     * so an empty list reports no selection.
     */
    public void selectedAll() {
        for (StockEntity item : mList) {
            item.setDeleteFlag(true);
        }
        notifyDataSetChanged();
        EventBus.getDefault().post(new StockSelectEvent(!mList.isEmpty()));
    }

    public void cancelSelectedAll() {
        for (StockEntity item : mList) {
            item.setDeleteFlag(false);
        }
        notifyDataSetChanged();
        EventBus.getDefault().post(new StockSelectEvent(false));
    }

    /**
     * Called repeatedly during a drag, each call swapping neighbouring items. It always returns
     * true, so every move is accepted.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(mList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        removeData(position);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag set in onBindViewHolder gives the entity, and its deleteFlag is updated before
        // any event is posted.
        StockEntity stockEntity = (StockEntity) buttonView.getTag();
        stockEntity.setDeleteFlag(isChecked);
        if (!isChecked) { //现在是反选
            // On uncheck, counts leading rows until the first flagged one. For three rows with
            // none flagged, i ends at 3, which equals the size, so false is posted. If row 1 is
            // flagged, the loop stops at i = 1 and true is posted.
            int i = 0;
            for (StockEntity item : mList) {
                if (item.isDeleteFlag()) break;
                i++;
            }
            //直到最后没一个选中，即 i 不跳出循环，等于 list.size 时
            if (i == mList.size()) {
                EventBus.getDefault().post(new StockSelectEvent(false));
            } else {
                EventBus.getDefault().post(new StockSelectEvent(true));
            }
        } else {
            EventBus.getDefault().post(new StockSelectEvent(true));
        }
    }

    /**
     * Removes and animates a single row. The position must be within the list or remove throws.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * For example, with [A, B, C], setTop(2) removes C and inserts it at the front, giving [C, A,
     * B].
     */
    public void setTop(int position) {
        // Moves the item to index 0 and shifts the rest down, so every row is rebound.
        mList.add(0, mList.remove(position));
        notifyDataSetChanged();
    }

}
