/*
 * Toggles visibility between a content view and two error views. showError and hideError do the
 * work, and the other public methods are aliases of them. The constructor wires the same retry
 * listener to both error views, and any view may be null and is then skipped.
 */
package com.belderix.utils;

import android.view.View;

/**
 * Swaps a list for one of two error views: "no network" or "server not answering". Tapping an
 * error view calls the given listener, which usually hides the error and loads again.
 */
public class NetErrorUtils {
    private final View networkErrorView;
    private final View serverErrorView;
    private final View contentView;

    /** contentView (the list) may be null; it is hidden while an error shows. */
    public NetErrorUtils(View networkErrorView, View serverErrorView, View.OnClickListener listener, View contentView) {
        this.networkErrorView = networkErrorView;
        this.serverErrorView = serverErrorView;
        this.contentView = contentView;
        if (networkErrorView != null) networkErrorView.setOnClickListener(listener);
        if (serverErrorView != null) serverErrorView.setOnClickListener(listener);
    }

    /** Shows the network error view when isNetworkError, else the server error view. */
    public void showError(boolean isNetworkError) {
        // Exactly one error view becomes visible and the other is set GONE, so switching from a
        // network error to a server error needs no hide call in between.
        setVisible(networkErrorView, isNetworkError);
        setVisible(serverErrorView, !isNetworkError);
        setVisible(contentView, false);
    }

    public void showErrorView(boolean isNetworkError) {
        showError(isNetworkError);
    }

    public void showNetError(boolean isNetworkError) {
        showError(isNetworkError);
    }

    public void hideError() {
        setVisible(networkErrorView, false);
        setVisible(serverErrorView, false);
        setVisible(contentView, true);
    }

    public void hideErrorView() {
        hideError();
    }

    public void hideErrorViews() {
        hideError();
    }

    public void reset() {
        hideError();
    }

    private static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
