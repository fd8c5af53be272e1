/*
 * Account summary screen that loads two account records and a withdrawable amount and writes them
 * into seven amount views. initViews wires the title bar, reads the withdrawal message from online
 * config, shows the account button and withdrawal rows only to logged-in users, and starts
 * loadAccount. A successful load parses the "cny" and "vta" sub-objects and calls refreshAmounts;
 * failures show an error view whose click reloads. The title bar's right action opens account
 * settings with request code 13, and returning from it reloads the account. The account button
 * requests a withdrawal and, on true, shows a message dialog.
 */
package com.belderix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.belderix.R;
import com.belderix.module.AccountMessage;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.UserUtils;
import com.belderix.view.CircleAngleTitleView;
import com.belderix.view.TitleBar;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

@EActivity(R.layout.activity_my_account)
public class MyAccountActivity extends BaseActivity
{
    @ViewById
    ScrollView contentScroll;
    /**
     * refreshAmounts addresses these by index, 0 to 6, in exactly this id order, so reordering ids
     * changes which value lands in which view.
     */
    @ViewsById({R.id.my_account_balance_tx, R.id.my_account_inputs_tx, R.id.my_account_extracted_tx, R.id.my_account_virtual_tx,
        R.id.my_account_history_tx, R.id.my_account_virtual_extracted_tx, R.id.my_account_exchange_tx})
    List<TextView> amountViews;
    @ViewById
    CircleAngleTitleView accountButton;
    @ViewById
    TitleBar titleBar;

    @ViewById
    LinearLayout networkErrorLayout;
    @ViewById
    LinearLayout serviceErrorLayout;
    /**
     * Shown or hidden together with the account button, depending on login state.
     */
    @ViewsById({R.id.my_account_extracted_layout, R.id.my_account_virtual_extracted_layout, R.id.my_account_exchange_layout})
    List<RelativeLayout> extractLayouts;

    public NetErrorUtils netErrorUtils;

    /**
     * Text from online config; when empty, the withdrawal dialog falls back to a string resource.
     */
    private String withdrawalMessage;

    private String withdrawableAmount;
    private AccountMessage cnyAccount;
    private AccountMessage vtaAccount;

    private TitleBar.TitleBarClickListener titleBarListener = new TitleBar.TitleBarClickListener()
    {
        @Override
        public void onBarClick(boolean isLeft) {
            if (isLeft) {
                onBackPressed();
            } else {
                // Request code 13 must match the check in onActivityResult for the reload to
                // happen.
                ActivityUtil.goAccountSettings(MyAccountActivity.this, 13);
            }
        }
    };

    /**
     * Both error views are handled the same way: reset the error state and reload the account.
     */
    public View.OnClickListener accountErrorClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.error_network:
                    if (netErrorUtils != null) {
                        netErrorUtils.reset();
                    }
                    loadAccount();
                    break;
                case R.id.error_services:
                    if (netErrorUtils != null) {
                        netErrorUtils.reset();
                    }
                    loadAccount();
                    break;
            }
        }
    };


    private void loadAccount() {
        // The second argument passed to showLoading is true.
        UiShowUtil.showLoading(this, true);
        Http.getAccountInfo(new Http.Callback<JSONObject>()
        {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                if (netErrorUtils != null) {
                    netErrorUtils.showError(false);
                    // The content is hidden here only when the error helper exists.
                    contentScroll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                if (obj != null) {
                    // Either account can come back null; refreshAmounts then blanks that account's
                    // three views.
                    cnyAccount = TouguJsonObject.parseObject(obj, "cny", AccountMessage.class);
                    vtaAccount = TouguJsonObject.parseObject(obj, "vta", AccountMessage.class);
                    withdrawableAmount = obj.getString("currentCanWithdraw");
                    refreshAmounts();
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                super.onNetError(error);
                if (netErrorUtils != null) {
                    netErrorUtils.showError(true);
                }
                // Hides the amounts even when no error helper is present.
                contentScroll.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Expects all seven amount views to be found, since the binding skips missing ones and would
     * shift every later index.
     */
    private void refreshAmounts() {
        if (amountViews != null) {
            contentScroll.setVisibility(View.VISIBLE);
            if (cnyAccount != null) {
                // The first account's values are shown as plain numbers with a currency suffix.
                amountViews.get(0).setText(cnyAccount.balance + "元");
                amountViews.get(1).setText(cnyAccount.invested + "元");
                amountViews.get(2).setText(cnyAccount.historyWithdrawals + "元");
            } else {
                amountViews.get(0).setText("");
                amountViews.get(1).setText("");
                amountViews.get(2).setText("");
            }
            if (vtaAccount != null) {
                // The second account's values go through StringUtils.formatAmount before a unit
                // suffix is appended.
                amountViews.get(3).setText(StringUtils.formatAmount(vtaAccount.balance) + "金豆");
                amountViews.get(4).setText(StringUtils.formatAmount(vtaAccount.invested) + "金豆");
                amountViews.get(5).setText(StringUtils.formatAmount(vtaAccount.historyWithdrawals) + "金豆");
            } else {
                amountViews.get(3).setText("");
                amountViews.get(4).setText("");
                amountViews.get(5).setText("");
            }
            // Index 6 always gets the suffix, even when the amount is missing, after safeString
            // handles null.
            amountViews.get(6).setText(StringUtils.safeString(withdrawableAmount) + "元");
        }
    }

    @Click
    void onWithdrawClick() {
        Http.requestWithdrawal(new Http.Callback<Boolean>()
        {
            @Override
            public void onSuccess(Boolean obj) {
                super.onSuccess(obj);
                // The dialog appears only when the request reports true.
                if (obj) {
                    UiShowUtil.showMessageDialog(MyAccountActivity.this,
                        StringUtils.isNotEmpty(withdrawalMessage) ? withdrawalMessage : getString(R.string.user_cash_withdrawal_message));
                }
            }
        });
    }

    @AfterViews
    void initViews() {
        titleBar.setTitleBarClickListener(titleBarListener);
        // Read on each initViews call rather than cached across screens.
        withdrawalMessage = OnlineConfigAgent.getInstance().getConfigParams(this, "USER_CASH_WITHDRAWAL_MESSAGE");
        // One visibility value covers the account button and every withdrawal row, so all of them
        // toggle together.
        int visibility = UserUtils.isLoggedIn() ? View.VISIBLE : View.GONE;
        if (accountButton != null) {
            accountButton.setVisibility(visibility);
        }

        if (extractLayouts != null) {
            for (RelativeLayout layout : extractLayouts) {
                layout.setVisibility(visibility);
            }
        }

        // No list view is passed, so the helper only swaps between the two error layouts.
        netErrorUtils = new NetErrorUtils(networkErrorLayout, serviceErrorLayout, accountErrorClickListener, null);
        loadAccount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever resultCode settings returns.
        if (requestCode == 13) {
            loadAccount();
        }
    }
}
