/*
 * Switches between a product list (type 0) and a single product page (type 1, for pid) as child
 * fragments, and decides how the back key is handled. setCurrentPosition stores the choice and
 * shows it at once if attached; otherwise onAttach shows it. While the fragment is resumed, a
 * "back" event from RxManager stores backResult, which onBackPressed reads. From the product page,
 * back returns to the list; from the list, it is left to the host. The exception is when a
 * first-open strategy flag is set and backResult is "unback".
 */
package com.belderix.fragment;

import android.app.Activity;
import android.support.v4.app.FragmentTransaction;

import com.belderix.R;
import com.belderix.activity.MainActivity;
import com.belderix.activity.ProductFragment;
import com.belderix.activity.ProductFragment_;
import com.belderix.fragment.v3.ProductListFragment;
import com.belderix.net.rx.RxManager;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UserUtils;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.EFragment;

/**
 * <服务>页面
 */
@EFragment(R.layout.fragment_service)
public class ServiceFragment extends BaseFragment implements MainActivity.IMainRefresh {

    /**
     * 0 shows the list and 1 the product page; any other value makes showCurrentFragment do
     * nothing.
     */
    private int type = 0;
    private long pid;
    private ProductListFragment productListFragment;
    private ProductFragment productFragment;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        showCurrentFragment(type);
    }

    public void setCurrentPosition(int type, long pid) {
        this.type = type;
        this.pid = pid;
        // When the fragment is not yet added, the stored values are applied later in onAttach.
        if (isAdded()) {
            showCurrentFragment(type);
        }
    }


    private void showCurrentFragment(int type) {
        if (type == 0) {
            // The list fragment is created once and afterwards only shown again.
            if (productListFragment == null) {
                productListFragment = ProductListFragment.newInstance(true);
                addFragment(productListFragment, "productListFragment");
            } else {
                showFragment(productListFragment);
            }
        } else if (type == 1) {
            // The product page is always rebuilt so it uses the current pid, and any earlier one
            // is removed first.
            if (productFragment != null) {
                FragmentTransaction tf = getChildFragmentManager().beginTransaction();
                tf.remove(productFragment).commit();
                productFragment = null;
            }

            productFragment = ProductFragment_.builder().arg("pid", pid).build();
            addFragment(productFragment, "productFragment");
        }
    }

    // 记录通过 "back" 事件收到的返回控制值
    String backResult;

    @Override
    public void onResume() {
        super.onResume();

        // Subscribes anew on each resume; backResult keeps its last value after onPause.
        manager.on("back", new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                backResult = o;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume listens for "back" again.
        manager.clear();
    }

    RxManager manager = new RxManager();

    /**
     *
     * @return true 表示本页面不处理返回键
     */

    public boolean onBackPressed() {
        // true means the host should handle back; false means this page consumed it.
        boolean exit = false;
        if (!UserUtils.isLogin()) {
            if (type == 1) {
                showCurrentFragment(0);
                type = 0;
            } else {
                exit = true;
            }
        } else {
            // Only with a first-open strategy flag can backResult change the outcome; an empty
            // value or anything other than "unback" behaves like the normal case.
            if (UserUtils.isFirstOpenStrategy() || UserUtils.isFirstOpenFklhStrategy() || UserUtils.isFirstOpenRadarStrategy()) {
                if (StringUtils.isEmpty(backResult)) {
                    if (type == 1) {
                        showCurrentFragment(0);
                        type = 0;
                    } else {
                        exit = true;
                    }
                } else {
                    // Back is swallowed here: exit stays false and the shown fragment is
                    // unchanged.
                    if ("unback".equals(backResult)) {
                        // 拦截返回，不做处理
                    } else {
                        if (type == 1) {
                            showCurrentFragment(0);
                            type = 0;
                        } else {
                            exit = true;
                        }
                    }
                }

            } else {
                if (type == 1) {
                    showCurrentFragment(0);
                    type = 0;
                } else {
                    exit = true;
                }
            }

        }

        return exit;
    }

    @Override
    public void goRefresh() {
        // Only the list supports refresh; on the product page this does nothing.
        if (type == 0) {
            if (productListFragment != null) {
                productListFragment.goRefresh();
            }
        }
    }
}
