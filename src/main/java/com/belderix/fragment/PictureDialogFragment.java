/*
 * Shows an array of image addresses in a ViewPager laid over a black full-screen dialog, one
 * ImageView per page, loaded by ImageLoader. The adapter creates and removes page views as the
 * user swipes, and tapping any page dismisses the dialog. The array travels in the fragment's
 * arguments, so it is still there when the dialog is recreated.
 */
package com.belderix.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belderix.utils.ImageLoader;

/**
 * Full-screen viewer of the given picture addresses, one per page, opening on the first; a tap on
 * a picture closes it.
 */
public class PictureDialogFragment extends DialogFragment {
    private static final String KEY_IMAGES = "images";

    public static PictureDialogFragment newInstance(String[] images) {
        PictureDialogFragment f = new PictureDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray(KEY_IMAGES, images);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the full-screen black theme without a title applies before the dialog
        // is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String[] images = getArguments().getStringArray(KEY_IMAGES);
        ViewPager pager = new ViewPager(getActivity());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null array gives an empty pager instead of an error.
                return images == null ? 0 : images.length;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                ImageView iv = new ImageView(getActivity());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> dismiss());
                ImageLoader.getInstance().showImage(images[position], iv);
                // The page must be added to the parent here; the pager tracks it by the returned
                // object, which isViewFromObject matches by identity.
                parent.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object object) {
                // Pages leaving the pager's kept range are removed; if the user swipes back they
                // are rebuilt and their image loaded again.
                parent.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        return pager;
    }
}
