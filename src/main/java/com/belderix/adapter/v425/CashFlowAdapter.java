/*
 * Binds a list of season entries into a RecyclerView, each entry drawing either a signed value row
 * with a progress bar or a footer note. getItemViewType returns each entry's itemType, so the same
 * field picks the layout in onCreateViewHolder and the branch in onBindViewHolder. The two bounds
 * passed with the data, z and f, set the bar maximum, and each value's sign picks the bar
 * drawable. A click on a footer's load-more link is passed to the listener held by the adapter.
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

public class CashFlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes that must match each entry's itemType: 0 builds a value row, 1 a footer with
     * its load-more link shown, and any other value a footer with the link hidden.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_LOAD_MORE = 1;
    public static final int TYPE_LOAD = 2;
    private boolean hasMore = true;
    private List<IndustryFinancialEntity.ZbseasondataBean> list;
    private OnLoadMoreClickListener onLoadMoreClickListener;
    private Context context;
    /**
     * Bounds used for the bar maximum; onBindViewHolder may replace them with 1 or -1, and the
     * change lasts until the next setData.
     */
    private BigDecimal fDecimal;
    private BigDecimal zDecimal;

    public CashFlowAdapter(Context context) {
        this.context = context;
    }
    /**
     * Takes the entries and both bounds at once, so no setData call is needed before the first
     * layout pass.
     */
    public CashFlowAdapter(List<IndustryFinancialEntity.ZbseasondataBean> list, Context context, BigDecimal f, BigDecimal z) {
        this.list = list;
        this.context = context;
        this.fDecimal = f;
        this.zDecimal = z;
    }

    /**
     * Stores the references only; the RecyclerView redraws with them only after the caller
     * notifies it of the change.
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
            BigDecimal mv = list.get(position).getVal();
            // When z >= f, z sets the maximum and is raised to 1 if below 1; for example z = 0.4
            // and f = -0.2 give a maximum of 1.
            if(zDecimal.compareTo(fDecimal) != -1) {// z >= f
                if (zDecimal.compareTo(new BigDecimal(1)) == -1) {// z < 1，z赋值为1
                    zDecimal = new BigDecimal(1);
                }
                marketValueHolder.pbMarketValue.setMax(zDecimal.intValue());
            } else {
                // Reached only when f > z; f becomes -1 if its magnitude is under 1, and |f|
                // truncated to an int is the maximum, e.g. f = 3.8 gives 3.
                if (fDecimal.abs().compareTo(new BigDecimal(1)) == -1) {// |f| < 1，f赋值为-1
                    fDecimal = new BigDecimal(-1);
                }
                marketValueHolder.pbMarketValue.setMax(fDecimal.abs().intValue());
            }
            // A positive value below 1 is raised to 1, so 0.3 still shows one step of bar instead
            // of truncating to 0.
            if (mv.compareTo(new BigDecimal(0)) == 1) {
                if (mv.compareTo(new BigDecimal(1)) == -1) {// mv < 1，mv赋值为1
                    mv = new BigDecimal(1);
                }
                marketValueHolder.pbMarketValue.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_market_value));
                marketValueHolder.pbMarketValue.setProgress(mv.intValue());
            }else if (mv.compareTo(new BigDecimal(0)) == -1) {
                if(mv.abs().compareTo(new BigDecimal(1)) == -1) {
                    mv = new BigDecimal(1);
                }
                marketValueHolder.pbMarketValue.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_market_value1));
                marketValueHolder.pbMarketValue.setProgress(mv.abs().intValue());
            } else {
                // A zero value sets progress 0 and leaves whichever drawable the reused view last
                // had.
                marketValueHolder.pbMarketValue.setProgress(0);
            }
            // The label uses the unclamped value rounded away from zero to two places, so 12.341
            // shows 12.35% and -0.001 shows -0.01%.
            marketValueHolder.tvMarketValue.setText(list.get(position).getVal().setScale(2, BigDecimal.ROUND_UP) + "%");
        } else if (list.get(position).itemType == TYPE_LOAD_MORE) {
            MarketValueFootHolder marketValueFootHolder = (MarketValueFootHolder)holder;
            // The leading spaces indent the note text within the footer.
            marketValueFootHolder.tvNote.setText("            " + list.get(position).getName());
        }else {
            MarketValueFootHolder marketValueFootHolder = (MarketValueFootHolder)holder;
            marketValueFootHolder.tvNote.setText("            " + list.get(position).getName());
            // Hiding the link on type 2 footers leaves only the note visible.
            marketValueFootHolder.tvLoadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Entries must be non-null with an itemType set; this is called before each bind.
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
     * Non-static inner class, so onClick reads the adapter's current listener at click time and a
     * listener set after binding still takes effect.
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
                    // With no listener set, a click on the link does nothing.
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
