/*
 * Shows one product's detail screen: it loads the product from the web service by pid, fills the
 * title, risk label and menu dialog, then opens the requested tab among four lazily created child
 * fragments. Tab selection is driven by two sets of four radio buttons; each button is mirrored
 * into its twin in the other set so both sets show the same tab. As the app bar scrolls,
 * onOffsetChanged fades the expanded tab row and swaps the toolbar between the title bar and the
 * collapsed tab strip. Tabs cannot open until the product request succeeds and sets isTabEntryOn,
 * because each tab fragment is built from productInfo.
 */
package com.belderix.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.common.Common;
import com.belderix.fragment.BaseFragment;
import com.belderix.fragment.ChanceFragmentV4;
import com.belderix.fragment.ChanceFragmentV4_;
import com.belderix.fragment.DataFragmentV4;
import com.belderix.fragment.DataFragmentV4_;
import com.belderix.fragment.ProductNeiCanFragment;
import com.belderix.fragment.ProductNeiCanFragment_;
import com.belderix.fragment.ScrollViewWebFragment;
import com.belderix.fragment.WebFragment;
import com.belderix.module.ProductInfoV4;
import com.belderix.module.RiskTipEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.SpUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.dialog.AProductMenuDialog;
import com.belderix.view.CenterRadioButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * @ClassName: ProductFragment
 * @Description: 产品详情
 */
@EFragment(R.layout.fragment_product)
public class ProductFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Each button here has a twin in the second set with the same tab index, and onCheckedChange
     * keeps the two checked together.
     */
    @ViewById
    CenterRadioButton rbChance1, rbCeLue1, rbData1, rbNeiCan1;
    @ViewById
    CenterRadioButton rbChance2, rbCeLue2, rbData2, rbNeiCan2;
    @ViewById
    CoordinatorLayout coordinatorLayout;
    @ViewById
    TextView titleName, titleRiskLevel;
    @ViewById
    ImageView menuView1;
    @ViewById
    ImageView menuView2;
    @ViewById
    RelativeLayout titleView;
    @ViewById
    RadioGroup tabExpandRadioGroup;
    @ViewById
    RadioGroup tabCollapsedRadioGroup;
    @ViewById
    LinearLayout tabCollapsedContainerView;
    @ViewById
    AppBarLayout appBarLayout;
    @ViewById
    Toolbar toolBar;

    /**
     * Product id sent with the info request; onSuccess replaces it with the pid the server
     * returns, and the Data and NeiCan tabs are built from that value.
     */
    @FragmentArg
    long pid;
    /**
     * Tab index from 0 to 3 used by createOrShowTabFragment; it is read once the product loads and
     * is updated on every tab switch.
     */
    @FragmentArg
    int position;// 默认显示UI位置

    /**
     * The four tab fragments start null and are each built on first selection, then only shown
     * again, so each one is created at most once per instance.
     */
    public ChanceFragmentV4 chanceFragment;
    private WebFragment strategyFragment;
    private DataFragmentV4 dataFragment;
    private ProductNeiCanFragment neiCanFragment;
    private AProductMenuDialog mainMenuDialogFunction;

    private DisplayMetrics dm;
    private ProductInfoV4 productInfo;

    /**
     * Indexed by riskType - 1 in getCenterIcon: types 1, 3 and 5 get a drawable, while types 2 and
     * 4 map to 0, which gives no left icon.
     */
    private int[] centerIcons = {R.drawable.user_level_low_risk,
            0, R.drawable.user_level_mid_risk,
            0, R.drawable.user_level_high_risk};

    /**
     * Filled from measured heights after layout and applied to the toolbar when onOffsetChanged
     * swaps between the title bar and the collapsed tab strip.
     */
    private int expandToolbarHeight;
    private int collapsedToolbarHeight;

    private boolean isTabEntryOn = false;// 产品信息加载完成后才真正切换tab
    /**
     * Set just before this class checks a twin button itself, so that the event the twin raises is
     * swallowed instead of being handled as a tab tap.
     */
    private boolean isAutoChecked = false;

    @AfterViews
    void initViews() {
        // The request is asynchronous, so its callback runs after the rest of this method, which
        // is why the menu dialog below already exists when onSuccess calls setData.
        getProductInfo();
        dm = getResources().getDisplayMetrics();

        // Posted so the height is read after the first layout pass; read immediately it would
        // still be 0.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                expandToolbarHeight = titleView.getMeasuredHeight();
            }
        });
        tabCollapsedContainerView.post(new Runnable() {
            @Override
            public void run() {
                collapsedToolbarHeight = tabCollapsedContainerView.getMeasuredHeight();
            }
        });
        // From here on each app bar scroll step calls onOffsetChanged on this fragment.
        appBarLayout.addOnOffsetChangedListener(this);
        mainMenuDialogFunction = new AProductMenuDialog(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // verticalOffset is 0 when fully expanded and down to -totalScrollRange when collapsed;
        // mid is one third of the range, rounded, e.g. range 300 gives mid 100.
        int mid = (int) (totalScrollRange * 1.0f / 3f + 0.5f);

        // Alpha falls linearly to 0 slightly before full collapse; with range 300 and density 2
        // the divisor is 290, so offset -145 gives 0.5, and the clamp keeps it within 0 to 1.
        float alpha = 1 - (-verticalOffset * 1.0f / (totalScrollRange - 5 * dm.density));
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha > 1) {
            alpha = 1;
        }

        tabExpandRadioGroup.setAlpha(alpha);

        // Within the first third of the scroll the title bar shows; beyond it the collapsed tab
        // strip shows instead.
        if (-verticalOffset <= mid) {
            // The visibility checks make the height and visibility swap happen only once per
            // crossing of mid, not on every scroll step.
            if (titleView.getVisibility() == View.GONE) {
                toolBar.getLayoutParams().height = expandToolbarHeight;
                titleView.setVisibility(View.VISIBLE);
                tabCollapsedContainerView.setVisibility(View.GONE);
            }
            // Fades the title from 1 to 0 across the first third; with mid 100, offset -50 gives
            // 0.5.
            titleView.setAlpha(1 - (-verticalOffset * 1.0f / mid));
        } else {
            if (titleView.getVisibility() == View.VISIBLE) {
                toolBar.getLayoutParams().height = collapsedToolbarHeight;
                titleView.setVisibility(View.GONE);
                tabCollapsedContainerView.setVisibility(View.VISIBLE);
            }
            // Fades the strip in over the middle third, from mid to range - mid; with range 300,
            // offset -150 gives (150 - 100) / 100 = 0.5, and past 200 the value exceeds 1.
            tabCollapsedContainerView.setAlpha((-verticalOffset - mid) * 1.0f / (totalScrollRange - mid * 2));
        }
    }

    @CheckedChange({R.id.rbChance1, R.id.rbChance2, R.id.rbCeLue1, R.id.rbCeLue2, R.id.rbData1, R.id.rbData2, R.id.rbNeiCan1, R.id.rbNeiCan2})
    void onCheckedChange(CompoundButton buttonView, boolean isChecked) {
        // 避免通过代码设置 选中状态引起事件，非用户手动操作引起的忽略
        if (isAutoChecked) {
            // Clearing the flag here means it swallows only the one event raised by the twin
            // button.
            isAutoChecked = false;
            return;
        }
        // Unchecked events, which the other buttons in a group raise when one of them is checked,
        // are ignored.
        if (!isChecked) {
            return;
        }
        // Set before the twin is checked, because setChecked on the twin calls this handler again
        // at once.
        isAutoChecked = true;
        // Each case opens the tab for its index, then checks the twin in the other set; the twin
        // is still checked when the tab does not open because the product has not loaded.
        switch (buttonView.getId()) {
            case R.id.rbChance1:
                createOrShowTabFragment(0);
                rbChance2.setChecked(true);
                break;
            case R.id.rbChance2:
                createOrShowTabFragment(0);
                rbChance1.setChecked(true);
                break;
            case R.id.rbCeLue1:
                createOrShowTabFragment(1);
                rbCeLue2.setChecked(true);
                break;
            case R.id.rbCeLue2:
                createOrShowTabFragment(1);
                rbCeLue1.setChecked(true);
                break;
            case R.id.rbData1:
                createOrShowTabFragment(2);
                rbData2.setChecked(true);
                break;
            case R.id.rbData2:
                createOrShowTabFragment(2);
                rbData1.setChecked(true);
                break;
            case R.id.rbNeiCan1:
                createOrShowTabFragment(3);
                rbNeiCan2.setChecked(true);
                break;
            case R.id.rbNeiCan2:
                createOrShowTabFragment(3);
                rbNeiCan1.setChecked(true);
                break;
        }
    }

    @Click({R.id.menuView1, R.id.menuView2})
    void onClick() {
        // The menu does nothing until product info has loaded and been passed to the dialog.
        if (productInfo == null || mainMenuDialogFunction == null) {
            return;
        }
        mainMenuDialogFunction.show();
    }

    private void createOrShowTabFragment(int position) {
        // Tab taps before the product loads are dropped, since each fragment below reads
        // productInfo.
        if (!isTabEntryOn) {
            return;
        }
        // Keeps the last opened tab in position.
        this.position = position;
        switch (position) {
            case 0:
                if (chanceFragment == null) {
                    // A new fragment is added once under a fixed tag through the base class; later
                    // selections only call showFragment on the stored one.
                    chanceFragment = ChanceFragmentV4_.builder().arg("data", productInfo).build();
                    addFragment(chanceFragment, "chanceFragment");
                } else {
                    showFragment(chanceFragment);
                }
                break;
            case 1:
                if (strategyFragment == null) {
                    // The strategy tab is a scrolling web page loaded from the product's strategy
                    // URL.
                    String strategyUrl = productInfo.getStrategyUrl();
                    strategyFragment = ScrollViewWebFragment.newInstance(strategyUrl);
                    addFragment(strategyFragment, "strategyFragment");
                } else {
                    showFragment(strategyFragment);
                }
                break;
            case 2:
                if (dataFragment == null) {
                    dataFragment = DataFragmentV4_.builder().arg("id", pid).arg("isDisplayMaster", productInfo.isIsDisplayMaster()).build();
                    addFragment(dataFragment, "dataFragment");
                } else {
                    showFragment(dataFragment);
                }
                break;
            case 3:
                if (neiCanFragment == null) {
                    neiCanFragment = ProductNeiCanFragment_.builder().arg("pid", pid).arg("tel", productInfo.getTelService()).build();
                    addFragment(neiCanFragment, "neiCanFragment");
                } else {
                    showFragment(neiCanFragment);
                }
                break;
        }
    }

    /**
     * Checks the first-set button for the index, which goes through onCheckedChange, opens that
     * tab and checks the twin; indexes outside 0 to 3 do nothing.
     */
    public void onTabClick(int position) {
        switch (position) {
            case 0:
                rbChance1.setChecked(true);
                break;
            case 1:
                rbCeLue1.setChecked(true);
                break;
            case 2:
                rbData1.setChecked(true);
                break;
            case 3:
                rbNeiCan1.setChecked(true);
                break;
        }
    }

    public void getProductInfo() {
        // Shows the loading dialog; onSuccess closes it.
        UiShowUtil.showDialog(mActivity, false);
        // bindToLifecycle ties the request to this fragment's lifecycle, and the level-one
        // transform hands the unwrapped ProductInfoV4 to onSuccess.
        WebServiceManager.getInstance().getApiPostService().getProductInfo(pid).compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelOne()).subscribe(new WebObserver<ProductInfoV4>(mActivity) {
            @Override
            public void onSuccess(ProductInfoV4 info) {
                UiShowUtil.cancelDialog();
                // A null body leaves tabs locked and the menu inactive.
                if (info != null) {
                    productInfo = info;
                    SpUtil.saveString(mActivity, "tel", info.getTelComplaint());
                    // The server's pid replaces the argument before any tab is built from it.
                    pid = info.getPid();
                    titleName.setText(info.getName());
                    mainMenuDialogFunction.setData(productInfo);

                    // 风险等级
                    final RiskTipEntity mRiskTipEntity = Common.riskTip;
                    // The risk label is set only when Common.riskTip exists; otherwise it keeps
                    // its layout text.
                    if (mRiskTipEntity != null) {
                        titleRiskLevel.setText(mRiskTipEntity.getUserRiskTypeSecondTitle());
                        titleRiskLevel.setCompoundDrawablesWithIntrinsicBounds(getCenterIcon(mRiskTipEntity.getUserRiskType()), 0, 0, 0);
                    }

                    // Tabs unlock only here, then the requested tab is opened.
                    isTabEntryOn = true;
                    // 显示位置
                    onTabClick(position);
                }
            }
        });

    }

    public int getCenterIcon(int riskType) {
        // riskType 1 to 5 selects centerIcons[riskType - 1], e.g. 3 gives index 2, the mid risk
        // icon; any other value returns 0, meaning no drawable.
        if (riskType > 0 && riskType <= 5) {
            return centerIcons[riskType - 1];
        }
        return 0;
    }

}
