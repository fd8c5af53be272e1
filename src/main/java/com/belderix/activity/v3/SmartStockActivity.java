package com.belderix.activity.v3;

import com.belderix.R;
import com.belderix.activity.BaseActivity;

import org.androidannotations.annotations.EActivity;

/**
 * <智能选股>
 */

@EActivity(R.layout.activity_smart_stock)
public class SmartStockActivity extends BaseActivity {
}
