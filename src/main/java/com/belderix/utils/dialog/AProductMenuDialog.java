/*
 * Shows a bottom-sheet menu of actions for one product: notices, video, complaint call, service
 * call and product intro, plus cancel. The constructor builds the layout and registers this object
 * as the listener for every row. setData supplies the ProductInfoV4 that fills the complaint
 * number, sets the video row's visibility and drives every click. Until setData has been given a
 * non-null product, clicks do nothing and the sheet stays open, cancel included.
 */
package com.belderix.utils.dialog;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.common.Common;
import com.belderix.module.ProductInfoV4;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.TelUtil;

//=================================================================================================================
public class AProductMenuDialog implements View.OnClickListener {
    //-------------------------------------------------------------------------------
    private BottomSheetDialog dialog;
    private LinearLayout parentView;

    private TextView noticeView;

    private TextView videoView;

    private View touSuViewContainer;
    private TextView touSuTextView;

    private TextView keFuView;
    private TextView productIntroView;

    private Button cancelView;

    private Activity mActivity;
    /**
     * Stays null until setData receives a product; a later call with null keeps the previous one.
     */
    private ProductInfoV4 productInfo;

    //---------------------------------------------------------------------------------------
    public AProductMenuDialog(Activity mActivity) {
        this.mActivity = mActivity;

        dialog = new BottomSheetDialog(mActivity);
        dialog.setContentView(R.layout.dialog_product_menu);

        parentView = (LinearLayout) dialog.findViewById(R.id.parentView);
        noticeView = (TextView) dialog.findViewById(R.id.noticeView);
        videoView = (TextView) dialog.findViewById(R.id.videoView);

        // Looked up without a cast because only its click listener is needed, whatever view type
        // the layout uses.
        touSuViewContainer = dialog.findViewById(R.id.touSuViewContainer);
        touSuTextView = (TextView) dialog.findViewById(R.id.touSuTextView);

        keFuView = (TextView) dialog.findViewById(R.id.keFuView);
        productIntroView = (TextView) dialog.findViewById(R.id.productIntroView);

        cancelView = (Button) dialog.findViewById(R.id.cancelView);

        noticeView.setOnClickListener(this);
        videoView.setOnClickListener(this);
        touSuViewContainer.setOnClickListener(this);
        keFuView.setOnClickListener(this);
        productIntroView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        final float scale = mActivity.getResources().getDisplayMetrics().density;
        ShapeDrawable gd = new ShapeDrawable();
        // The height is the density plus 0.5 truncated, so density 3.0 gives 3 px; the filter
        // paints the shape light gray.
        gd.setIntrinsicHeight((int) (0.5f + scale));
        gd.setColorFilter(0xFFe2e2e2, PorterDuff.Mode.SRC_IN);
        parentView.setDividerDrawable(gd);
    }

    //---------------------------------------------------------------------------------------
    public AProductMenuDialog setData(ProductInfoV4 productInfo) {
        if (productInfo != null) {
            this.productInfo = productInfo;

            touSuTextView.setText(productInfo.getTelComplaint());
            // The video row only appears when the product reports a video; otherwise GONE removes
            // it from the layout.
            videoView.setVisibility(productInfo.isIsProductVideo() ? View.VISIBLE : View.GONE);
        }

        return this;
    }


    //---------------------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        if (productInfo != null) {
            switch (v.getId()) {
                case R.id.noticeView:
                    // The notice list is keyed by the product id.
                    ActivityUtil.goNoticeListActivity(mActivity,productInfo.getPid());
                    break;
                case R.id.videoView:
                    // Passes on the product's video info object as it is returned.
                    ActivityUtil.goVideoInfoActivity(mActivity, productInfo.getVedioInfo());
                    break;

                case R.id.touSuViewContainer:
                    // The complaint and service rows both open the dialer, each with its own
                    // number from the product.
                    TelUtil.goActionDial(mActivity, productInfo.getTelComplaint());
                    break;
                case R.id.keFuView:
                    TelUtil.goActionDial(mActivity, productInfo.getTelService());
                    break;
                case R.id.productIntroView:// 产品介绍
                    // Opens the product detail page, passing the product id through Common.getProductUrl
                    // together with the service number.
                    ActivityUtil.goNewsDetailV2(mActivity, 1, "详情",
                            Common.getProductUrl(productInfo.getPid()), productInfo.getTelService());
                    break;

                default:

                    break;
            }
            // Runs after any case, default and cancel included, so every click made while a
            // product is set closes the sheet.
            dialog.dismiss();
        }

    }

    //---------------------------------------------------------------------------------------
    public void show() {
        dialog.show();
    }
    //-------------------------------------------------------------------------------
}
