/*
 * Binds a list of entities to RecyclerView rows, where each entity's own itemType picks both the
 * layout and how the row is filled. Normal rows show the security name, a progress bar scaled
 * against the larger of the two values passed to setData, and the value rounded to two places.
 * Types 1 and 2 share the footer layout and show the name as a note, and type 2 also hides the
 * load-more text. setData must supply the list and both bounds before rows are shown, and a tap on
 * a footer's load-more text is forwarded to the registered listener.
 */
package com.belderix.adapter.v425;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.TotalMarketValueEntity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 市盈率市值表adapter
 */
public class PettmValueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values must match the itemType stored on each entity, since getItemViewType returns
     * that field unchanged.
     */
    public static final int TYPE_NORMAL = 0, TYPE_LOAD_MORE = 1, TYPE_LOAD = 2;
    private boolean hasMore = true;
    private List<TotalMarketValueEntity.ZbdaydataBean> list;
    private OnLoadMoreClickListener onLoadMoreClickListener;
    /**
     * Bounds for the bar: the larger one, truncated by intValue, becomes the maximum of every
     * normal row.
     */
    private BigDecimal fDecimal, zDecimal;
    Context context;

    public PettmValueAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list reference and both bounds without notifying the adapter, so the caller must
     * trigger a refresh afterwards.
     */
    public void setData(List<TotalMarketValueEntity.ZbdaydataBean> list, BigDecimal fDecimal, BigDecimal zDecimal) {
        this.list = list;
        this.fDecimal = fDecimal;
        this.zDecimal = zDecimal;
    }

    /**
     * 设置是否可以加载更多的状态
     *
     * @param hasMore false不能够加载更多
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_value, parent, false);
            return new MarketValueHolder(view);
        } else if (viewType == TYPE_LOAD_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_value_footer, parent, false);
            return new MarketValueFootHolder(view);
        } else {
            // Any type other than 0 or 1 also gets the footer holder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_value_footer, parent, false);
            return new MarketValueFootHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the entity's itemType again, which must agree with getItemViewType or the
        // holder cast fails.
        if (list.get(position).itemType == TYPE_NORMAL) {
            MarketValueHolder marketValueHolder = (MarketValueHolder) holder;
            marketValueHolder.tvCompanyName.setText(list.get(position).getSecurityName());
            BigDecimal pettm = list.get(position).getPettm();
            // A compareTo result other than -1 means z >= f, so z wins ties; for example z = 20.5
            // and f = 40.2 give a maximum of 40.
            if (zDecimal.compareTo(fDecimal) != -1) {
                marketValueHolder.pbMarketValue.setMax(zDecimal.intValue());
            } else {
                marketValueHolder.pbMarketValue.setMax(fDecimal.intValue());
            }
            // Positive values below 1 are raised to 1 so a small value still shows: 0.4 draws as
            // 1, and 12.9 truncates to 12.
            if (pettm.compareTo(new BigDecimal(0)) == 1) { //正数
                if (pettm.compareTo(new BigDecimal(1)) == -1) {
                    pettm = new BigDecimal(1);
                }
                marketValueHolder.pbMarketValue.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_market_value));
                marketValueHolder.pbMarketValue.setProgress(pettm.intValue());
            } else if (pettm.compareTo(new BigDecimal(0)) == -1) { //负数
                // Negative values use the second drawable and their magnitude: -0.3 becomes 1, and
                // -7.8 draws as 7.
                if (pettm.abs().compareTo(new BigDecimal(1)) == -1) {
                    pettm = new BigDecimal(1);
                }
                marketValueHolder.pbMarketValue.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_market_value1));
                marketValueHolder.pbMarketValue.setProgress(pettm.abs().intValue());
            } else {
                // Zero only clears the progress and keeps the drawable set by this holder's
                // previous binding.
                marketValueHolder.pbMarketValue.setProgress(0);
            }
            // Shows the unclamped value, and ROUND_UP rounds away from zero, so 0.301 shows as
            // 0.31 and -1.234 as -1.24.
            marketValueHolder.tvMarketValue.setText("" + list.get(position).getPettm().setScale(2, BigDecimal.ROUND_UP));
        } else if (list.get(position).itemType == TYPE_LOAD_MORE) {
            MarketValueFootHolder marketValueFootHolder = (MarketValueFootHolder) holder;
            // Footer rows reuse the entity's security name as the note text.
            marketValueFootHolder.tvNote.setText("            " + list.get(position).getSecurityName());
        } else {
            MarketValueFootHolder marketValueFootHolder = (MarketValueFootHolder) holder;
            marketValueFootHolder.tvNote.setText("            " + list.get(position).getSecurityName());
            // Type 2 footers hide the load-more text, so they cannot trigger the listener.
            marketValueFootHolder.tvLoadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so nothing binds before setData.
        return list == null ? 0 : list.size();
    }

    /**
     * 用于判断item的类型
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).itemType;
    }

    public void setOnLoadMoreClickListener(OnLoadMoreClickListener onLoadMoreClickListener) {
        this.onLoadMoreClickListener = onLoadMoreClickListener;
    }

    public interface OnLoadMoreClickListener {
        void onLoadMoreClicked();
    }

    class MarketValueHolder extends RecyclerView.ViewHolder {
        private ProgressBar pbMarketValue;
        private TextView tvCompanyName, tvMarketValue;

        public MarketValueHolder(View itemView) {
            super(itemView);
            tvCompanyName = (TextView) itemView.findViewById(R.id.tv_company_name);
            pbMarketValue = (ProgressBar) itemView.findViewById(R.id.pb_market_value);
            tvMarketValue = (TextView) itemView.findViewById(R.id.tv_market_value);
        }
    }

    class MarketValueFootHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvLoadMore, tvNote;

        public MarketValueFootHolder(View itemView) {
            super(itemView);
            tvLoadMore = (TextView) itemView.findViewById(R.id.tv_load_more);
            tvNote = (TextView) itemView.findViewById(R.id.tv_note);
            // Only the load-more text is clickable, not the note.
            tvLoadMore.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_load_more:
                    // Taps made before a listener is set are ignored.
                    if (onLoadMoreClickListener != null) {
                        onLoadMoreClickListener.onLoadMoreClicked();
                    }
                    break;
            }
        }
    }
}
