/*
 * Second subscription step: prefills a form from the host activity's entity and chosen payment,
 * then checks the user's name, phone number and ID number. If they pass, it stores them on the
 * activity and moves on. After view injection, initViews copies the entity, pay type and amount
 * and fills the fields. The btAgree click handler validates the input and asks the listener to
 * show the fragment at index 2.
 */
package com.belderix.fragment.subscription;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.subscription.TouGuEntity;
import com.belderix.utils.ProvingUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_subsription_step_two)
public class SubscriptionStepTwoFragment extends BaseSubscriptionFragment {
    @ViewById
    Button btAgree;

    @ViewById
    EditText etName;

    @ViewById
    EditText etPhoneNum;

    @ViewById
    EditText etCardId;

    @ViewById
    TextView serviceType;

    @ViewById
    TextView serviceTime;

    @ViewById
    TextView serviceMoney;

    private String serviceNameStr;
    private String userName;
    private String phoneNumber;

    private String cardId;

    @AfterViews
    void initViews() {
        // These values come from the host activity; when the entity is null nothing is prefilled
        // and the service summary keeps its layout text.
        touGuEntity = mActivity.getEntity();
        payType = mActivity.getPayType();
        payMoney = mActivity.getPayMoney();
        if (touGuEntity != null) {
            if (touGuEntity.getUserSecuritySet() != null) {
                // Mobile and name are written only when nonempty, so empty stored values never
                // overwrite what the field already holds.
                if (!TextUtils.isEmpty(touGuEntity.getUserSecuritySet().getMobile())) {
                    etPhoneNum.setText(touGuEntity.getUserSecuritySet().getMobile());
                }
                if (!TextUtils.isEmpty(touGuEntity.getUserSecuritySet().getName())) {
                    etName.setText(touGuEntity.getUserSecuritySet().getName());
                }
            }
            if (touGuEntity.getServer() != null) {
                serviceNameStr = StringUtils.returnStr(touGuEntity.getServer().getServerName());
                serviceType.setText(serviceNameStr);
            }
            serviceTime.setText(payType);
            // The amount is shown as the number plus a fixed suffix; for example, 300 becomes
            // "300" followed by that suffix.
            serviceMoney.setText(payMoney + "元");
        }
    }


    TouGuEntity touGuEntity;
    String payType;
    long payMoney;

    @Click
    void btAgree() {
        // Without a listener the click does nothing, not even validation.
        if (iSubscriptionFragment != null) {
            userName = etName.getText().toString();
            phoneNumber = etPhoneNum.getText().toString();
            cardId = etCardId.getText().toString();
            // All three fields must be nonempty; beyond that, only the card ID goes through a
            // format check, in ProvingUtil.isValidCardId.
            if (TextUtils.isEmpty(userName) ||
                    TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(cardId)) {
                ToastUtil.showToastShort(getActivity(), "请将信息填写完整");
            } else {
                if (!ProvingUtil.isValidCardId(cardId)){
                    ToastUtil.showToastShort(getActivity(), "证件号不正确");
                } else {
                    // The values are stored on the activity before switching, so they are already
                    // set when the fragment at index 2 is selected.
                    mActivity.setUserName(userName);
                    mActivity.setPhoneNumber(phoneNumber);
                    mActivity.setCardId(cardId);
                    iSubscriptionFragment.selectFragment(2, true);
                }
            }
        }
    }
}
