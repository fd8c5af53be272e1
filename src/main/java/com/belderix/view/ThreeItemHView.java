/*
 * Shows three text cells in a row from the inflated view_three_item_h layout. Callers either fill
 * the cells with raw text, colours and a size through setContent, or bind a portfolio through
 * setData. The portfolio path shows its name, progress and two profits, and makes the left cell
 * open that portfolio's detail screen.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.PortFolio;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.ViewUtils;

public class ThreeItemHView extends LinearLayout {
    private TextView leftView;
    private TextView centerView;
    private TextView rightView;
    private long portFolioId;

    public ThreeItemHView(Context context) {
        super(context);
        initViews(context);
    }

    public ThreeItemHView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ThreeItemHView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The arguments are colour resource ids, resolved through getResources, not colour values.
     */
    public void setTextColors(int leftColor, int centerColor, int rightColor) {
        leftView.setTextColor(getResources().getColor(leftColor));
        centerView.setTextColor(getResources().getColor(centerColor));
        rightView.setTextColor(getResources().getColor(rightColor));
    }

    public void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with this view as its parent, so its children attach directly and
        // the findViewById calls below can find the three cells.
        layoutInflater.inflate(R.layout.view_three_item_h, this);

        leftView = (TextView) findViewById(R.id.view_item_left);
        centerView = (TextView) findViewById(R.id.view_item_center);
        rightView = (TextView) findViewById(R.id.view_item_right);
    }

    public void setTexts(String left, String center, String right) {
        leftView.setText(StringUtils.toText(left));
        centerView.setText(StringUtils.toText(center));
        rightView.setText(StringUtils.toText(right));
    }

    /**
     * One size applies to all three cells through setTextSize, in the TextView default unit of sp.
     */
    public void setContent(String left, String center, String right, int leftColor, int centerColor, int rightColor, int textSize) {
        setTexts(left, center, right);
        setTextColors(leftColor, centerColor, rightColor);
        setTextSize(textSize);
    }

    public void setData(PortFolio portFolio) {
        // A null portfolio or an id of 0 leaves the previous text and click behaviour unchanged.
        if (portFolio != null && portFolio.id != 0) {
            portFolioId = portFolio.id;
            leftView.setOnClickListener(clickListener);
            leftView.setText(StringUtils.toText(portFolio.name));
            // Example: passedDay 3 and cycle 20 give "3/20天".
            centerView.setText(StringUtils.toText(portFolio.passedDay + "/" + portFolio.cycle + "天"));
            // Each profit is wrapped in a font tag coloured by ViewUtils.getProfitColorHex for its
            // own value. The two are joined with a slash and parsed as HTML, giving
            // "total/expected" with independent colours.
            rightView.setText(Html.fromHtml("<font color='" + ViewUtils.getProfitColorHex(portFolio.totalProfit) + "'>" + portFolio.totalProfit + "</font>/<font color='" + ViewUtils.getProfitColorHex(portFolio.expectProfit) + "'>" + portFolio.expectProfit + "</font>"));
        }
    }

    public void setTextSize(int textSize) {
        leftView.setTextSize(textSize);
        centerView.setTextSize(textSize);
        rightView.setTextSize(textSize);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Navigation needs a positive stored id, and this view's context must be an Activity
            // because it is cast directly.
            if (v.getId() == R.id.view_item_left) {
                if (portFolioId > 0)
                    ActivityUtil.goPortfolioDetail((Activity)getContext(), portFolioId);
            }
        }
    };
}
