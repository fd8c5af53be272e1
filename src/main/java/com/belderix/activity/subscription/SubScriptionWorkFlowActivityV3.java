/*
 * Runs a three-step subscription flow for the user id in the "uid" extra. Unlike the intent-driven
 * flow, it loads its own TouGuEntity through mControl and takes price, expire id and a month label
 * from the entity's server data. Step fragments are swapped into R.id.container by selectFragment,
 * and tvStep4 is hidden. Back handling reads the fragment back stack depth, and the title bar's
 * left button finishes outright until data has loaded.
 */
package com.belderix.activity.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.activity.base.BaseSubscriptionFragmentActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.subscription.ISubscriptionFragment;
import com.belderix.fragment.subscription.SubscriptionStepOneFragment_;
import com.belderix.fragment.subscription.SubscriptionStepThreeFragment;
import com.belderix.fragment.subscription.SubscriptionStepThreeFragment_;
import com.belderix.fragment.subscription.SubscriptionStepTwoFragment_;
import com.belderix.module.subscription.TouGuEntity;
import com.belderix.view.TitleBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_subcription_workfolw)
public class SubScriptionWorkFlowActivityV3 extends BaseSubscriptionFragmentActivity<SingleControl> implements ISubscriptionFragment {
    @ViewById
    TextView tvStep1;
    @ViewById
    TextView tvStep2;
    @ViewById
    TextView tvStep3;
    @ViewById
    TextView tvStep4;
    @ViewById
    TitleBar belderix_titleBar;

    /**
     * True until getSubscriptionSuccess runs; while true, the title bar's back button closes the
     * activity instead of walking back through the steps.
     */
    boolean isFinish = true;
    private int step = 0;
    private long cuid;
    private SubscriptionStepOneFragment_ stepOneFragment;
    private SubscriptionStepTwoFragment_ stepTwoFragment;
    private SubscriptionStepThreeFragment_ stepThreeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves -1, which is still sent to the control as is.
        cuid = getIntent().getLongExtra("uid", -1);
    }

    @AfterViews
    void initViews() {
        // The load is started from here, and the first fragment appears only after
        // getSubscriptionSuccess.
        mControl.getSubscriptionV3(cuid);
        tvStep4.setVisibility(View.INVISIBLE);
        belderix_titleBar.setTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onBarClick(boolean isLeft) {
                if (isLeft) {
                    if (isFinish) {
                        finish();
                    } else {
                        onBackPressed();
                    }
                }
            }
        });
    }

    /**
     * Reads the entity under key 1 of mModel, copies the server's amount, expire id and duration
     * into the inherited fields, and opens step one. Without server data those fields keep the
     * values the base class gave them.
     */
    public void getSubscriptionSuccess(){
        isFinish = false;
        entity = (TouGuEntity) mModel.get(1);
        if (null != entity.getServer()) {//服务信息
            payMoney = entity.getServer().getAmount();
            expireId = entity.getServer().getExpireId();
            // Builds the month label from the duration, e.g. duration 6 gives "6个月".
            payType = entity.getServer().getDuration() + "个月";
        }
        selectFragment(0, true);
    }

    /**
     * Only indexes 0–2 add a fragment; any other index just resets the headers.
     */
    @Override
    public void selectFragment(int index, boolean isNext) {
        resetTextColor();
        selectFragmentTitle(index);
        switch (index) {
            case 0:
                if (isNext) {
                    stepOneFragment = new SubscriptionStepOneFragment_();
                    replaceFragment(stepOneFragment, "stepOneFragment");
                }
                break;
            case 1:
                if (isNext) {
                    stepTwoFragment = new SubscriptionStepTwoFragment_();
                    replaceFragment(stepTwoFragment, "stepTwoFragment");
                }
                break;
            case 2:
                if (isNext) {
                    stepThreeFragment = new SubscriptionStepThreeFragment_();
                    replaceFragment(stepThreeFragment, "stepThreeFragment");
                }
                break;

        }
    }

    public void selectFragmentTitle(int index) {
        resetTextColor();
        switch (index) {
            case 0:
                tvStep1.setTextColor(getResources().getColor(R.color.red_E91840));
                break;
            case 1:
                tvStep2.setTextColor(getResources().getColor(R.color.red_E91840));
                break;
            case 2:
                tvStep3.setTextColor(getResources().getColor(R.color.red_E91840));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Depth minus one is the current step index; with a single entry, Back pops it and
        // finishes the activity.
        switch (getSupportFragmentManager().getBackStackEntryCount() - 1) {
            case 0:
                getSupportFragmentManager().popBackStackImmediate();
                supportFinishAfterTransition();
                break;
            case 2:
                // Assumes the third-step fragment is at position 2 of the fragment manager's list;
                // in its signing state, Back resets it to view 0 instead of popping.
                SubscriptionStepThreeFragment fragment1 = (SubscriptionStepThreeFragment) getSupportFragmentManager().getFragments().get(2);
                if (fragment1.IsSign()) {
                    fragment1.showView(0);
                    fragment1.setIsSign(false);
                    fragment1.setIsCanNext(false);
                } else {
                    getSupportFragmentManager().popBackStackImmediate();
                }
                break;
            case 3:
                SubscriptionStepThreeFragment fragment = (SubscriptionStepThreeFragment) getSupportFragmentManager().getFragments().get(2);
                // step goes 0 → 1 (pop and show view 1), then 1 → 2 (show view 0 and disable
                // next); at 2 it pops, and the decrement and increment leave it at 2.
                if (step == 0) {
                    getSupportFragmentManager().popBackStackImmediate();
                    fragment.showView(1);
                } else if (step == 1) {
                    fragment.showView(0);
                    fragment.setIsCanNext(false);
                } else if (step == 2) {
                    getSupportFragmentManager().popBackStackImmediate();
                    step--;
                }
                step++;
                break;
            default:
                getSupportFragmentManager().popBackStackImmediate();
                break;
        }
        // Headers follow the new depth; after the last pop the index is -1 and all headers stay
        // black.
        selectFragmentTitle(getSupportFragmentManager().getBackStackEntryCount() - 1);
    }

    /**
     * Only three headers are reset because tvStep4 is hidden in this flow.
     */
    private void resetTextColor() {
        tvStep1.setTextColor(getResources().getColor(R.color.black));
        tvStep2.setTextColor(getResources().getColor(R.color.black));
        tvStep3.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected int getContainerViewId() {
        return R.id.container;
    }

    /**
     * Any result from a started activity ends this flow with RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Returns 1 to mark this as the V3 flow; the intent-driven flow returns 0.
     */
    @Override
    public int getType() {
        return 1;
    }
}
