/*
 * Empty fragment-hosting screen whose whole content comes from its layout.
 */
package com.belderix.activity.v3;

import android.support.v4.app.FragmentActivity;

import com.belderix.R;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_product)
public class ProductsListActivity extends FragmentActivity {
}
