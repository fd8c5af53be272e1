/*
 * Loads a font from app assets at the given path onto a TextView and reports success as a boolean.
 */
package com.belderix.utils;

import android.graphics.Typeface;
import android.widget.TextView;

//=================================================================================================================
public class TypeFaceUtil {
    //---------------------------------------------------------------------------------------
    public static boolean setTypeface(TextView textView, String path) {
        boolean isDone = false;
        try {
            Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), path);
            textView.setTypeface(typeface);
            // Any exception above skips this line, so false leaves the old typeface in place.
            isDone = true;
        } catch (Exception e) {
        }
        return isDone;
    }
}
