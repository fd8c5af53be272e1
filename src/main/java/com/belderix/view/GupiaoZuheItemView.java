/*
 * Inflates list_item_create_zuhe_gupiao and keeps references to its name, code, buy-price, tag and
 * button views. Both constructors take an AttributeSet, so the view is built from XML or by code
 * that passes attributes.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;

public class GupiaoZuheItemView extends LinearLayout {

    private TextView nameView;
    private TextView codeView;
    private TextView buyPriceView;
    private TextView tagView;
    private ImageView buttonView;

    public GupiaoZuheItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GupiaoZuheItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Each call inflates the layout into this view again and points the fields at the first match
     * found.
     */
    public void initView(Context context)
    {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.list_item_create_zuhe_gupiao, this);
        nameView = (TextView)findViewById(R.id.item_name);
        codeView = (TextView)findViewById(R.id.item_code);
        buyPriceView = (TextView)findViewById(R.id.item_buy_price);
        tagView = (TextView)findViewById(R.id.item_tag);
        buttonView = (ImageView) findViewById(R.id.item_button);
    }

}
