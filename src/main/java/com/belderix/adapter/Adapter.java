/*
 * Turns a list of VideoSeenItemEntity objects into ListView rows. Entries flagged as titles become
 * plain header TextViews, and all others become item rows with a thumbnail, a status, a duration,
 * a name and a checkbox that can be hidden. setList supplies the data. getView uses
 * getItemViewType to choose the row kind and fills recycled views of that kind again. A checkbox
 * change reaches the outside two ways: every checked-state change posts a StockSelectEvent on the
 * default EventBus, and a user click also writes the entity's select flag and calls the registered
 * CheckInterface with the row position.
 */
package com.belderix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.event.StockSelectEvent;
import com.belderix.module.VideoSeenItemEntity;
import com.belderix.utils.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Adapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
    /**
     * 上下文
     */
    Context context;
    /**
     * 适配器的数据源
     */
    private List<VideoSeenItemEntity> dataList;
    /**
     * 选中Checkbox的接口
     */
    private CheckInterface checkInterface;
    /**
     * Screen density factor that turns dp sizes into pixels, always rounded as (int) (dp * density
     * + 0.5f).
     */
    private float density;

    onItemLongClickListener mOnItemLongClickListener;

    //    创建获取ListView头的方法
    private TextView getListViewTitle() {
        // Builds a header row with a left drawable and a 7 dp gap. At density 2.0 the gap is (int)
        // (14.0 + 0.5) = 14 px, and at 1.5 it is (int) (10.5 + 0.5) = 11 px.
        TextView textView = new TextView(context);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_data_round_rect, 0, 0, 0);
        textView.setCompoundDrawablePadding((int) (7 * density + 0.5f));
        textView.setTextColor(0xFF333333);
        textView.setTextSize(17);
        return textView;
    }

    //    自定义接口，用于回调长按事件
    public interface onItemLongClickListener {
        public void onItemLongClick(View view, int position);
    }

    //    自定义设置监听的方法
    public void setOnLongClickLitsener(onItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }


    /**
     * Keeps the context for inflating views and the density for dp-to-pixel conversion. There is
     * no data until setList is called, and getCount reports 0 until then.
     */
    public Adapter(Context context, float density) {
        this.context = context;
        this.density = density;

    }

    /**
     * 数据重置
     */
    public void setList(List<VideoSeenItemEntity> dataList) {
        // Keeps the caller's list reference rather than a copy, then asks the ListView to rebind.
        // A null list is allowed and shows as an empty list.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 设置选中监听
     *
     * @param checkInterface
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * 监听
     *
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs on every checked-state change of an item checkbox, including changes made by
        // setChecked while getView binds a recycled row whose previous state differed. Each change
        // posts true or false to match the new state.
        if (isChecked) {
            EventBus.getDefault().post(new StockSelectEvent(true));
        } else {
            EventBus.getDefault().post(new StockSelectEvent(false));
        }
    }

    @Override
    public int getCount() {
        // A null data list counts as zero rows, so the ListView asks for no views.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A title entity supplies its own type as the view type, and every other entity maps to
        // TYPE_ITEM. ListView needs each returned value to lie between 0 and getViewTypeCount() -
        // 1 so it can pick a recycled view of the same kind.
        VideoSeenItemEntity entity = dataList.get(position);
        if (entity.isTitle()) {
            return entity.getType();
        } else {
            return VideoSeenItemEntity.TYPE_ITEM;
        }
    }

    @Override
    public VideoSeenItemEntity getItem(int position) {
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public int getViewTypeCount() {
        // Fixed at four kinds, matching the four cases handled in getView: one item kind and three
        // header kinds.
        return 4;
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable across setList calls.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        int viewType = getItemViewType(position);
        // ListView hands back only a view made earlier for the same view type, so a recycled item
        // row already carries its ViewHolder tag and a recycled header is already a TextView.
        if (convertView == null) {
            switch (viewType) {
                case VideoSeenItemEntity.TYPE_ITEM: {
                    final ViewHolder holder = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.view_item_video_seen, parent, false);
                    holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
                    holder.thumpsView = (ImageView) convertView.findViewById(R.id.thumpsView);
                    holder.typeView = (TextView) convertView.findViewById(R.id.typeView);
                    holder.videoDurationView = (TextView) convertView.findViewById(R.id.videoDurationView);
                    holder.descView = (TextView) convertView.findViewById(R.id.descView);
                    convertView.setTag(holder);
                    // The change listener is attached once, when the row is inflated, and stays
                    // with the view through recycling.
                    holder.checkBox.setOnCheckedChangeListener(this);
                }
                break;

                case VideoSeenItemEntity.TYPE_MORE:
                case VideoSeenItemEntity.TYPE_TODAY:
                case VideoSeenItemEntity.TYPE_WEEK: {
                    convertView = getListViewTitle();
                }
                break;
            }


        }
        // The entity is read again here because the recycling branch above does not keep it.
        final VideoSeenItemEntity entity = dataList.get(position);
        switch (viewType) {
            case VideoSeenItemEntity.TYPE_ITEM: {
                final ViewHolder holder = (ViewHolder) convertView.getTag();
                // The checkbox shows only while the entity is in editing mode. Its checked state
                // is still set below so the row is correct when editing turns on.
                holder.checkBox.setVisibility(entity.isEditing() ? View.VISIBLE : View.GONE);
                boolean select = entity.isSelect();
                // The entity's select flag drives the checkbox, and deleteFlag and flag are
                // overwritten to match it on every bind.
                if (select) {
                    holder.checkBox.setChecked(true);
                    entity.setDeleteFlag(true);
                    entity.setFlag(true);
                } else {
                    holder.checkBox.setChecked(false);
                    entity.setDeleteFlag(false);
                    entity.setFlag(false);
                }
                ImageLoader.getInstance().showImage(entity.getCourse().getImageUrl(), holder.thumpsView);
                holder.typeView.setText(entity.getCourse().getStatus_text());
                holder.videoDurationView.setText(entity.getCourse().getDuration());
                holder.descView.setText(entity.getCourse().getName());
                // Each bind sets a fresh click listener that captures this row's entity and
                // position, replacing the one left from the view's previous use. A click stores
                // the new checked state on the entity before reporting it through CheckInterface.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        entity.setSelect(((CheckBox) v).isChecked());
                        checkInterface.checkGroup(position, ((CheckBox) v).isChecked());// 暴露组选接口
                    }
                });
                convertView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Calls mOnItemLongClickListener with no null check, so
                        // setOnLongClickLitsener must be called before a long press.
                        mOnItemLongClickListener.onItemLongClick(v, position);
                        // 返回 true 表示长按事件已被消费
                        return true;
                    }
                });

            }
            break;
            case VideoSeenItemEntity.TYPE_TODAY: {
                TextView todayTv = (TextView) convertView;
                todayTv.setText("今天");
                // The today header uses a smaller top padding (14 dp) than the week and more
                // headers (39 dp). At density 3.0 the left padding is (int) (45 + 0.5) = 45 px.
                todayTv.setPadding((int) (15 * density + 0.5f), (int) (14 * density + 0.5f), 0, (int) (3 * density + 0.5f));
            }
            break;

            case VideoSeenItemEntity.TYPE_WEEK: {
                TextView weekTv = (TextView) convertView;
                weekTv.setText("七天内");
                weekTv.setPadding((int) (15 * density + 0.5f), (int) (39 * density + 0.5f), 0, (int) (3 * density + 0.5f));
            }
            break;
            case VideoSeenItemEntity.TYPE_MORE: {
                TextView moreTv = (TextView) convertView;
                moreTv.setText("更多");
                moreTv.setPadding((int) (15 * density + 0.5f), (int) (39 * density + 0.5f), 0, (int) (3 * density + 0.5f));
            }
            break;
        }
        return convertView;
    }


    /**
     * 组选框回调
     */
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         */
        void checkGroup(int groupPosition, boolean isChecked);
    }


    /**
     * Caches an item row's child views in the row's tag so rebinding skips findViewById.
     */
    class ViewHolder {
        CheckBox checkBox;
        ImageView thumpsView;
        TextView typeView;
        TextView videoDurationView;
        TextView descView;
    }

    class ViewHolder1 {
        TextView titleView;
    }
}
