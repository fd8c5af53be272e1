/*
 * Shows report periods as fixed-width cells whose text and colors come from each entity's year,
 * month and two status fields. A tap on an unchosen cell makes it the only chosen one: every other
 * entity is set to not chosen, each position is rebound, and the registered listener gets the
 * tapped position. The adapter edits the entities inside the list it was given, so the caller's
 * list reflects the current selection.
 */
package com.belderix.adapter.v425;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.v425.ReportEntity;
import com.belderix.utils.ClickFiter;

import java.util.ArrayList;

/**
 * 报告期选择adapter
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportHolder> {

    /**
     * status_normal takes STATUS_NORMAL or STATUS_DISABLED, and status_choosen takes
     * STATUS_CHOOSEN or NOT_CHOOSEN.
     */
    public final static int STATUS_NORMAL = 0;
    public final static int STATUS_DISABLED = -1;
    public final static int STATUS_CHOOSEN = 1;
    public final static int NOT_CHOOSEN = 2;

    Context context;
    private ArrayList<ReportEntity> list;
    private int itemWidth;
    private OnItemClickListener onItemClickListener;

    public ReportAdapter(ArrayList<ReportEntity> list, int itemWidth, Context context) {
        this.list = list;
        this.itemWidth = itemWidth;
        this.context = context;
    }

    @Override
    public ReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false);
        // Width is forced to the value passed in and height to fill the parent, overriding the
        // item layout's own sizes.
        view.getLayoutParams().width = itemWidth;
        view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        Log.i("project123", "itemWidth=" + itemWidth);
        return new ReportHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportHolder holder, int position) {

        int status_normal = list.get(position).status_normal;
        int status_choosen = list.get(position).status_choosen;
        // A chosen cell looks the same whether enabled or disabled (red text on a bordered
        // background), while unchosen cells get blue or gray text and no background. Status values
        // outside these pairs leave the recycled view's previous look.
        if (status_normal == STATUS_NORMAL) {
            if (status_choosen == STATUS_CHOOSEN) {
                holder.rBtn.setTextColor(context.getResources().getColor(R.color.red_FF3824));
                holder.rBtn.setBackground(context.getResources().getDrawable(R.drawable.text_view_border_ffffff_2));
            } else if (status_choosen == NOT_CHOOSEN) {
                holder.rBtn.setTextColor(context.getResources().getColor(R.color.blue_1e82d2));
                holder.rBtn.setBackground(null);
            }


        } else if (status_normal == STATUS_DISABLED) {
            if (status_choosen == STATUS_CHOOSEN) {
                holder.rBtn.setTextColor(context.getResources().getColor(R.color.red_FF3824));
                holder.rBtn.setBackground(context.getResources().getDrawable(R.drawable.text_view_border_ffffff_2));

            } else if (status_choosen == NOT_CHOOSEN) {
                holder.rBtn.setTextColor(context.getResources().getColor(R.color.gray_D8D8D8));
                holder.rBtn.setBackground(null);
            }

        }


        String month = list.get(position).month;
        String year = list.get(position).year;
        // Months 03, 06 and 09 map to first-quarter, interim and third-quarter labels, and any
        // other month, including null, is labeled annual.
        if ("03".equals(month)) {
            holder.rBtn.setText(year + "\n一季报");
        } else if ("06".equals(month)) {
            holder.rBtn.setText(year + "\n中报");
        } else if ("09".equals(month)) {
            holder.rBtn.setText(year + "\n三季报");
        } else {
            holder.rBtn.setText(year + "\n年报");
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    class ReportHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView rBtn;

        public ReportHolder(View itemView) {
            super(itemView);
            rBtn = (TextView) itemView.findViewById(R.id.rBtn);
            rBtn.setOnClickListener(this);
        }

        /**
         * 当用户点击了rBtn的时候，将'状态'改为'已选中的'， 并且将之前的已选中改为未选中
         *
         * @param v
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rBtn:
                    TextView view = (TextView) v;
                    // Position is read at tap time, so it reflects moves made since binding.
                    int position = getAdapterPosition();
                    if (list.get(position).status_choosen == STATUS_CHOOSEN) {
                    }
                    // The selection changes only when ClickFiter.filter() returns false.
                    if (!ClickFiter.filter()) {
                        // Tapping the already chosen cell does nothing, and status_normal isn't
                        // checked, so disabled cells can still be chosen.
                        if (list.get(position).status_choosen == NOT_CHOOSEN) {

                            // Every other position is reset and notified even if it was already
                            // unchosen; with 8 items this gives 7 notifications plus one for the
                            // tapped cell.
                            for (int i = 0; i < list.size(); i++) {
                                if (i != position) {
                                    list.get(i).status_choosen = NOT_CHOOSEN;
                                    notifyItemChanged(i);
                                }
                            }
                            list.get(position).status_choosen = STATUS_CHOOSEN;
                            notifyItemChanged(position);
                            // The listener runs after the new state is set and the rebinds are
                            // queued.
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClicked(v, position);
                            }

                        }
                    }
                    break;
            }
        }
    }
}
