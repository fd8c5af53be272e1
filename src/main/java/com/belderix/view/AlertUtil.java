/*
 * Shows two kinds of single-button dialogs built from layout resources. Each has a transparent
 * window background inset at the sides and a rounded container. Both methods follow the same
 * order: show the dialog first, then style its window and fill its text views, because the
 * dialog's views are looked up only after it has been shown.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.ScreenUtil;

public class AlertUtil {

    public static void showOkDialog(Context mContext, String txt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setView(R.layout.alert_ok);
        AlertDialog dialog = builder.show();

        GradientDrawable windowGd = new GradientDrawable();
        windowGd.setColor(Color.TRANSPARENT);
        // The side insets are 43 dp converted to pixels. At density 3 this is 129 px on each side,
        // which narrows the dialog.
        int inset = (int) (43 * ScreenUtil.getScreenDensity());
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new InsetDrawable(windowGd, inset, 0, inset, 0));

        GradientDrawable dialogGd = new GradientDrawable();
        dialogGd.setColor(Color.WHITE);
        dialogGd.setCornerRadius(5 * ScreenUtil.getScreenDensity());
        // The rounded white background goes on the layout's container view rather than the window,
        // so its corners show against the transparent inset.
        window.findViewById(R.id.container).setBackgroundDrawable(dialogGd);

        ((TextView) dialog.findViewById(R.id.textView)).setText(txt);
        // The button only dismisses the dialog; no result is reported to the caller.
        dialog.findViewById(R.id.btOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public static void showLiveDialog(Context mContext, String title, String content, String txt){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setView(R.layout.alert_live);
        AlertDialog dialog = builder.show();

        GradientDrawable windowGd = new GradientDrawable();
        windowGd.setColor(Color.TRANSPARENT);
        int inset = (int) (43 * ScreenUtil.getScreenDensity());
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new InsetDrawable(windowGd, inset, 0, inset, 0));

        GradientDrawable dialogGd = new GradientDrawable();
        // Unlike showOkDialog, the container fill here is transparent rather than white.
        dialogGd.setColor(Color.TRANSPARENT);
        dialogGd.setCornerRadius(5 * ScreenUtil.getScreenDensity());
        window.findViewById(R.id.containe).setBackgroundDrawable(dialogGd);

        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.tvLivetime)).setText(txt);
        ((TextView) dialog.findViewById(R.id.tvContent)).setText(content);
        dialog.findViewById(R.id.btOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             dialog.dismiss();
            }
        });
    }

}
