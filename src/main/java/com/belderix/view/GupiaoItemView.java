/*
 * Shows one stock row with name, code, current price followed by the change in brackets, and a tag
 * text holding profitPercent. setData skips stocks that are null or have no code.
 */
package com.belderix.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockInfo;
import com.belderix.utils.StringUtils;

public class GupiaoItemView extends LinearLayout {
	
	private TextView nameView;
	private TextView codeView;
	private TextView buyPriceView;
	private TextView tagView;

	public GupiaoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public GupiaoItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public void initView(Context context)
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.list_item_gupiao, this);
		nameView = (TextView)findViewById(R.id.item_name);
		codeView = (TextView)findViewById(R.id.item_code);
		buyPriceView = (TextView)findViewById(R.id.item_buy_price);
		tagView = (TextView)findViewById(R.id.item_tag);
	}
	
	public void setData(StockInfo stockInfo)
	{
		// Such input returns without changes, so the row keeps its earlier text.
		if (stockInfo != null && StringUtils.isNotEmpty(stockInfo.code)) {
			nameView.setText(StringUtils.nullToEmpty(stockInfo.name));
			codeView.setText(StringUtils.nullToEmpty(stockInfo.code));
			// An empty or "0.00" current price shows "停牌" instead of price and change.
			if(StringUtils.isEmpty(stockInfo.nowPrice) || "0.00".equals(stockInfo.nowPrice)) {
				buyPriceView.setText("停牌");
			} else {
				// A rise starting with "-" is drawn green, anything else red; for example "10.50"
				// and "-1.2%" show "10.50  (-1.2%)" in green, with the gap made of two
				// non-breaking spaces.
				if(StringUtils.isNotEmpty(stockInfo.rise) && stockInfo.rise.startsWith("-"))
					buyPriceView.setText(Html.fromHtml(StringUtils.nullToEmpty(stockInfo.nowPrice)+"&#160;&#160;<font color='#0DE091'>("+StringUtils.nullToEmpty(stockInfo.rise)+")</font>"));
				else
					buyPriceView.setText(Html.fromHtml(StringUtils.nullToEmpty(stockInfo.nowPrice)+"&#160;&#160;<font color='#FD4E4E'>("+StringUtils.nullToEmpty(stockInfo.rise)+")</font>"));
			}
			tagView.setText(StringUtils.nullToEmpty(stockInfo.profitPercent));
		}
	}

}
