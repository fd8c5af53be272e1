/*
 * Shows a bottom-sheet menu with a complaint phone row, a chat entry and a cancel button, all
 * routed to the one click handler on this object. The constructor inflates the layout, finds the
 * views and sets a thin gray divider. setTouSuTel then stores the number and decides whether the
 * phone row is shown, and show displays the sheet. The phone row and the chat entry both use the
 * number stored by setTouSuTel, so it needs to be called before the user can click.
 */
package com.belderix.utils.dialog;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.TelUtil;

//=================================================================================================================
public class AMainMenuDialog implements View.OnClickListener {
    //-------------------------------------------------------------------------------
    private BottomSheetDialog dialog;
    private LinearLayout parentView;

    private RelativeLayout touSuViewContainer;
    private TextView touSuTextView;
    private TextView chatView;

    private Button cancelView;

    private Activity mActivity;
    private String touSuTel;

    //---------------------------------------------------------------------------------------
    public AMainMenuDialog(Activity mActivity) {
        this.mActivity = mActivity;

        dialog = new BottomSheetDialog(mActivity);
        // The views are looked up through the dialog after this line, since findViewById only
        // finds them once the content view is set.
        dialog.setContentView(R.layout.dialog_main_menu);

        parentView = (LinearLayout) dialog.findViewById(R.id.parentView);

        touSuViewContainer = (RelativeLayout) dialog.findViewById(R.id.touSuViewContainer);
        touSuTextView = (TextView) dialog.findViewById(R.id.touSuTextView);
        chatView = (TextView) dialog.findViewById(R.id.chatView);


        cancelView = (Button) dialog.findViewById(R.id.cancelView);


        touSuViewContainer.setOnClickListener(this);
        chatView.setOnClickListener(this);

        cancelView.setOnClickListener(this);

        // Divider height is the density plus 0.5 truncated to int, so density 2.0 gives 2 px and
        // 0.75 gives 1 px; SRC_IN tints the shape solid light gray.
        final float scale = mActivity.getResources().getDisplayMetrics().density;
        ShapeDrawable gd = new ShapeDrawable();
        gd.setIntrinsicHeight((int) (0.5f + scale));
        gd.setColorFilter(0xFFe2e2e2, PorterDuff.Mode.SRC_IN);
        parentView.setDividerDrawable(gd);
    }

    //---------------------------------------------------------------------------------------
    public AMainMenuDialog setTouSuTel(String touSuTel) {
        this.touSuTel = touSuTel;

        // A null or empty number hides the whole complaint row.
        if (TextUtils.isEmpty(touSuTel)) {
            touSuViewContainer.setVisibility(View.GONE);
        } else {
            touSuViewContainer.setVisibility(View.VISIBLE);
            touSuTextView.setText(touSuTel);
        }

        // Returning this lets the caller chain setTouSuTel(...).show().
        return this;
    }

    //---------------------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        // The phone and chat actions run before the sheet is dismissed; touSuTel is still null
        // here if setTouSuTel was never called.
        switch (v.getId()) {
            case R.id.touSuViewContainer:// 投诉
                TelUtil.goActionDial(mActivity, touSuTel);
                dialog.dismiss();
                break;
            case R.id.chatView:// 其他问题
                ActivityUtil.goCustomServiceActivity(mActivity, touSuTel);
                dialog.dismiss();
                break;
            case R.id.cancelView:
                dialog.dismiss();
                break;
            default:

                break;
        }
    }

    //---------------------------------------------------------------------------------------
    public void show() {
        dialog.show();
    }
    //-------------------------------------------------------------------------------
}
