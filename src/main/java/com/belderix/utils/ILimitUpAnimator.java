/*
 * Start and stop contract for an animation that callers can switch on and off.
 */
package com.belderix.utils;

/**
 * 封板Animator
 */
public interface ILimitUpAnimator {
    void startAnimate();
    void stopAnimate();
}
