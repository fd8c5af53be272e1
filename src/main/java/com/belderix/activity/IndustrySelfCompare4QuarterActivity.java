/*
 * Shows ten years of quarter-on-quarter growth for one industry, with checkboxes choosing which
 * quarters and whether numbers appear. On start it shows a loading dialog and asks the controller
 * for data; getDataSuccess closes the dialog, keeps the "Growth" list and draws it with the
 * current checkbox states. Each later checkbox change recolors that box and redraws with all five
 * flags once data exists.
 */
package com.belderix.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.module.IndustryTenYearsGrowthEntity;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.Industry4QuarterSelfCompareView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_industry_compare_4_quarter)
public class IndustrySelfCompare4QuarterActivity extends BaseActivity<SingleControl> {
    @ViewById
    Industry4QuarterSelfCompareView compareView;
    @ViewById
    TextView titleView;
    @ViewById
    AppCompatCheckBox q1CheckBox, q2CheckBox, q3CheckBox, q4CheckBox, showNumber;

    @Extra
    String name;
    @Extra
    String code;

    /**
     * Null until getDataSuccess runs, and redraws are skipped until then.
     */
    private List<IndustryTenYearsGrowthEntity> dataList;

    @AfterViews
    void initView() {
        UiShowUtil.showDialog(this, true);
        // "%" is passed as an argument so the title shows a literal percent sign without escaping
        // it in the template.
        titleView.setText(String.format("近十年%s行业周期解码环比增长率(%s)对比图", name, "%"));
        mControl.getAllQuarterTenYearsGrowth(code);
    }

    @CheckedChange({R.id.q1CheckBox, R.id.q2CheckBox, R.id.q3CheckBox, R.id.q4CheckBox, R.id.showNumber})
    void checkBoxChanged(AppCompatCheckBox checkBox) {
        if (checkBox.isChecked()) {
            // Checked boxes get blue text and unchecked ones grey.
            checkBox.setTextColor(0xff089fe6);
        } else {
            checkBox.setTextColor(0xffc2c2c2);
        }

        if (dataList != null) {
            // All five states are passed on every change, not only the box that changed.
            compareView.goInvalidate(q1CheckBox.isChecked(), q2CheckBox.isChecked(), q3CheckBox.isChecked(), q4CheckBox.isChecked(), showNumber.isChecked());
        }
    }

    public void getDataSuccess() {
        UiShowUtil.cancelDialog();
        dataList = mModel.getList("Growth");
        compareView.setData(dataList, q1CheckBox.isChecked(), q2CheckBox.isChecked(), q3CheckBox.isChecked(), q4CheckBox.isChecked(), showNumber.isChecked());
    }

    /**
     * The back image and the title both close this screen.
     */
    @Click({R.id.imgBack, R.id.title})
    void onClick() {
        finish();
    }
}
