/*
 * Stand-in for pl.droidsonroids.gif (android-gif-drawable), whose AAR needs a native library
 * that can't load here: a plain ImageView, so an animated GIF shows as a still image.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Unlike the library, no src GIF becomes an animated GifDrawable here.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
