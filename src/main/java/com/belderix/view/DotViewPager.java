/*
 * ViewPager for a paged icon menu, with the page dots drawn by the pager itself. setData works out
 * how many grid rows a page needs and passes the icons, page size and column count to an
 * RVAdapter, whose cells are built in code. onMeasure uses the row count for the height when the
 * layout does not fix it. dispatchDraw paints one dot per page over the strip below the children,
 * and a page-change listener invalidates the pager so the dots follow the current page.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.adapter.RVAdapter;
import com.belderix.module.HomeIconEntity;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.recyclerview.ViewHolder;

import java.util.List;

/**
 * Home icon menu: pages of icons (image over name) in a grid, with a dot per page under them.
 */
public class DotViewPager extends ViewPager {

    /**
     * Height of one icon cell in dp; the row count times this sets the grid's height.
     */
    private static final int ITEM_HEIGHT_DP = 72;
    /**
     * Height in dp of the strip under the grid that holds the dots.
     */
    private static final int DOT_AREA_DP = 16;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private RVAdapter<HomeIconEntity.HomeIconItemEntity> adapter;
    private int rows;

    public DotViewPager(Context context) {
        this(context, null);
    }

    public DotViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    /**
     * Shows the icons pageSize to a page in spanCount columns.
     */
    public void setData(List<HomeIconEntity.HomeIconItemEntity> icons, int pageSize, final int spanCount) {
        // Rows of one page, rounded up and capped by the icon count: 10 icons with page size 8 and
        // 4 columns give (8+3)/4 = 2 rows; 3 icons give (3+3)/4 = 1.
        rows = (Math.min(pageSize, icons.size()) + spanCount - 1) / spanCount;
        adapter = new RVAdapter<HomeIconEntity.HomeIconItemEntity>(getContext(), icons, pageSize, spanCount) {
            @Override
            protected View createItemView(ViewGroup parent) {
                LinearLayout item = new LinearLayout(mContext);
                item.setOrientation(LinearLayout.VERTICAL);
                item.setGravity(Gravity.CENTER);
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ITEM_HEIGHT_DP * density)));
                ImageView icon = new ImageView(mContext);
                item.addView(icon, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));
                TextView name = new TextView(mContext);
                name.setTextSize(12);
                name.setGravity(Gravity.CENTER);
                name.setTextColor(0xff333333);
                name.setPadding(0, (int) (6 * density), 0, 0);
                item.addView(name);
                return item;
            }

            @Override
            protected void onBindItem(ViewHolder<HomeIconEntity.HomeIconItemEntity> holder, HomeIconEntity.HomeIconItemEntity data) {
                // The cell's children are read by index, so the image must stay child 0 and the
                // name child 1, as built in createItemView.
                ViewGroup item = (ViewGroup) holder.getItemView();
                ImageLoader.getInstance().displayImage(data.getImage(), (ImageView) item.getChildAt(0));
                ((TextView) item.getChildAt(1)).setText(data.getName());
            }
        };
        setAdapter(adapter);
        requestLayout();
    }

    @Override
    public RVAdapter<HomeIconEntity.HomeIconItemEntity> getAdapter() {
        return adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the layout fixes the height, the pager is as tall as its rows plus the dots.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Example: 2 rows at density 2 give (2*72+16)*2 = 320px.
            int height = (int) ((rows * ITEM_HEIGHT_DP + DOT_AREA_DP) * density);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // No dots are drawn before setData or when there is only one page.
        int pages = adapter == null ? 0 : adapter.getCount();
        if (pages < 2) {
            return;
        }
        float radius = 3 * density;
        float gap = 10 * density;
        // The pager scrolls its canvas, so the dots are placed relative to the scroll offset.
        float startX = getScrollX() + (getWidth() - (pages - 1) * gap) / 2;
        // Centres the dots vertically in the DOT_AREA_DP strip at the bottom.
        float y = getHeight() - DOT_AREA_DP * density / 2;
        // Example: 3 pages, width 300px and a 20px gap give startX = scrollX + (300-40)/2 = 130,
        // so the dots sit at 130, 150 and 170, centred in view.
        for (int i = 0; i < pages; i++) {
            dotPaint.setColor(i == getCurrentItem() ? 0xff089fe6 : 0xffd8d8d8);
            canvas.drawCircle(startX + i * gap, y, radius, dotPaint);
        }
    }
}
