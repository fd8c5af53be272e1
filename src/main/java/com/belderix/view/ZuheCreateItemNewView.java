/*
 * Renders a portfolio row with its name, subscriber count, start date, price, day and month
 * profit, net value and two action buttons. setData stores the portfolio in a field that the
 * shared click listener reads: the first button opens the detail screen, and the second asks for
 * confirmation and then stops the portfolio over Http. A status below 2 counts as active;
 * otherwise both buttons turn gray and clicks on them do nothing. After a successful stop, the
 * listener sets status 5 and calls setData again, so the row greys itself out.
 */
package com.belderix.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.PortFolio;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.ViewUtils;

public class ZuheCreateItemNewView extends RelativeLayout {
    private Dialog dialog;
    private TextView titleView;
    private TextView timeView;
    private TextView netValueView;
    private TextView buyPriceView;
    private TextView dayProfitView;
    private TextView monthProfitView;
    private PortFolio portFolio;
    private TextView subscribeView;
    private CircleAngleTitleView buttonView;
    private CircleAngleTitleView stopView;

    public ZuheCreateItemNewView(Context context) {
        super(context);
        initViews(context);
    }

    public ZuheCreateItemNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ZuheCreateItemNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.list_item_zuhe_create_new_view, this);

        titleView = (TextView) findViewById(R.id.item_title);
        subscribeView = (TextView) findViewById(R.id.item_subscribe);

        timeView = (TextView) findViewById(R.id.item_time);
        buyPriceView = (TextView) findViewById(R.id.item_buy_price);

        dayProfitView = (TextView) findViewById(R.id.item_dayProfit);
        monthProfitView = (TextView) findViewById(R.id.item_monthProfit);
        netValueView = (TextView) findViewById(R.id.item_netValue);

        buttonView = (CircleAngleTitleView) findViewById(R.id.item_button);
        stopView = (CircleAngleTitleView) findViewById(R.id.item_stop);
    }

    public void setData(PortFolio portFolio) {
        // The portfolio is stored before the id check, so one with id 0 still drives the buttons
        // and their clicks.
        this.portFolio = portFolio;
        if (portFolio != null && portFolio.id != 0) {
            titleView.setText(StringUtils.toText(portFolio.name));
            subscribeView.setText(portFolio.subCount + "人订阅");

            timeView.setText("开始时间：" + portFolio.startDate);
            buyPriceView.setText("定价：" + StringUtils.toText(portFolio.price));

            dayProfitView.setText(StringUtils.toText(portFolio.profitVal));
            // The text colour comes from ViewUtils.getProfitColor for the same value that is
            // displayed.
            dayProfitView.setTextColor(ViewUtils.getProfitColor(getContext(), portFolio.profitVal));

            monthProfitView.setText(StringUtils.toText(portFolio.monthProfit));
            monthProfitView.setTextColor(ViewUtils.getProfitColor(getContext(), portFolio.monthProfit));

            netValueView.setText(StringUtils.toText(portFolio.netVal));
        }

        // This runs even when the id is 0; a null portfolio has no status to show.
        if (portFolio == null)
            return;
        // Example: status 1 gives a blue detail button and a red stop button; status 2 or 5 makes
        // both gray.
        buttonView.setBackAndFrameColor(getResources().getColor(portFolio.status < 2 ? R.color.blue_38AAFF : R.color.gray_969696));
        buttonView.setOnClickListener(clickListener);

        stopView.setBackAndFrameColor(getResources().getColor(portFolio.status < 2 ? R.color.red_FD4E4E : R.color.gray_969696));
        stopView.setOnClickListener(clickListener);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (portFolio == null)
                return;
            if (v.getId() == R.id.item_button) {
                if(portFolio.status < 2)
                    ActivityUtil.goPortfolioDetail((Activity) getContext(), portFolio.id);
            } else if (v.getId() == R.id.item_stop) {

                if(portFolio.status >= 2)
                    return;
                
                // Only one confirmation dialog is kept. An open one is closed before the next is
                // built, so dialogs do not stack.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                // The negative button has no listener, so cancel only closes the dialog.
                dialog = new Alert.Builder(getContext()).setMessage("确认将组合 " + portFolio.name + " 终止？").setPositiveButton(R.string.assent, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The loading indicator is shown before the request starts; the callback
                        // shown here handles only success.
                        UiShowUtil.showLoading(getContext(), true);
                        Http.stopPortfolio(portFolio.id, new Http.Callback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                super.onSuccess(response);
                                // Status 5 is at least 2, so rebinding greys out both buttons and
                                // later clicks on them return early.
                                portFolio.status = 5;
                                setData(portFolio);
                            }
                        });
                    }
                }).setPositiveButtonColor(getResources().getColor(R.color.blue_3E74F6)).setNegativeButton(R.string.cancel, null).create();
                dialog.show();
            }
        }
    };
}
