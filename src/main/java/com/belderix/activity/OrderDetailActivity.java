/*
 * Shows the detail of one order identified by the code extra. After injection, initViews sets up
 * two three-column grids, shows a progress dialog and requests the order detail. onSuccess fills
 * the status rows, the channel and topic grids, the amount, order number, times, team and contact
 * rows. getSpannableString builds each "label + value" line so that only the value is colored.
 */
package com.belderix.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.OrderItemEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.DateUtils;
import com.belderix.utils.DoubleUtil;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.TelUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.utils.recyclerview.decoration.ASimpleItemDecoration;
import com.belderix.view.BorderTextView;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_detail)
public class OrderDetailActivity extends BaseActivity {
    /**
     * Injected from the launching intent and passed unchanged as the only argument of the detail
     * request.
     */
    @Extra
    String code;

    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    TextView signDescView;
    @ViewById
    TextView orderStatusTv;
    @ViewById
    TextView createTimeView;
    @ViewById
    TextView payTimeView;
    @ViewById
    TextView signTimeView;
    @ViewById
    RecyclerView channelRv;
    @ViewById
    RecyclerView topicRv;
    @ViewById
    TextView moneyTv;
    @ViewById
    TextView orderNoTv;
    @ViewById
    TextView orderTimeTv;
    @ViewById
    TextView orderRefusedTv;
    @ViewById
    TextView orderBelongsToTv;
    @ViewById
    TextView orderKeFu;
    @ViewById
    View lineView;
    @ViewById
    LinearLayout channelContainerView;
    @ViewById
    LinearLayout topicContainerView;

    @AfterViews
    void initViews() {
        titleBar.showTitle("订单详情");
        // Shown before the request starts and dismissed as the first step of onSuccess.
        UiShowUtil.showDialog(this, true);

        channelRv.setLayoutManager(new GridLayoutManager(this, 3));
        // Spacing is 10 dp rounded to pixels: at density 2.75, 10 * 2.75 + 0.5 = 28.0, giving 28
        // px.
        channelRv.addItemDecoration(new ASimpleItemDecoration((int) (10.0f * ScreenUtil.getScreenDensity() + 0.5f), (int) (10.0f * ScreenUtil.getScreenDensity() + 0.5f), false, false));

        topicRv.setLayoutManager(new GridLayoutManager(this, 3));
        topicRv.addItemDecoration(new ASimpleItemDecoration((int) (10.0f * ScreenUtil.getScreenDensity() + 0.5f), (int) (10.0f * ScreenUtil.getScreenDensity() + 0.5f), false, false));

        // The request is bound to the activity lifecycle, and handleWebDataLevelOne sits between
        // the raw call and an observer typed to OrderItemEntity.
        WebServiceManager.getInstance().getApiGetService().getOrderDetail((code))
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelOne())
                .subscribe(new WebObserver<OrderItemEntity>(this) {

                    @Override
                    public void onSuccess(OrderItemEntity entity) {
                        UiShowUtil.cancelDialog();
                        if (entity != null) {
                            createTimeView.setText(DateUtils.getDateStr(entity.getCreateTime(), "MM-dd HH:mm"));
                            payTimeView.setText(DateUtils.getDateStr(entity.getAuditPayedTime(), "MM-dd HH:mm"));
                            // Status precedence: a refund wins over statusNow. statusNow == 1
                            // shows the signed time. Any other value shows the unknown-status text
                            // and leaves signTimeView unset.
                            if (entity.isHasRefund()) {
                                signDescView.setText("退款完成");
                                orderStatusTv.setText("退款完成");
                                signTimeView.setText(DateUtils.getDateStr(entity.getRefundFinishTime(), "MM-dd HH:mm"));
                            } else if (entity.getStatusNow() == 1) {
                                signTimeView.setText(DateUtils.getDateStr(entity.getAuditSignedTime(), "MM-dd HH:mm"));
                                // timeEnd is compared with System.currentTimeMillis(), so it is
                                // treated as epoch milliseconds.
                                if (entity.getTimeEnd() < System.currentTimeMillis()) {
                                    signDescView.setText("签约完成");
                                    orderStatusTv.setText("签约完成");

                                } else {
                                    signDescView.setText("签约完成");
                                    orderStatusTv.setText("签约完成");
                                }
                            } else {
                                signDescView.setText("未知状态");
                                orderStatusTv.setText("未知状态");
                            }

                            // Each container is made visible only for a non-empty list; for a null
                            // or empty list the container keeps its layout visibility and no
                            // adapter is set.
                            if (entity.getChannels() != null && entity.getChannels().size() > 0) {
                                channelContainerView.setVisibility(View.VISIBLE);
                                channelRv.setAdapter(new ARecyclerViewAdapter<OrderItemEntity.TopicItemEntity>(OrderDetailActivity.this, entity.getChannels()) {

                                    @Override
                                    protected View createItemView(ViewGroup parent, int viewType) {
                                        // Cells are built in code. The stroke is 1 dp and the
                                        // corner radius 4 dp, so at density 3.0 they are 3 px and
                                        // 12 px. applyBackground is called last, after the stroke,
                                        // fill and radius are set.
                                        BorderTextView textView = new BorderTextView(parent.getContext());
                                        textView.setStroke((int) (ScreenUtil.getScreenDensity() + 0.5f), 0xfffc8444)
                                                .setBgColor(0xfffff7f2)
                                                .setCornerRadius((int) (4 * ScreenUtil.getScreenDensity() + 0.5f)).applyBackground();
                                        textView.setGravity(Gravity.CENTER);
                                        textView.setTextColor(0xfffc8444);
                                        return textView;
                                    }

                                    @Override
                                    protected void onBindView(ViewHolder<OrderItemEntity.TopicItemEntity> holder, int position) {
                                        ((TextView) holder.getItemView()).setText(holder.getData().getProductName());
                                    }
                                });
                            }
                            if (entity.getTopics() != null && entity.getTopics().size() > 0) {
                                topicContainerView.setVisibility(View.VISIBLE);
                                // Same construction as the channel grid but with its own stroke,
                                // fill and text colors; each cell shows only the product name.
                                topicRv.setAdapter(new ARecyclerViewAdapter<OrderItemEntity.TopicItemEntity>(OrderDetailActivity.this, entity.getTopics()) {

                                    @Override
                                    protected View createItemView(ViewGroup parent, int viewType) {
                                        BorderTextView textView = new BorderTextView(parent.getContext());
                                        textView.setStroke((int) (ScreenUtil.getScreenDensity() + 0.5f), 0xffff3b30)
                                                .setBgColor(0xfffff5f4)
                                                .setCornerRadius((int) (4 * ScreenUtil.getScreenDensity() + 0.5f)).applyBackground();
                                        textView.setGravity(Gravity.CENTER);
                                        textView.setTextColor(0xffff3b30);
                                        return textView;
                                    }

                                    @Override
                                    protected void onBindView(ViewHolder<OrderItemEntity.TopicItemEntity> holder, int position) {
                                        ((TextView) holder.getItemView()).setText(holder.getData().getProductName());
                                    }
                                });
                            }

                            // The divider is hidden only when both lists are null or empty; if
                            // either has items it stays.
                            if ((entity.getChannels() == null || entity.getChannels().size() == 0) && (entity.getTopics() == null || entity.getTopics().size() == 0)) {
                                lineView.setVisibility(View.GONE);
                            }

                            // The currency sign and unit are part of the value, so they take the
                            // value color along with the formatted amount.
                            moneyTv.setText(getSpannableString("订单金额：", "￥" + DoubleUtil.formatFloatDot2(entity.getTotalFee()) + "元", 0xfffc3d39));
                            orderNoTv.setText(getSpannableString("订单编号：", entity.getOrderId(), 0xff999999));
                            orderTimeTv.setText(getSpannableString("下单时间：", DateUtils.getDateStr(entity.getCreateTime(), "yyyy-MM-dd HH:mm"), 0xff999999));

                            // The refund-time row is made visible only for refunded orders.
                            if (entity.isHasRefund()) {
                                orderRefusedTv.setVisibility(View.VISIBLE);
                                orderRefusedTv.setText(getSpannableString("退款时间：", DateUtils.getDateStr(entity.getRefundFinishTime(), "yyyy-MM-dd HH:mm"), 0xff999999));
                            }
                            orderBelongsToTv.setText(getSpannableString("服务团队：", entity.getAgentDepName(), 0xff999999));
                            // The contact line and its click handler are set only when a phone
                            // number is present. Tapping passes that number to
                            // TelUtil.goActionDial.
                            if (!TextUtils.isEmpty(entity.getTel())) {
                                orderKeFu.setText("*如果遇到问题，请联系专属客服：" + entity.getTel());
                                orderKeFu.setOnClickListener(v -> {
                                    TelUtil.goActionDial(OrderDetailActivity.this, entity.getTel());
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Null label or value becomes "". The span runs from the end of the label to the end of the
     * text, so only the value is colored. For example, a 5-character label and the value "A12"
     * give a span of [5, 8). SPAN_EXCLUSIVE_INCLUSIVE means text appended at the end would also
     * take the color.
     */
    private SpannableString getSpannableString(String label, String value, int color) {
        label = label == null ? "" : label;
        value = value == null ? "" : value;
        SpannableString spannableString = new SpannableString(label + value);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(colorSpan, label.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
