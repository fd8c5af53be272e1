/*
 * Binds a list of season entries into a RecyclerView as value rows with progress bars, or as
 * footer notes. Each entry's itemType, returned by getItemViewType, picks both the layout built
 * and the branch used to bind it. Values and the two bounds from setData are divided by 10000 and
 * truncated to ints before reaching the bar, so the bar works in steps of ten thousand. The row
 * label shows the entry's own preformatted string, and a footer's load-more click goes to the
 * adapter's listener.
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
import com.belderix.module.v425.IndustryFinancialEntity;

import java.math.BigDecimal;
import java.util.List;

public class IndustryFinancialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes matching each entry's itemType: 0 is a value row, 1 a footer with its
     * load-more link, any other value a footer with the link hidden.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_LOAD_MORE = 1;
    public static final int TYPE_LOAD = 2;
    private boolean hasMore = true;
    private List<IndustryFinancialEntity.ZbseasondataBean> list;
    private OnLoadMoreClickListener onLoadMoreClickListener;
    private Context context;
    /**
     * Bounds that set the bar maximum; only setData assigns them, so a normal row must not be
     * bound before it is called.
     */
    private BigDecimal fDecimal;
    private BigDecimal zDecimal;

    public IndustryFinancialAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the references only; the RecyclerView shows them only after the caller notifies it of
     * the change.
     */
    public void setData(List<IndustryFinancialEntity.ZbseasondataBean> list, BigDecimal f, BigDecimal z) {
        this.list = list;
        this.fDecimal = f;
        this.zDecimal = z;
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
            marketValueHolder.tvCompanyName.setText(list.get(position).getName());

            BigDecimal zsz = list.get(0).getVal();
            BigDecimal mv = list.get(position).getVal();

            // The larger of z and f, divided by 10000, becomes the maximum; for example z = 52300
            // and f = 12000 give 5.23, truncated to 5.
            if(zDecimal.compareTo(fDecimal) != -1) { // z >= f
                marketValueHolder.pbMarketValue.setMax(zDecimal.divide(new BigDecimal(10000)).intValue());
            } else {
                marketValueHolder.pbMarketValue.setMax(fDecimal.divide(new BigDecimal(10000)).intValue());
            }

            // A positive value below 1 is raised to 1 before scaling, which still truncates to
            // progress 0; 38000 gives progress 3.
            if (mv.compareTo(new BigDecimal(0)) == 1) {
                if (mv.compareTo(new BigDecimal(1)) == -1) {// mv < 1，mv赋值为1
                    mv = new BigDecimal(1);
                }
                marketValueHolder.pbMarketValue.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_market_value));
                marketValueHolder.pbMarketValue.setProgress(mv.divide(new BigDecimal(10000)).intValue());
            }else if (mv.compareTo(new BigDecimal(0)) == -1) {

                // A negative value uses the second drawable and its scaled magnitude, so -25000
                // gives 2.5, shown as progress 2.
                if(mv.abs().compareTo(new BigDecimal(1)) == -1) {
                    mv = new BigDecimal(1);
                }
                marketValueHolder.pbMarketValue.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_market_value1));
                marketValueHolder.pbMarketValue.setProgress(mv.abs().divide(new BigDecimal(10000)).intValue());
            } else {
                // Zero keeps whatever drawable the reused view last had and clears the progress.
                marketValueHolder.pbMarketValue.setProgress(0);
            }

            // The label comes from the entry's string, not from the scaled number, so it is
            // unaffected by the truncation above.
            marketValueHolder.tvMarketValue.setText(list.get(position).getValStr());
        } else if (list.get(position).itemType == TYPE_LOAD_MORE) {
            MarketValueFootHolder marketValueFootHolder = (MarketValueFootHolder)holder;
            marketValueFootHolder.tvNote.setText("            " + list.get(position).getName());
        }else {
            MarketValueFootHolder marketValueFootHolder = (MarketValueFootHolder)holder;
            marketValueFootHolder.tvNote.setText("            " + list.get(position).getName());
            // Type 2 footers show only the note, without the load-more link.
            marketValueFootHolder.tvLoadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry must carry an itemType; a value not handled here falls into the footer path
        // in both methods.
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
     * Inner class so its click handler reaches the adapter's listener field as it stands at click
     * time.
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
                    // A click with no listener set is ignored.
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
