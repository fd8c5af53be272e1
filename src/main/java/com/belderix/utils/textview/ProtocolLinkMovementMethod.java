/*
 * One shared instance decides what a tap on a link does. On finger up, the touch point is turned
 * into a text offset and the first URLSpan there is taken. Its URL goes to
 * ActivityUtil.goActivityByProtocol along with the hosting activity. If that call handles it, the
 * touch is consumed; otherwise LinkMovementMethod runs as usual.
 */
package com.belderix.utils.textview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.belderix.utils.ActivityUtil;

/**
 * Link handling for text with links: a tapped link goes through the app's protocol router
 * (belderix://...), any other link opens as a normal link would.
 */
public class ProtocolLinkMovementMethod extends LinkMovementMethod {
    private static ProtocolLinkMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) instance = new ProtocolLinkMovementMethod();
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Touch coordinates are relative to the view. Subtracting padding and adding scroll
            // makes them relative to the text layout, which getOffsetForHorizontal expects.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            Activity activity = findActivity(widget.getContext());
            if (links.length > 0 && activity != null
                    && ActivityUtil.goActivityByProtocol(activity, links[0].getURL(), null)) {
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private static Activity findActivity(Context context) {
        // A view's context can wrap the activity in several layers, so base contexts are walked
        // until an Activity turns up. Finding none gives null, which leads to normal link
        // handling.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
