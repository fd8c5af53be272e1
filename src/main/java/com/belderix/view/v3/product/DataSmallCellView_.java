/*
 * Subclass of DataSmallCellView that inflates R.layout.product_data_stock_view into itself, fills
 * its view fields and wires the gotoStockTrend click. Each constructor registers this view with a
 * private notifier. The first onFinishInflate inflates the layout and fires the notifier, which
 * runs onViewChanged. onViewChanged binds the fields, attaches the click handler and finally calls
 * initView. The build factories run onFinishInflate straight away for rows made in code, so the
 * returned row is ready for setData.
 */
package com.belderix.view.v3.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DataSmallCellView_
        extends DataSmallCellView
        implements HasViews, OnViewChangedListener
{

    /**
     * Makes the layout inflate and the listeners attach once, even if onFinishInflate is called
     * more than once.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Private to this row, so notifying it only reaches this row's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DataSmallCellView_(Context context) {
        super(context);
        init_();
    }

    public DataSmallCellView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DataSmallCellView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * The framework does not call onFinishInflate on a view made with new, so build calls it to
     * bind the fields before returning.
     */
    public static DataSmallCellView build(Context context) {
        DataSmallCellView_ instance = new DataSmallCellView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Without this check, a second call would add the layout's children again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.product_data_stock_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call adds to the current notifier, so this one is set as current
        // just long enough to add this row, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the id is not in the layout; the click wiring below checks for that.
        return findViewById(id);
    }

    public static DataSmallCellView build(Context context, AttributeSet attrs) {
        DataSmallCellView_ instance = new DataSmallCellView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DataSmallCellView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DataSmallCellView_ instance = new DataSmallCellView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // bar and arrow are bound by their field names as ids; the others use the ids named in the
        // annotations.
        bar = hasViews.internalFindViewById(R.id.bar);
        title = ((TextView) hasViews.internalFindViewById(R.id.data_item_name));
        code = ((TextView) hasViews.internalFindViewById(R.id.data_item_code));
        arrow = ((ImageView) hasViews.internalFindViewById(R.id.arrow));
        price = ((TextView) hasViews.internalFindViewById(R.id.data_item_cur));
        rate = ((TextView) hasViews.internalFindViewById(R.id.data_item_rate));
        purpose = ((TextView) hasViews.internalFindViewById(R.id.data_item_purpose));
        View view_gotoStockTrend = hasViews.internalFindViewById(R.id.gotoStockTrend);
        // If the layout has no gotoStockTrend child, no handler is attached and gotoStockTrend is
        // never called.
        if (view_gotoStockTrend!= null) {
            view_gotoStockTrend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DataSmallCellView_.this.gotoStockTrend();
                }
            }
            );
        }
        // Called last, because initView reads resources and sets the row's click listener, and
        // setData later uses the colours it loads.
        initView();
    }
}
