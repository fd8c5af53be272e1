/*
 * Stand-in for the unserved com.gw.banner library: a banner that makes one item view per datum
 * through its ViewLoaderInterface, shows one at a time with a row of dots below it, moves on
 * every few seconds between a() (start or resume) and b() (stop), and passes taps on an item to
 * its OnBannerItemClickListener. Only what the app calls is here.
 */
package com.gw.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gw.banner.listener.OnBannerItemClickListener;
import com.gw.banner.loader.ViewLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class SimpleIndicatorBanner<T, V extends View> extends FrameLayout {
    private static final long INTERVAL_MS = 3000;

    private final FrameLayout pageContainer;
    private final LinearLayout indicatorContainer;
    private final List<V> itemViews = new ArrayList<>();
    private final float density;
    private ViewLoaderInterface<T, V> viewLoader;
    private OnBannerItemClickListener<T, V> onBannerItemClickListener;
    private int current;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (itemViews.size() > 1) {
                showItem((current + 1) % itemViews.size());
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public SimpleIndicatorBanner(Context context) {
        this(context, null);
    }

    public SimpleIndicatorBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        pageContainer = new FrameLayout(context);
        addView(pageContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        indicatorParams.setMargins(0, 0, (int) (10 * density), (int) (8 * density));
        addView(indicatorContainer, indicatorParams);
    }

    public void setViewLoader(ViewLoaderInterface<T, V> viewLoader) {
        this.viewLoader = viewLoader;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener<T, V> listener) {
        onBannerItemClickListener = listener;
    }

    public void setData(List<T> data) {
        pageContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        itemViews.clear();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                final T item = data.get(i);
                final int position = i;
                final V view = viewLoader.createView(getContext());
                viewLoader.fillData(getContext(), view, item, position);
                view.setOnClickListener(v -> {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.OnBannerItemClick(view, item, position);
                    }
                });
                itemViews.add(view);
                pageContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                View dot = new View(getContext());
                int size = (int) (6 * density);
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
                dotParams.leftMargin = (int) (4 * density);
                indicatorContainer.addView(dot, dotParams);
            }
        }
        indicatorContainer.setVisibility(itemViews.size() > 1 ? VISIBLE : GONE);
        showItem(itemViews.isEmpty() ? -1 : 0);
    }

    /** Starts or resumes moving on to the next item every few seconds. */
    public void a() {
        removeCallbacks(advance);
        postDelayed(advance, INTERVAL_MS);
    }

    /** Stops moving on. */
    public void b() {
        removeCallbacks(advance);
    }

    private void showItem(int position) {
        current = position;
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setVisibility(i == position ? VISIBLE : GONE);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            indicatorContainer.getChildAt(i).setBackground(dot);
        }
        onItemShown(position);
    }

    /** Called each time another item is shown; position is -1 when there are none. */
    void onItemShown(int position) {
    }
}
