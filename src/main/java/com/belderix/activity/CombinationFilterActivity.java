/*
 * Filter picker screen: each of four click handlers passes its index, 0 to 3, to
 * ActivityUtil.applyCombinationFilter and then closes the screen.
 */
package com.belderix.activity;

import com.belderix.R;
import com.belderix.utils.ActivityUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_combination_filter)
public class CombinationFilterActivity extends BaseActivity {

	@Click void selectFilterType0(){
		// The filter is applied before finish(), so it takes effect before this screen is removed.
		ActivityUtil.applyCombinationFilter(this, 0);
		finish();
	}

	@Click void selectFilterType1(){
		ActivityUtil.applyCombinationFilter(this, 1);
		finish();
	}

	@Click void selectFilterType2(){
		ActivityUtil.applyCombinationFilter(this, 2);
		finish();
	}

	@Click void selectFilterType3(){
		ActivityUtil.applyCombinationFilter(this, 3);
		finish();
	}

}
