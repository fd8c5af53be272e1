/*
 * RadioButton drawn without its check mark. Its text, together with an optional left compound
 * drawable, is shifted so the pair sits centred. The constructor clears the button drawable and
 * left-aligns the text; onDraw then measures the content and translates the canvas before the
 * normal drawing.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * RadioButton without the round button: its text is centred, with a left icon kept beside it.
 */
public class CenterRadioButton extends AppCompatRadioButton {

    public CenterRadioButton(Context context) {
        this(context, null);
    }

    public CenterRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public CenterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no button drawable, no space is kept for the round mark, so the text starts at the
        // left padding.
        setButtonDrawable(null);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text, with any left icon, is moved in so that icon and text sit together in the middle.
        Drawable left = getCompoundDrawables()[0];
        float contentWidth = getPaint().measureText(getText().toString());
        if (left != null) {
            contentWidth += left.getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        // Example: width 200, content 80 and left padding 10 give a shift of (200-80)/2-10 = 50,
        // so the content runs from x 60 to 140.
        canvas.translate((getWidth() - contentWidth) / 2 - getPaddingLeft(), 0);
        super.onDraw(canvas);
    }
}
