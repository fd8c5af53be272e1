/*
 * Shows a paging banner of images loaded from URLs. setImagesUrl installs a fresh adapter,
 * rebuilds the dot row and starts the turnPage runnable, which advances one page every INTERVAL
 * and reposts itself. The page-change listener recolours the dots as the pager moves. The runnable
 * is removed on detach and by recycleBitmaps, and only setImagesUrl starts it again. The adapter
 * builds one ImageView per page and passes taps on it to the listener with the page position.
 */
package com.belderix.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belderix.utils.ImageLoader;

/**
 * Banner: the images of the given URLs in a pager that turns every 4 seconds, with a dot per
 * image. A tap reports the image's position.
 */
public class CarouselView extends FrameLayout {

    /**
     * Delay in milliseconds between automatic page turns.
     */
    private static final long INTERVAL = 4000;

    private final ViewPager viewPager;
    private final LinearLayout dotLayout;
    private final float density;
    private String[] imagesUrl = new String[0];
    private OnCarouselViewItemClick onViewItemclickListener;

    /**
     * Reposts itself after every run, so it keeps ticking until it is removed; with one image or
     * none it only reposts and never turns a page.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (imagesUrl.length > 1) {
                // The modulo wraps the last page back to the first: with 3 images, page 2 goes to
                // (2+1)%3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imagesUrl.length);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = (int) (8 * density);
        addView(dotLayout, dotParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshDots(position);
            }
        });
    }

    public void setImagesUrl(String[] imagesUrl) {
        // A null array becomes an empty one, so getCount and the dot loop can read its length
        // without a null check.
        this.imagesUrl = imagesUrl == null ? new String[0] : imagesUrl;
        // A new adapter instance makes the pager drop all pages built for the previous array.
        viewPager.setAdapter(new ImageAdapter());
        dotLayout.removeAllViews();
        int size = (int) (6 * density);
        // The length check leaves the dot row empty when there is only one image.
        for (int i = 0; i < this.imagesUrl.length && this.imagesUrl.length > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            dotLayout.addView(dot, lp);
        }
        // Highlights the first dot to match the pager's starting page after the reset.
        refreshDots(0);
        // Removing first keeps a single pending runnable, so repeated calls don't stack timers
        // that would turn pages faster.
        removeCallbacks(turnPage);
        postDelayed(turnPage, INTERVAL);
    }

    public void setOnViewItemclickListener(OnCarouselViewItemClick listener) {
        this.onViewItemclickListener = listener;
    }

    /**
     * Lets go of the images shown; setImagesUrl loads them again.
     */
    public void recycleBitmaps() {
        removeCallbacks(turnPage);
        // Only the pager's current child views are visited; pages it has already destroyed are not
        // touched.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            if (child instanceof ImageView) {
                ((ImageView) child).setImageDrawable(null);
            }
        }
    }

    private void refreshDots(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            // The selected dot is opaque white; the others are white with alpha 0x80.
            dotLayout.getChildAt(i).setBackgroundColor(i == position ? 0xffffffff : 0x80ffffff);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop so the posted runnable does not keep running for a view that has left the
        // window.
        removeCallbacks(turnPage);
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imagesUrl.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object of each page is the ImageView itself, as returned from
            // instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(imagesUrl[position], imageView);
            // position is final and captured here, so a tap reports the adapter position this page
            // was built for.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewItemclickListener != null) {
                        onViewItemclickListener.onItemClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnCarouselViewItemClick {
        void onItemClick(int position);
    }
}
