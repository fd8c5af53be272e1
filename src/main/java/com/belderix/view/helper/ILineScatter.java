package com.belderix.view.helper;

import android.graphics.DashPathEffect;

/**
 * Interface for the linechart and scatterchart (and candlestickchart) class.
 */
public interface ILineScatter {

    /**
     * returns true if the vertical highlight indicator line is enabled (drawn)
     */
    boolean isVerticalHighlightIndicatorEnabled();

    /**
     * returns true if the horizontal highlight indicator line is enabled (drawn)
     */
    boolean isHorizontalHighlightIndicatorEnabled();

    /**
     * Returns the DashPathEffect that is set for indicator lines rendered for
     * this DataSet.
     */
    DashPathEffect getDashPathEffectHighlight();
    
    /**
     * Returns the color set for the highlight lines.
     */
    int getHighLightColor();
    
    /**
     * Returns the stroke-width of the highlight lines.
     */
    float getHighlightLineWidth();
}
