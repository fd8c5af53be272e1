/*
 * Measures how tall or wide a value renders at a pixel text size by laying it out with a single
 * static TextLayoutBuilder and reading the built layout. Numbers are converted with String.valueOf
 * first; the String overloads return 0 for null or empty text. Every call overwrites the shared
 * builder's text and size.
 */
package com.belderix.utils;

import android.graphics.Paint;
import android.text.TextUtils;

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder;

public class FontUtils {

    private static final TextLayoutBuilder builder = new TextLayoutBuilder();

    private FontUtils() {

    }

    public static int measureTextHeight(final float text, final int textSize) {
        return builder.setText(String.valueOf(text)).setTextSize(textSize).build().getHeight();
    }

    public static int measureTextHeight(final long text, final int textSize) {
        return builder.setText(String.valueOf(text)).setTextSize(textSize).build().getHeight();
    }

    /**
     * @param textSize unit px
     */
    public static int measureTextHeight(final String text, final int textSize) {
        return TextUtils.isEmpty(text) ? 0 : builder.setText(text).setTextSize(textSize).build().getHeight();
    }

    public static int measureTextWidth(final String text, final int textSize) {
        return TextUtils.isEmpty(text) ? 0 : builder.setText(text).setTextSize(textSize).build().getWidth();
    }

    public static int measureTextWidth(final long text, final int textSize) {
        return builder.setText(String.valueOf(text)).setTextSize(textSize).build().getWidth();
    }

    /**
     * 获取居中的baseline
     */
    public static float getFontBaseLine(Paint.FontMetrics fm) {
        // Baseline for vertically centered text: half the full line height minus the descent; e.g.
        // top -20, bottom 6, descent 5 gives -5 + 26 / 2 = 8.
        return -fm.descent + ((fm.bottom - fm.top) / 2f);
    }

}
