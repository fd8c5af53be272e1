package com.belderix.activity;

/**
 * Base of the screens that only host fragments and have no control of their own.
 */
public class BaseFragmentActivity extends BaseActivity {
}
