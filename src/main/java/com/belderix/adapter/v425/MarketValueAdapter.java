/*
 * Binds a list of daily entries into a RecyclerView as rows with a name, a progress bar and a
 * preformatted label, or as footer notes. The first entry's value is the scale for every row:
 * divided by 10000 it becomes the bar maximum, while each row's own value, scaled the same way, is
 * its progress. getItemViewType returns each entry's itemType, which selects both the layout
 * created and the branch that binds it. Footer load-more clicks are passed to the adapter's
 * listener.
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
import java.math.RoundingMode;
import java.util.List;

public class MarketValueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes that each entry's itemType must use: 0 a row, 1 a footer with the load-more
     * link, any other value a footer without it.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_LOAD_MORE = 1;
    public static final int TYPE_LOAD = 2;
    private boolean hasMore = true;
    private List<TotalMarketValueEntity.ZbdaydataBean> list;
    private OnLoadMoreClickListener onLoadMoreClickListener;
    private Context context;

    public MarketValueAdapter(Context context) {
        this.context = context;
    }
    /**
     * Supplies the list up front so the adapter can bind without a setData call.
     */
    public MarketValueAdapter(List<TotalMarketValueEntity.ZbdaydataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Swaps the list reference only; the RecyclerView updates once the caller notifies it.
     */
    public void setData(List<TotalMarketValueEntity.ZbdaydataBean> list) {
        this.list = list;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if(viewType == TYPE_NORMAL) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_value,
                    parent, false);
            holder = new MarketValueHolder(view);
        } else if (viewType == TYPE_LOAD_MORE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_value_footer,
                    parent, false);
            holder = new MarketValueFootHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_value_footer,
                    parent, false);
            holder = new MarketValueFootHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(list.get(position).itemType == TYPE_NORMAL) {
            MarketValueHolder marketValueHolder = (MarketValueHolder) holder;
            marketValueHolder.tvCompanyName.setText(list.get(position).getSecurityName());
            // The first entry is the scale for all rows, so it must carry a value whenever a
            // normal row is bound.
            BigDecimal zsz = list.get(0).getZsz();
            // A first value of 3,400,000 gives a maximum of 340.
            marketValueHolder.pbMarketValue.setMax(zsz.divide(new BigDecimal(10000)).intValue());
            marketValueHolder.pbMarketValue.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_market_value));

            // Row value as a share of the first, rounded half up to two places and multiplied by
            // 100; 480,000 over 1,250,000 gives 0.384, then 0.38, then 38.00, and a first value of
            // zero makes the division throw ArithmeticException.
            BigDecimal bigDecimal = list.get(position).getZsz().divide(zsz, 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100));

            // Progress uses the row's value scaled by 10000, not the share above, so 480,000 gives
            // progress 48.
            marketValueHolder.pbMarketValue.setProgress(list.get(position).getZsz().divide(new BigDecimal(10000)).intValue());
            // The label shows the entry's string form rather than the truncated number.
            marketValueHolder.tvMarketValue.setText(list.get(position).getZszstr());
        } else if (list.get(position).itemType == TYPE_LOAD_MORE) {
            MarketValueFootHolder marketValueFootHolder = (MarketValueFootHolder)holder;
            // Leading spaces indent the name inside the footer.
            marketValueFootHolder.tvNote.setText("            " + list.get(position).getSecurityName());
        }else {
            MarketValueFootHolder marketValueFootHolder = (MarketValueFootHolder)holder;
            marketValueFootHolder.tvNote.setText("            " + list.get(position).getSecurityName());
            // Type 2 footers show only the note.
            marketValueFootHolder.tvLoadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).itemType;
    }

    class MarketValueHolder extends RecyclerView.ViewHolder {
        private TextView tvCompanyName;
        private ProgressBar pbMarketValue;
        private TextView tvMarketValue;
        public MarketValueHolder(View itemView) {
            super(itemView);
            tvCompanyName = (TextView) itemView.findViewById(R.id.tv_company_name);
            pbMarketValue = (ProgressBar) itemView.findViewById(R.id.pb_market_value);
            tvMarketValue = (TextView) itemView.findViewById(R.id.tv_market_value);
        }
    }

    /**
     * Inner class so onClick reads the adapter's listener at click time.
     */
    class MarketValueFootHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvLoadMore;
        private TextView tvNote;
        public MarketValueFootHolder(View itemView) {
            super(itemView);
            tvLoadMore = (TextView) itemView.findViewById(R.id.tv_load_more);
            tvNote = (TextView) itemView.findViewById(R.id.tv_note);
            tvLoadMore.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_load_more:
                    // A click with no listener set has no effect.
                    if (onLoadMoreClickListener != null) {
                        onLoadMoreClickListener.onLoadMoreClicked();
                    }
                    break;
            }
        }
    }



    public void setOnLoadMoreClickListener(OnLoadMoreClickListener onLoadMoreClickListener) {
        this.onLoadMoreClickListener = onLoadMoreClickListener;
    }

    public interface OnLoadMoreClickListener {
        void onLoadMoreClicked();
    }
}
