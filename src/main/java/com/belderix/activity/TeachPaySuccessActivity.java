/*
 * Declares a payment result screen with a title bar, success and failure content views, order
 * detail text fields and two action buttons; it holds only views injected by AndroidAnnotations
 * and sets no content or listeners itself.
 */
package com.belderix.activity;

import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_teach_pay_sucess)
public class TeachPaySuccessActivity extends BaseActivity {

    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    ConstraintLayout paySuccessContentView;
    @ViewById
    ConstraintLayout payFailContentView;
    @ViewById
    TextView orderNoTv;
    @ViewById
    TextView orderTypeTv;
    @ViewById
    TextView orderBelongToTv;
    @ViewById
    TextView orderAmountTv;
    @ViewById
    TextView orderTimeTv;
    @ViewById
    TextView showOrderTv;
    @ViewById
    TextView rePayTv;
}
