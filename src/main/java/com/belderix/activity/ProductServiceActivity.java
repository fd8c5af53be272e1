/*
 * Shows the user's current product service. initViews shows a loading dialog and calls
 * mControl.getMyService(); onNetSuccess then takes the ServiceEntity stored in mModel under key 1
 * and fills in the name, price, unit, image, cycle and status. If the user has no product, a toast
 * says there is no service. The contract and risk-disclosure links are shown only when a contract
 * URL exists, and tapping them opens the URL in a news detail screen.
 */
package com.belderix.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.module.ServiceEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.ToastUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_product_service)
public class ProductServiceActivity extends BaseActivity<SingleControl> {

    @ViewById
    TextView timeDesc;

    @ViewById
    ImageView imgPserver;
    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    TextView name;
    @ViewById
    TextView money;
    @ViewById
    TextView time;
    @ViewById
    TextView tvStates;
    @ViewById
    TextView serviceStatus;
    @ViewById
    TextView timeDescTitle;
    @ViewById
    TextView serviceStatusTitle;
    @ViewById
    TextView nameTitle;
    @ViewById
    TextView timeTitle;
    @ViewById
    TextView moneyTitle;
    @ViewById
    TextView showContract;
    @ViewById
    TextView showRiskTip;
    /**
     * Set by onNetSuccess; the click handlers read it.
     */
    private ServiceEntity entity;

    @AfterViews
    void initViews() {
        titleBar.showTitle("产品服务");
        UiShowUtil.showDialog(this, true);
        mControl.getMyService();
    }

    public void onNetSuccess() {
        UiShowUtil.cancelDialog();
        // The dialog is dismissed first, so a null entity just leaves the views empty.
        entity = (ServiceEntity) mModel.get(1);
        if (entity != null) {
            if (entity.isHasProduct()) {
                // The field titles appear only once there is a product to fill them.
                timeDescTitle.setVisibility(View.VISIBLE);
                serviceStatusTitle.setVisibility(View.VISIBLE);
                nameTitle.setVisibility(View.VISIBLE);
                timeTitle.setVisibility(View.VISIBLE);
                moneyTitle.setVisibility(View.VISIBLE);

                name.setText(entity.getProductName());
                // The price is shown followed by the yuan suffix; for example, 99 is shown as
                // "99元".
                money.setText(entity.getPrice() + "元");
                time.setText(entity.getServiceUnit());
                ImageLoader.getInstance().showImage(entity.getServicingImage(), imgPserver);
                timeDesc.setText(entity.getServiceCycle());

                // tvStates shows only the state, while serviceStatus adds the remaining time on a
                // second line; for example, "服务中" with "剩余10天" becomes "服务中\n剩余10天".
                String status = entity.getServiceState();

                if (status != null) {
                    tvStates.setText(status);
                }
                if (!TextUtils.isEmpty(entity.getServiceLeft())) {
                    status += "\n" + entity.getServiceLeft();
                }
                serviceStatus.setText(status);

                // The contract URL alone decides whether both links are visible.
                if (TextUtils.isEmpty(entity.getContractUrl())) {
                    showContract.setVisibility(View.GONE);
                    showRiskTip.setVisibility(View.GONE);
                } else {
                    showContract.setVisibility(View.VISIBLE);
                    showRiskTip.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.showToastShort(this, "暂无服务");
            }
        }
    }

    @Click
    void showContract() {
        // The contract opens only when its URL is present, with "我的合同" as the screen title.
        if (entity.getContractUrl() != null) {
            ActivityUtil.goNewsDetailV3(this, "我的合同", entity.getContractUrl(), false, false, -4, true);
        }
    }

    @Click
    void showRiskTip() {
        // The risk page opens only when its own URL is present.
        if (entity.getRiskTipUrl() != null) {
            ActivityUtil.goNewsDetailV3(this, "我的风险揭示书", entity.getRiskTipUrl(), false, false, -4, true);
        }
    }
}
