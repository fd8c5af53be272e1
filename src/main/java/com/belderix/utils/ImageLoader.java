/*
 * Singleton wrapper that sends URL or resource loads into image views through Glide. An empty URL
 * clears the view, and a null view is ignored.
 */
package com.belderix.utils;

import android.widget.ImageView;

import com.belderix.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Loads images into views with Glide, which caches them and cancels a view's previous load.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    static {
        // Glide keeps its request under its own key, so callers may still tag their image views
        // (list rows keep their position there).
        ViewTarget.setTagId(R.id.glide_tag);
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Loads an image URL; a null or empty URL clears the view. */
    public void showImage(String url, ImageView imageView) {
        if (imageView == null) return;
        if (StringUtils.isEmpty(url)) {
            // Clearing cancels any load still pending for this view, so an earlier URL cannot
            // arrive later and fill a view that should now be empty.
            Glide.clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /** Loads a drawable resource. */
    public void showImage(Integer resId, ImageView imageView) {
        // A null resId or view does nothing and leaves the current image in place.
        if (imageView != null && resId != null) Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    public void displayImage(String url, ImageView imageView) {
        showImage(url, imageView);
    }
}
