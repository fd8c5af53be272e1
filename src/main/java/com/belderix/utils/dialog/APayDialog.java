/*
 * Wraps a bottom sheet that shows the pay layout. It offers a chainable setData, a click handler
 * that dismisses the sheet, and show to display it.
 */
package com.belderix.utils.dialog;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import com.belderix.R;

//=================================================================================================================
public class APayDialog implements View.OnClickListener {
    //-------------------------------------------------------------------------------
    private BottomSheetDialog dialog;

    private TextView remainingTimeView;
    private TextView moneyView;
    private TextView descView;
    private TextView confirmPayView;

    private Activity mActivity;

    //---------------------------------------------------------------------------------------
    public APayDialog(Activity mActivity) {
        this.mActivity = mActivity;

        dialog = new BottomSheetDialog(mActivity);
        dialog.setContentView(R.layout.dialog_pay);

    }

    //---------------------------------------------------------------------------------------
    public APayDialog setData() {

        // Returns this without changing any state, so calls like new
        // APayDialog(activity).setData().show() can be chained.
        return this;
    }


    //---------------------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        // Dismisses the sheet for whatever view was clicked; the clicked view's id is not checked.
        dialog.dismiss();
    }

    //---------------------------------------------------------------------------------------
    public void show() {
        // Displays the sheet with the layout set in the constructor.
        dialog.show();
    }
    //-------------------------------------------------------------------------------
}
