/*
 * Collects highlight requests first and acts on them only in show. Each addHighLight stores a view
 * id, a tip layout, a placement and a shape. show looks those views up in the activity's window,
 * turns their positions into rects relative to the decor view, and hands them to a single
 * HightLightView overlay laid over the whole decor. The overlay field also serves as the showing
 * flag, so a repeated show or remove is ignored. intercept is read only in show, while autoRemove
 * and the callbacks are read when their events happen.
 */
package com.belderix.view.guideview;

import android.app.Activity;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belderix.view.guideview.interfaces.HighLightInterface;
import com.belderix.view.guideview.position.OnBaseCallback;
import com.belderix.view.guideview.shape.BaseLightShape;
import com.belderix.view.guideview.view.HightLightView;

import java.util.ArrayList;
import java.util.List;

/**
 * First-use guide over an activity: dims the screen, leaves the given views lit and puts a tip
 * layout beside each. A tap reports to the click callback, and with autoRemove also closes the
 * guide; with intercept the guide keeps taps from reaching the screen below.
 */
public class HighLight {

    private final Activity activity;
    private final List<Light> lights = new ArrayList<>();
    /**
     * Default true: a tap closes the guide after clickCallback has run.
     */
    private boolean autoRemove = true;
    /**
     * Default true: the overlay swallows taps.
     */
    private boolean intercept = true;
    private HighLightInterface.OnClickCallback clickCallback;
    private HighLightInterface.OnRemoveCallback removeCallback;
    private HighLightInterface.OnShowCallback showCallback;
    /**
     * Non-null exactly while the overlay is shown; remove sets it back to null.
     */
    private HightLightView hightLightView;

    public HighLight(Activity activity) {
        this.activity = activity;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public HighLight setOnRemoveCallback(HighLightInterface.OnRemoveCallback removeCallback) {
        this.removeCallback = removeCallback;
        return this;
    }

    public HighLight setOnShowCallback(HighLightInterface.OnShowCallback showCallback) {
        this.showCallback = showCallback;
        return this;
    }

    /**
     * Lights the view with viewId and shows the tip layout tipLayoutId where position puts it.
     */
    public HighLight addHighLight(int viewId, int tipLayoutId, OnBaseCallback position, BaseLightShape shape) {
        // Requests keep their order and are not merged, so the same id added twice draws two holes
        // and two tips. A request added while the guide is showing takes effect only after remove
        // and a new show.
        lights.add(new Light(viewId, tipLayoutId, position, shape));
        return this;
    }

    public boolean isShowing() {
        return hightLightView != null;
    }

    public void show() {
        if (hightLightView != null) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        hightLightView = new HightLightView(activity);
        int[] decorLocation = new int[2];
        // Subtracting the decor's own window position gives coordinates in the overlay's frame,
        // since the overlay fills the decor; for example, a decor at (0, 50) and a 100x60 view at
        // (40, 300) give rect (40, 250, 140, 310).
        decor.getLocationInWindow(decorLocation);
        for (Light light : lights) {
            View target = decor.findViewById(light.viewId);
            // A view that is missing or not laid out yet gets no highlight.
            if (target == null || target.getWidth() == 0) {
                continue;
            }
            int[] location = new int[2];
            target.getLocationInWindow(location);
            RectF rect = new RectF(location[0] - decorLocation[0], location[1] - decorLocation[1],
                    location[0] - decorLocation[0] + target.getWidth(), location[1] - decorLocation[1] + target.getHeight());
            hightLightView.addLight(rect, light.shape);
            // Inflated against the overlay but not attached; the tip root's width, height and
            // margins from XML are then replaced by lp, so every tip wraps its content.
            View tip = LayoutInflater.from(activity).inflate(light.tipLayoutId, hightLightView, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The placement strategy sets the gravity and margins of lp from the rect and the
            // decor size.
            light.position.place(rect, decor.getWidth(), decor.getHeight(), lp);
            hightLightView.addView(tip, lp);
        }
        hightLightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onClick();
                }
                if (autoRemove) {
                    // remove runs after the click callback, so the callback still sees isShowing()
                    // as true.
                    remove();
                }
            }
        });
        // Without intercept the overlay does not take taps, so they reach the screen below.
        hightLightView.setClickable(intercept);
        // Added last as a child of the decor, so it draws above all of the content.
        decor.addView(hightLightView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Called even when no view was found, in which case the overlay is dim everywhere and has
        // no tips.
        if (showCallback != null) {
            showCallback.onShow(hightLightView);
        }
    }

    public void remove() {
        if (hightLightView == null) {
            return;
        }
        // The parent is looked up rather than assumed to be the decor, and skipped when null, so
        // remove also works if the overlay is already detached.
        ViewGroup parent = (ViewGroup) hightLightView.getParent();
        if (parent != null) {
            parent.removeView(hightLightView);
        }
        // Cleared before the remove callback, so a callback that calls show again builds a fresh
        // overlay.
        hightLightView = null;
        if (removeCallback != null) {
            removeCallback.onRemove();
        }
    }

    /**
     * A stored request; views are resolved only at show time, so an id may name a view that did
     * not exist yet when it was added.
     */
    private static class Light {
        final int viewId;
        final int tipLayoutId;
        final OnBaseCallback position;
        final BaseLightShape shape;

        Light(int viewId, int tipLayoutId, OnBaseCallback position, BaseLightShape shape) {
            this.viewId = viewId;
            this.tipLayoutId = tipLayoutId;
            this.position = position;
            this.shape = shape;
        }
    }
}
