/*
 * Adds no behaviour to StickyNavLayoutV2: each constructor passes its arguments straight to the
 * matching parent constructor, so code and layout XML can create it just as they create the
 * parent.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sticky header of the look-China screen; it behaves as StickyNavLayoutV2.
 */
public class StickyNavLayoutV3 extends StickyNavLayoutV2 {

    public StickyNavLayoutV3(Context context) {
        super(context);
    }

    public StickyNavLayoutV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyNavLayoutV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
