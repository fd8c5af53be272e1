/*
 * Shows one stock holding in a row: name, "(code)", current and buy prices, stock rise and profit
 * coloured by sign. A current price that is empty or "0.00" turns every price field into "--" and
 * shows the suspended icon. setItemData shows the add or already-added state from hasAdd, and
 * tapping the add text sends the bound stockCode through Http.addOptionalStock. On success,
 * addCallback posts message 1 to the handler, which swaps the add text for the already-added text.
 * setItemDataWithClick hides both of those texts and instead shows an action image that carries
 * the code as its tag.
 */
package com.belderix.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.net.Http;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.ViewUtils;

public class CombinedPositionItemView extends RelativeLayout {

	private TextView nameView;
	private TextView timeView;
	private TextView buyView;
	private TextView codeView;
	private TextView nowView;
	private TextView riseView;
	private TextView profitView;
	private TextView addView;
	private TextView alreadyView;
	private TextView iconView;
	private ImageView buttonView;
	/**
	 * Divider at the top of the row; setVisibilityitemline can only switch it on.
	 */
	View lineView;

	public CombinedPositionItemView(Context context) {
		super(context);
		initView(context);
	}

	public CombinedPositionItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CombinedPositionItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * 初始化控件
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_combined_position_item, this);
		nameView = (TextView) findViewById(R.id.item_name);
		timeView = (TextView) findViewById(R.id.item_time);
		codeView = (TextView) findViewById(R.id.item_code);

		nowView = (TextView) findViewById(R.id.item_now);
		buyView = (TextView) findViewById(R.id.item_buy);
		riseView = (TextView) findViewById(R.id.item_zhangfu);
		profitView = (TextView) findViewById(R.id.item_shouyi);
		addView = (TextView) findViewById(R.id.tv_add);
		alreadyView = (TextView) findViewById(R.id.tv_already);
		iconView = (TextView) findViewById(R.id.item_icon);
		lineView = findViewById(R.id.item_line);
		buttonView = (ImageView) findViewById(R.id.item_button);
		// stockCode is read when the click happens, so the request uses whichever code the most
		// recent binder stored; before any bind it is null.
		addView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Http.addOptionalStock(stockCode, addCallback);
			}
		});
	}
	
    /**
     * Written by both binders, but only when codeView was found in the layout.
     */
    String stockCode;
	/**
	 * Colours are computed from the raw stockRise and rise strings even when the text shows "--",
	 * so a suspended stock can still have coloured dashes.
	 */
	public void setItemData(String name, String profit, String time, String code, String buyPrice, String nowPrice, String stockRise, String rise, int hasAdd) {
		nameView.setText(StringUtils.nullToEmpty(name));
		if (codeView != null) {
			this.stockCode = code;
			codeView.setText(StringUtils.isNotEmpty(code) ? "(" + code + ")" : "");
		}
		// Treated as suspended when nowPrice is null, empty or exactly "0.00"; a value such as "0"
		// or "0.000" counts as trading.
		boolean isstop = StringUtils.isEmpty(nowPrice) || "0.00".equals(nowPrice);
		if (nowView != null)
			nowView.setText(isstop ? "--" : nowPrice);
		if (iconView != null)
			iconView.setVisibility(isstop ? View.VISIBLE : View.GONE);
		if (buyView != null) {
			buyView.setText(isstop ? "--" : buyPrice);
		}
		if (riseView != null) {
			riseView.setText(isstop ? "--" : stockRise);
			riseView.setTextColor(ViewUtils.getProfitColor(getContext(), stockRise));
		}
		if (profitView != null) {
			profitView.setText(isstop ? "--" : rise);
			profitView.setTextColor(ViewUtils.getProfitColor(getContext(), rise));
		}
				
				// hasAdd == 1 means the stock is already in the optional list; any other value,
				// including 0 or -1, shows the add button.
				addView.setVisibility(hasAdd == 1 ? View.GONE : View.VISIBLE);
				alreadyView.setVisibility(hasAdd == 1 ? View.VISIBLE : View.GONE);
		
	}
	
	/**
	 * Same price rules as setItemData, but the add and already-added texts are always hidden and
	 * the action image is used instead.
	 */
	public void setItemDataWithClick(String name, String profit, String time, String code, String buyPrice, String nowPrice, String stockRise, String rise, int count, int hasAdd, OnClickListener listener) {
		if (nameView != null)
			nameView.setText(StringUtils.isNotEmpty(name) ? name : "");
		if (codeView != null) {
			this.stockCode = code;
			codeView.setText(StringUtils.isNotEmpty(code) ? "(" + code + ")" : "");
		}
		boolean isstop = StringUtils.isEmpty(nowPrice) || "0.00".equals(nowPrice);
		if (nowView != null)
			nowView.setText(isstop ? "--" : nowPrice);
		if (iconView != null)
			iconView.setVisibility(isstop ? View.VISIBLE : View.GONE);
		if (buyView != null) {
			buyView.setText(isstop ? "--" : buyPrice);
		}
		if (riseView != null) {
			riseView.setText(isstop ? "--" : stockRise);
			riseView.setTextColor(ViewUtils.getProfitColor(getContext(), stockRise));
		}
		if (profitView != null) {
			profitView.setText(isstop ? "--" : rise);
			profitView.setTextColor(ViewUtils.getProfitColor(getContext(), rise));
		}
		
         
		addView.setVisibility(View.GONE);
		alreadyView.setVisibility(View.GONE);
		
		// count 0 shows the image. Any other count uses INVISIBLE rather than GONE, so the image's
		// space stays and columns line up across rows.
		buttonView.setVisibility(count == 0 ? View.VISIBLE : View.INVISIBLE); 
		if (listener != null) {
			buttonView.setOnClickListener(listener);
			// The tag is the code string, so the listener can tell which stock's button was
			// pressed; GupiaoZuheGroupView sets the StockInfo as the row's own tag.
			buttonView.setTag(code);
		}
	}

	void setVisibilityitemline(boolean visible) {
		// Passing false does nothing, so once the line is shown it stays visible.
		if (visible)
			lineView.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this view, normally
	 * the UI thread, so handleMessage may touch the views. Only what == 1 is acted on.
	 */
	Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
            	addView.setVisibility(View.GONE);
                alreadyView.setVisibility(View.VISIBLE);
            		
            }
            
       }
    };
	
	  /**
	   * Any call to onSuccess, whatever the Boolean it carries, leads to the already-added state
	   * and the "添加成功" toast.
	   */
	  public Http.Callback<Boolean> addCallback = new Http.Callback<Boolean>() {
	        @Override
	        public void onSuccess(Boolean response) {
	            super.onSuccess(response);
	            
	            // The worker thread only sends the message; the view changes happen in
	            // handleMessage on the handler's thread.
	            new Thread(new Runnable() {
                    
                    @Override
                    public void run() {
                        //发送消息，修改UI线程中的组件
                        Message message =new Message();
                        message.what =1;
                        handler.sendMessage(message);
                        
                    }
                }).start();
	            // The toast is shown right away, usually before the handler has swapped the two
	            // texts.
	            UiShowUtil.toast(CombinedPositionItemView.this.getContext(), "添加成功"); 
	        }
	    };
}
