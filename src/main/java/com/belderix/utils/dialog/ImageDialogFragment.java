/*
 * Shows a bitmap full screen on black inside a dialog fragment. onCreateView builds the view in
 * code. The fragment is subscribed to the default EventBus only between onStart and onStop, and
 * onImageEvent puts each event's bitmap into the view on the main thread. An event posted before
 * the dialog starts or after it stops is not received, so the bitmap has to be posted once the
 * dialog is showing. A tap anywhere dismisses.
 */
package com.belderix.utils.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belderix.event.ImageDialogEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Enlarged preview of a picture: the picture arrives afterwards as an ImageDialogEvent while the
 * dialog is showing; a tap closes it.
 */
public class ImageDialogFragment extends DialogFragment {
    private ImageView imageView;

    public static ImageDialogFragment newInstance() {
        return new ImageDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new ImageView(getActivity());
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dismiss());
        return imageView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber is registered twice. The check keeps a repeated
        // onStart from doing that.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageEvent(ImageDialogEvent event) {
        if (imageView != null && event.getBitmap() != null) {
            imageView.setImageBitmap(event.getBitmap());
        }
    }
}
