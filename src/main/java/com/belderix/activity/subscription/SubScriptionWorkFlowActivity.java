/*
 * Runs a four-step subscription flow in which each step is a fragment placed into R.id.container,
 * and the step headers tvStep1–tvStep4 show the current step in red. onCreate copies the entity,
 * month label, price and expire id from the intent into fields inherited from the base class.
 * selectFragment moves forward by replacing the fragment, and onBackPressed works out the current
 * step from the fragment back stack depth. Some back presses switch views inside the third-step
 * fragment instead of popping. Any activity result sets RESULT_OK and finishes.
 */
package com.belderix.activity.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.activity.base.BaseSubscriptionFragmentActivity;
import com.belderix.fragment.subscription.SubscriptionStepFourFragment_;
import com.belderix.fragment.subscription.SubscriptionStepOneFragment_;
import com.belderix.fragment.subscription.SubscriptionStepThreeFragment;
import com.belderix.fragment.subscription.SubscriptionStepThreeFragment_;
import com.belderix.fragment.subscription.SubscriptionStepTwoFragment_;
import com.belderix.module.subscription.TouGuEntity;
import com.belderix.utils.UploaderUtil;
import com.belderix.view.TitleBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_subcription_workfolw)
public class SubScriptionWorkFlowActivity extends BaseSubscriptionFragmentActivity {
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
     * Sub-state used only when the back stack is four deep. It decides whether Back pops, or
     * switches the third-step fragment's view.
     */
    private int step = 0;
    private SubscriptionStepOneFragment_ stepOneFragment;
    private SubscriptionStepTwoFragment_ stepTwoFragment;
    private SubscriptionStepThreeFragment_ stepThreeFragment;
    private SubscriptionStepFourFragment_ stepFourFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UploaderUtil.getInstance();
        entity = (TouGuEntity) getIntent().getSerializableExtra("TouGuEntity");
        // payType here is the month label string, unlike the guide screen's int duration.
        payType = getIntent().getStringExtra("payType");
        payMoney = getIntent().getLongExtra("payMoney", -1);
        expireId = getIntent().getLongExtra("expireId", -1);
    }

    @AfterViews
    void initViews() {
        belderix_titleBar.setTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onBarClick(boolean isLeft) {
                if (isLeft) {
                    onBackPressed();
                }
            }
        });
        selectFragment(0, true);
    }
    /**
     * Index 0–3 picks the step. With isNext true, a new fragment is created and swapped in; with
     * false, only the header colours change.
     */
    @Override
    public void selectFragment(int index, boolean isNext) {
        resetTextColor();
        selectFragmentTitle(index);
        switch (index) {
            case 0:
                if(isNext){
                    stepOneFragment = new SubscriptionStepOneFragment_();
                    replaceFragment(stepOneFragment,"stepOneFragment");
                }
                break;
            case 1:
                if(isNext){
                    stepTwoFragment = new SubscriptionStepTwoFragment_();
                    replaceFragment(stepTwoFragment,"stepTwoFragment");
                }
                break;
            case 2:
                if(isNext){
                    stepThreeFragment = new SubscriptionStepThreeFragment_();
                    replaceFragment(stepThreeFragment,"stepThreeFragment");
                }
                break;
            case 3:
                if(isNext){
                    stepFourFragment = new SubscriptionStepFourFragment_();
                    replaceFragment(stepFourFragment,"stepFourFragment");
                }
                break;

        }
    }

    /**
     * Blacks out all headers and then colours only the one for index; an index outside 0–3, such
     * as -1 after the stack empties, leaves all of them black.
     */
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
            case 3:
                tvStep4.setTextColor(getResources().getColor(R.color.red_E91840));
                stepFourFragment = new SubscriptionStepFourFragment_();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Depth minus one is the current step index: one entry gives case 0, so Back on the first
        // step pops it and finishes the activity.
        switch (getSupportFragmentManager().getBackStackEntryCount() - 1) {
            case 0:
                getSupportFragmentManager().popBackStackImmediate();
                supportFinishAfterTransition();
                break;
            case 2:
                // Assumes the third-step fragment sits at position 2 of the fragment manager's
                // list.
                SubscriptionStepThreeFragment fragment1 = (SubscriptionStepThreeFragment) getSupportFragmentManager().getFragments().get(2);
                // While the fragment is in its signing state, Back returns it to view 0 and clears
                // its sign and next flags instead of leaving the step.
                if(fragment1.IsSign()){
                    fragment1.showView(0);
                    fragment1.setIsSign(false);
                    fragment1.setIsCanNext(false);
                }else{
                    getSupportFragmentManager().popBackStackImmediate();
                }
                break;
            case 3:
                SubscriptionStepThreeFragment fragment = (SubscriptionStepThreeFragment) getSupportFragmentManager().getFragments().get(2);
                // The cycle runs 0 → pop and show view 1 (step 1), 1 → show view 0 and disable
                // next (step 2), 2 → pop and set -1, which the increment below turns back to 0.
                if(step == 0) {
                    getSupportFragmentManager().popBackStackImmediate();
                    fragment.showView(1);
                }else if(step == 1){
                    fragment.showView(0);
                    fragment.setIsCanNext(false);
                }
                else if(step == 2){
                    getSupportFragmentManager().popBackStackImmediate();
                    step = -1;
                }
                step++;
                break;
            default:
                getSupportFragmentManager().popBackStackImmediate();
                break;
        }
        // Headers are recoloured from the depth after the pop, so they follow the step now on top.
        selectFragmentTitle(getSupportFragmentManager().getBackStackEntryCount() - 1);
    }

    private void resetTextColor() {
        tvStep1.setTextColor(getResources().getColor(R.color.black));
        tvStep2.setTextColor(getResources().getColor(R.color.black));
        tvStep3.setTextColor(getResources().getColor(R.color.black));
        tvStep4.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected int getContainerViewId() {
        return R.id.container;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Returns 0, where the V3 flow returns 1, so shared code can tell the two flows apart.
     */
    @Override
    public int getType() {
        return 0;
    }
}
