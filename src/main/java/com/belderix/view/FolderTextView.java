/*
 * TextView that switches between a three-line ellipsized view and the full text on each click on
 * itself, keeping the current state in folded.
 */
package com.belderix.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text folded to three lines with an ellipsis; a tap unfolds it and another tap folds it again.
 */
public class FolderTextView extends AppCompatTextView implements View.OnClickListener {

    private static final int FOLD_LINES = 3;
    private boolean folded = true;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLD_LINES);
        // Registers itself as the click listener; a listener set later with setOnClickListener
        // replaces it and stops the toggling.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        folded = !folded;
        // Integer.MAX_VALUE lifts the line limit, so the whole text shows.
        setMaxLines(folded ? FOLD_LINES : Integer.MAX_VALUE);
    }
}
