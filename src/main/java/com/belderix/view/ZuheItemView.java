/*
 * Inflates a list-row layout into this RelativeLayout and fills it from a PortFolio record. Every
 * constructor calls initView, which caches the child views, so setData can be used once
 * construction has finished. setData first sets the visibility of the rank badge, side views and
 * arrow from type. It then picks which PortFolio fields fill the value and profit slots from the
 * record's status, the self flag and filterType. The last record passed in is kept and handed back
 * by getData.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.PortFolio;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.StringUtils;
import com.belderix.utils.ViewUtils;

public class ZuheItemView extends RelativeLayout {
    private ImageView nextImage, bgImage;
    private CircleImageView iconImage;
    private TextView countText, titleText, nameText, valueText, valueTitleText, profitText, profitTitleText;
    private View leftView, rightView;
    /**
     * Holds whatever record the last setData call received, including null or a record with id 0
     * that was never drawn.
     */
    private PortFolio data;

    public ZuheItemView(Context context) {
        super(context);
        initView(context);
    }

    public ZuheItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZuheItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to this view, which the
        // findViewById calls below rely on.
        inflater.inflate(R.layout.list_item_zuhe_view, this);
        iconImage = (CircleImageView) findViewById(R.id.item_icon);
        nextImage = (ImageView) findViewById(R.id.item_next);
        bgImage = (ImageView) findViewById(R.id.item_bgview);
        countText = (TextView) findViewById(R.id.item_count);
        titleText = (TextView) findViewById(R.id.item_title);
        nameText = (TextView) findViewById(R.id.item_name);
        valueText = (TextView) findViewById(R.id.item_value);
        valueTitleText = (TextView) findViewById(R.id.item_value_title);
        profitText = (TextView) findViewById(R.id.item_profit);
        profitTitleText = (TextView) findViewById(R.id.item_profit_title);
        leftView = findViewById(R.id.view_item_left);
        rightView = findViewById(R.id.view_item_right);
    }

    public void setData(PortFolio data, int type) {
        // Passes filterType 0 and self true; with self true, filterType is never read, so status 1
        // always shows totalProfit here.
        setData(data, type, 0, true);
    }

    public void setData(PortFolio data, int type, int filterType) {
        // Passes self false, which hides the background image and lets filterType choose the
        // status 1 profit field.
        setData(data, type, filterType, false);
    }

    public void setData(PortFolio data, int type, int filterType, boolean self) {
        this.data = data;
        // A negative type hides the badge and left view. Any other value is shown as the badge
        // text. 1, 2 and 3 get their own colours, and anything else, such as 0 or 7, gets the gray
        // one.
        if (type < 0) {
            countText.setVisibility(View.GONE);
            leftView.setVisibility(View.GONE);
        } else {
            countText.setText(type + "");
            if (type == 1)
                countText.setBackgroundColor(getResources().getColor(R.color.red_FB3636));
            else if (type == 2)
                countText.setBackgroundColor(getResources().getColor(R.color.orange_FF8E52));
            else if (type == 3)
                countText.setBackgroundColor(getResources().getColor(R.color.yellow_FFCC66));
            else
                countText.setBackgroundColor(getResources().getColor(R.color.gray_D8D8D8));
            countText.setVisibility(View.VISIBLE);
            leftView.setVisibility(View.VISIBLE);
        }
        // Only exactly -1 shows the arrow and right view, so -2 hides the badge and the arrow
        // alike.
        nextImage.setVisibility(type == -1 ? View.VISIBLE : View.GONE);
        rightView.setVisibility(type == -1 ? View.VISIBLE : View.GONE);
        // Visibility is already set when this returns, but the image and text views keep whatever
        // they showed before, which matters when a list row is reused.
        if (data == null || data.id == 0)
            return;
        // A null or empty image path falls back to the bundled default drawable instead of calling
        // the loader.
        if (StringUtils.isNotEmpty(data.userImgPath))
            ImageLoader.getInstance().displayImage(data.userImgPath, iconImage);
        else
            iconImage.setImageResource(R.drawable.default_header);
        titleText.setText(StringUtils.toSafeString(data.name));
        nameText.setText(StringUtils.toSafeString(data.userName));
        // Statuses 0, 1 and 6 each have their own background drawable, and every other status
        // shares one.
        if (self) {
            bgImage.setVisibility(View.VISIBLE);
            if (data.status == 0)
                bgImage.setImageResource(R.drawable.portfolio_status_0);
            else if (data.status == 1)
                bgImage.setImageResource(R.drawable.portfolio_status_1);
            else if (data.status == 6)
                bgImage.setImageResource(R.drawable.portfolio_status_6);
            else
                bgImage.setImageResource(R.drawable.portfolio_status_other);
        } else
            bgImage.setVisibility(View.GONE);
        // Status 0 shows cycle and expectProfit, status 1 shows passed and expected days, and any
        // other status, such as 6, falls through to keepDay and totalProfit.
        if (data.status == 0) {
            valueText.setText(StringUtils.toSafeString(data.cycle) + "天");
            valueTitleText.setText("预计周期");
            profitText.setTextColor(ViewUtils.getProfitColor(getContext(), data.expectProfit));
            profitText.setText(data.expectProfit);
            profitTitleText.setText("预期收益");
        } else if (data.status == 1) {
            // The whole label is joined before toSafeString sees it, so that call gets one
            // combined string rather than each field.
            valueText.setText(StringUtils.toSafeString(data.passedDay + "/" + data.cycle + "天"));
            valueTitleText.setText("已进行/预期");
            if (self) {
                profitText.setText(StringUtils.toSafeString(data.totalProfit));
                profitText.setTextColor(ViewUtils.getProfitColor(getContext(), data.totalProfit));
                profitTitleText.setText("当前收益");
            } else {
                // 0 selects profitVal, 1 weekProfit, 2 monthProfit and 3 netVal. Any other value,
                // such as -1 or 4, falls back to totalProfit, as the self branch does.
                if (filterType == 0) {
                    profitText.setText(StringUtils.toSafeString(data.profitVal));
                    profitText.setTextColor(ViewUtils.getProfitColor(getContext(), data.profitVal));
                    profitTitleText.setText("日收益");
                } else if (filterType == 1) {
                    profitText.setText(StringUtils.toSafeString(data.weekProfit));
                    profitText.setTextColor(ViewUtils.getProfitColor(getContext(), data.weekProfit));
                    profitTitleText.setText("周收益");
                } else if (filterType == 2) {
                    profitText.setText(StringUtils.toSafeString(data.monthProfit));
                    profitText.setTextColor(ViewUtils.getProfitColor(getContext(), data.monthProfit));
                    profitTitleText.setText("月收益");
                } else if (filterType == 3) {
                    profitText.setText(StringUtils.toSafeString(data.netVal));
                    // netVal uses one fixed colour resource instead of getProfitColor, so its
                    // colour does not change with its value.
                    profitText.setTextColor(getContext().getResources().getColor(R.color.black_171717));
                    profitTitleText.setText("净值");
                } else {
                    profitText.setText(StringUtils.toSafeString(data.totalProfit));
                    profitText.setTextColor(ViewUtils.getProfitColor(getContext(), data.totalProfit));
                    profitTitleText.setText("当前收益");
                }
            }
        } else {
            valueText.setText(StringUtils.toSafeString(data.keepDay) + "天");
            valueTitleText.setText("达成周期");
            profitText.setText(StringUtils.toSafeString(data.totalProfit));
            profitText.setTextColor(ViewUtils.getProfitColor(getContext(), data.totalProfit));
            profitTitleText.setText("总收益");
        }
    }

    /**
     * May return null, or a record with id 0 whose fields were never shown.
     */
    public PortFolio getData() {
        return data;
    }
}
