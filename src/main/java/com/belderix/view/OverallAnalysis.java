/*
 * Collapsible card for one analysis entry: a title line, a star rating and an HTML description
 * whose images, loaded by URL, fill in once downloaded. setData collapses every entry except
 * position 0. Both setData and the expand icon's click end in showRule, which maps the entity's
 * down flag to the icon and to the description's visibility. The flag lives on the entity itself,
 * so the open or closed state goes with the data object.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belderix.R;
import com.belderix.module.OverallEntity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.overall_analysis_item)
public class OverallAnalysis extends LinearLayout {
    @ViewById
    TextView timeTv;
    @ViewById
    AppCompatRatingBar ratingBar;
    @ViewById
    ImageView expandView;
    @ViewById
    TextView desc;
    private OverallEntity entity;

    public OverallAnalysis(Context context) {
        this(context, null);
    }

    public OverallAnalysis(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverallAnalysis(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setData(int position, OverallEntity entity) {
        if (entity != null) {
            // Overwrites any earlier expand state on the entity: position 0 opens with its
            // description shown, while position 3, for example, starts collapsed.
            if (position == 0) {
                entity.setDown(false);
            } else {
                entity.setDown(true);
            }
            this.entity = entity;
            timeTv.setText(entity.getTitle() + " \u89e3\u8bfb\uff1a");
            ratingBar.setRating(entity.getStar_level());
            URLImageParser imageGetter = new URLImageParser(desc);
            // Each img tag asks URLImageParser for a drawable, which starts empty and is filled
            // once loading finishes.
            desc.setText(Html.fromHtml(entity.getContent(),imageGetter, null));
            showRule();
        }
    }

    @Click
    void expandView() {
        if (entity != null) {
            entity.setDown(!entity.isDown());
            showRule();
        }
    }

    /**
     * Needs entity to be set, and both callers check that first; down true hides the description
     * and shows overall_down.
     */
    private void showRule() {
        if (entity.isDown()) {
            expandView.setImageResource(R.drawable.overall_down);
            desc.setVisibility(View.GONE);
        } else {
            expandView.setImageResource(R.drawable.overall_up);
            desc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Html.ImageGetter that returns a placeholder drawable at once and asynchronously loads the
     * real image into that same drawable.
     */
    public class URLImageParser implements Html.ImageGetter {
        TextView mTextView;

        public URLImageParser(TextView textView) {
            mTextView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            final URLDrawable urlDrawable = new URLDrawable();

            // load the image behind the source asynchronously
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    // set the bounds according to the loaded image
                    urlDrawable.bitmap = loadedImage;
                    // The placeholder has empty bounds until this point, so the TextView reserves
                    // no space for it; setting the same text again makes the TextView lay out once
                    // more with the new size.
                    urlDrawable.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());
                    // redraw the image by invalidating the container
                    mTextView.invalidate();
                    mTextView.setText(mTextView.getText());
                }
            });

            return urlDrawable;
        }


    }

    /**
     * Draws the loaded bitmap at the top-left of its bounds, and draws nothing before loading
     * finishes.
     */
    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
