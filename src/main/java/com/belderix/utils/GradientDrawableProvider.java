/*
 * Fluent builder for a GradientDrawable: each setter changes the current drawable and returns this
 * for chaining, provider hands out that same instance, and reSet swaps in a new one. Setters
 * called after provider still change the drawable already handed out until reSet runs.
 */
package com.belderix.utils;

import android.graphics.drawable.GradientDrawable;

public class GradientDrawableProvider {

    private GradientDrawable gd = new GradientDrawable();

    /**
     * 从新加载
     */
    public void reSet() {
        gd = new GradientDrawable();
    }

    /**
     * 设置边框
     */
    public GradientDrawableProvider setStroke(int width, int color) {
        gd.setStroke(width, color);
        return this;
    }

    /**
     * 设置弧度
     */
    public GradientDrawableProvider setCornerRadius(float radius) {
        gd.setCornerRadius(radius);
        return this;
    }

    /**
     * 设置背景色
     */
    public GradientDrawableProvider setBgColor(int color) {
        gd.setColor(color);
        return this;
    }

    public GradientDrawable provider() {
        return gd;
    }

}
