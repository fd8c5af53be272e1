/*
 * Takes everything it shows from its arguments Bundle, falling back to an empty one, so missing
 * arguments show blanks and zeros. onStart fills the text views each time the fragment becomes
 * visible. onBuyClicked checks the entered count against maxCount, asks for confirmation in an
 * AlertTiaocang dialog, and sends the buy request only on confirmation. A successful buy closes
 * the whole activity.
 */
package com.belderix.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.belderix.net.Http;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.AlertTiaocang;
import com.belderix.view.SellBuyTopView;

/**
 * The buy side of re-balancing a portfolio: shows the stock given in the arguments ("id" of the
 * portfolio, "code", "name", "price", "holding", "maxCount") and, once confirmed, buys the count
 * entered for the portfolio.
 */
public class TiaocangBuyFragment extends Fragment {

    /**
     * View references for the screen; onStart writes the first four, and onBuyClicked reads
     * countText.
     */
    TextView nameText, priceText, limitUpText, limitDownText, holdingText, maxCountText, countText;
    TextView costText, marketValueText, profitText, contextText;
    SellBuyTopView topView;

    @Override
    public void onStart() {
        super.onStart();
        // With the fallback Bundle, getString returns null, which becomes an empty string, and
        // getInt returns 0.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        nameText.setText(StringUtils.nullToEmpty(args.getString("name")));
        priceText.setText(StringUtils.nullToEmpty(args.getString("price")));
        holdingText.setText(String.valueOf(args.getInt("holding")));
        maxCountText.setText(String.valueOf(args.getInt("maxCount")));
    }

    void onBuyClicked() {
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int count = 0;
        try {
            count = Integer.parseInt(countText.getText().toString().trim());
        } catch (NumberFormatException e) {
            // left at 0, refused below
        }
        // Accepts 1 through maxCount inclusive: with maxCount 300, a count of 300 passes and 0 or
        // 301 show the toast. With no maxCount argument the limit is 0, so every count is refused.
        if (count <= 0 || count > args.getInt("maxCount")) {
            UiShowUtil.showToast(getActivity(), "请输入可买数量");
            return;
        }
        // Copied into a final local so the dialog's click listener can use it.
        final int buyCount = count;
        new AlertTiaocang.Builder(getActivity())
                .setContent("买入", args.getString("name"), args.getString("code"), args.getString("price"), String.valueOf(buyCount), "")
                .setLeftButtonText("取消", null)
                .setRightButtonText("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The loading indicator is shown before the request is sent.
                        UiShowUtil.showLoading(getActivity(), true);
                        // Sends the portfolio id, the stock code and the checked count.
                        Http.buyStock(args.getLong("id"), args.getString("code"), buyCount, new Http.Callback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean obj) {
                                super.onSuccess(obj);
                                UiShowUtil.showToast(getActivity(), "买入成功");
                                getActivity().finish();
                            }
                        });
                    }
                })
                .create().show();
    }
}
