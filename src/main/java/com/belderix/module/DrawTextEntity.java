/*
 * Pairs a Point with a text, both set only in the constructor; the Point is kept as passed, so
 * changes to it outside show here.
 */
package com.belderix.module;

import android.graphics.Point;

/**
 * A text to draw onto a picture at a point.
 */
public class DrawTextEntity {
    private Point point;
    private String text;

    public Point getPoint() { return point; }
    public String getText() { return text; }

    public DrawTextEntity(Point point, String text) {
        this.point = point;
        this.text = text;
    }
}
