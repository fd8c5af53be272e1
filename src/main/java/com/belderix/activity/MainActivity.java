/*
 * Runs the app's main screen as four bottom tabs, each backed by one fragment that is created on
 * first use and afterwards only hidden or shown. Both a fresh launch (initViews) and a relaunch
 * (onNewIntent) pass through readTabExtras. readTabExtras can drop every tab, keeps the pid, and
 * then calls switchTab. switchTab is the single place that changes currentTab, the fragments array
 * and the tab text colours. A tap on a tab bar label also goes through switchTab. A second tap on
 * the current tab asks that fragment to refresh. Back presses give the service tab the first
 * chance to handle the key.
 */
package com.belderix.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.QuickMSGFragment;
import com.belderix.fragment.ServiceFragment;
import com.belderix.fragment.ServiceFragment_;
import com.belderix.fragment.v3.MainNewFragmentV3;
import com.belderix.fragment.v3.MarketFragment;
import com.belderix.fragment.v3.MarketFragment_;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.AppUpdateUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.Arrays;

/**
 * The main screen: tab 0 home, tab 1 service (product list, or the product of "pid"), tab 2
 * market (child 0 watchlist, 1 Shanghai/Shenzhen) and tab 3 flash news, chosen by the extras
 * mainTabPosition, mainChildTabType and pid of ActivityUtil.goMain. Each tab is made once and then
 * only shown or hidden; tapping the current tab again refreshes it.
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity<SingleControl> {

    /**
     * These numbers index both fragments and tabViews, and they are also the accepted values of
     * the mainTabPosition extra.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_SERVICE = 1;
    public static final int TAB_MARKET = 2;
    public static final int TAB_QUICK_MSG = 3;

    /**
     * Implemented by the tab fragments; called when the user taps the tab already shown.
     */
    public interface IMainRefresh {
        /**
         * Only fragments that implement this interface react to a repeated tap; onTabClick ignores
         * the others.
         */
        void goRefresh();
    }

    @ViewById
    TextView tabHome;
    @ViewById
    TextView tabService;
    @ViewById
    TextView tabMarket;
    @ViewById
    TextView tabQuickMsg;

    /**
     * Filled in the same order as the TAB_ constants, so a label's index in this array is its tab
     * number.
     */
    private TextView[] tabViews;
    /**
     * Holds one slot per tab; a slot is null until switchTab first creates that tab, or after
     * readTabExtras removes it.
     */
    private final Fragment[] fragments = new Fragment[4];
    /**
     * A value of -1 means no tab is shown yet, so switchTab has nothing to hide.
     */
    private int currentTab = -1;
    /** The product the service tab opens when its child tab is 1. */
    private long pid;

    @AfterViews
    void initViews() {
        // This must be built before readTabExtras, because switchTab recolours every entry and
        // would fail on a null array.
        tabViews = new TextView[]{tabHome, tabService, tabMarket, tabQuickMsg};
        // Tabs kept by the fragment manager across a re-creation are reused, not added twice.
        for (int i = 0; i < fragments.length; i++) {
            // The tag "tab" + i matches the one switchTab uses when adding, so a restored fragment
            // lands back in its own slot.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (fragments[i] != null && !fragments[i].isHidden()) {
                // The restored visible tab becomes current, so the next switchTab hides it instead
                // of leaving two tabs visible.
                currentTab = i;
            }
        }
        // On a fresh launch with no mainTabPosition extra this opens the home tab, because the
        // default is TAB_HOME.
        readTabExtras(getIntent(), TAB_HOME);
        AppUpdateUtil.checkUpdate(this, "");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls see these extras and not the ones
        // from the first launch.
        setIntent(intent);
        // A plain goMain keeps the tab the user is on.
        readTabExtras(intent, currentTab);
    }

    private void readTabExtras(Intent intent, int defaultTab) {
        // When this flag is set, every tab is rebuilt from scratch: the slots are removed and
        // cleared before the new tab is chosen.
        if (intent.getBooleanExtra("isNeedRemoveAllFragments", false)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                if (fragments[i] != null) {
                    ft.remove(fragments[i]);
                    fragments[i] = null;
                }
            }
            // commitAllowingStateLoss lets this run even after the activity state has been saved,
            // at the cost that the change may not survive a restore.
            ft.commitAllowingStateLoss();
            // Reset because the removed fragments are gone, so switchTab must not try to hide one.
            currentTab = -1;
        }
        // The last pid is kept when the intent carries none. For example, pid 5 followed by a
        // plain goMain still holds 5.
        pid = intent.getLongExtra("pid", pid);
        // Example: mainTabPosition 2 with mainChildTabType 1 shows the market tab and moves it to
        // child 1. When no child type is given, -1 leaves the child as it is.
        switchTab(intent.getIntExtra("mainTabPosition", defaultTab), intent.getIntExtra("mainChildTabType", -1));
    }

    /**
     * Shows tab tabPosition (0 to 3; other numbers are no tab here and change nothing) and, for the
     * service and market tabs, their child tab childTabType (-1 keeps the child shown).
     */
    public void switchTab(int tabPosition, int childTabType) {
        if (tabPosition < 0 || tabPosition >= fragments.length) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Only a different, existing tab is hidden. Reselecting the current tab just shows it
        // again.
        if (currentTab >= 0 && currentTab != tabPosition && fragments[currentTab] != null) {
            ft.hide(fragments[currentTab]);
        }
        if (fragments[tabPosition] == null) {
            // The fragment is stored before the commit, so the child-tab cast below and
            // onBackPressed can reach it at once.
            fragments[tabPosition] = newTab(tabPosition);
            ft.add(R.id.container, fragments[tabPosition], "tab" + tabPosition);
        } else {
            ft.show(fragments[tabPosition]);
        }
        ft.commitAllowingStateLoss();
        // Updated only after a valid position passes the guard, so an out-of-range request leaves
        // currentTab unchanged.
        currentTab = tabPosition;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(getResources().getColor(i == tabPosition ? R.color.blue_1e82d2 : R.color.black_999999));
        }
        if (childTabType >= 0) {
            // The casts depend on newTab having created ServiceFragment_ for tab 1 and
            // MarketFragment_ for tab 2.
            if (tabPosition == TAB_SERVICE) {
                ((ServiceFragment) fragments[tabPosition]).setCurrentPosition(childTabType, pid);
            } else if (tabPosition == TAB_MARKET) {
                ((MarketFragment) fragments[tabPosition]).setCurrentPosition(childTabType);
            }
        }
    }

    private Fragment newTab(int tabPosition) {
        // TAB_HOME has no case of its own; it falls through to default, as would any other number.
        switch (tabPosition) {
            case TAB_SERVICE:
                return new ServiceFragment_();
            case TAB_MARKET:
                return new MarketFragment_();
            case TAB_QUICK_MSG:
                return QuickMSGFragment.newInstance();
            default:
                return new MainNewFragmentV3();
        }
    }

    @Click({R.id.tabHome, R.id.tabService, R.id.tabMarket, R.id.tabQuickMsg})
    void onTabClick(View view) {
        // The index of the tapped label in tabViews is its tab number, because of the order set in
        // initViews.
        int tab = Arrays.asList(tabViews).indexOf(view);
        if (tab == currentTab) {
            if (fragments[tab] instanceof IMainRefresh) {
                ((IMainRefresh) fragments[tab]).goRefresh();
            }
        } else {
            switchTab(tab, -1);
        }
    }

    /**
     * Settings, from which the user's orders, product service and followed advisors are reached.
     */
    @Click
    void tabSetUp() {
        ActivityUtil.goSetUp(this, null);
    }

    @Override
    public void onBackPressed() {
        // The service tab first steps back from a product to the list; false means it handled
        // the key.
        if (currentTab == TAB_SERVICE && !((ServiceFragment) fragments[TAB_SERVICE]).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
