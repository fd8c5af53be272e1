/*
 * Base activity for a subscription flow whose steps are fragments placed in one container, given
 * by getContainerViewId. addFragment and showFragment keep a single visible fragment by hiding
 * lastFragment before adding or showing the new one and then recording it. replaceFragment and
 * removeFragment go through the back stack and leave lastFragment unchanged. The fields hold order
 * details shared across steps and are read through the getters; payType, payMoney, expireId and
 * entity have no setter here and are assigned by subclasses.
 */
package com.belderix.activity.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.belderix.activity.BaseActivity;
import com.belderix.base.control.BaseControl;
import com.belderix.fragment.subscription.ISubscriptionFragment;
import com.belderix.module.subscription.TouGuEntity;

public abstract class BaseSubscriptionFragmentActivity<T extends BaseControl> extends BaseActivity<T> implements ISubscriptionFragment{

    protected String payType = "";
    /**
     * The fragment most recently added or shown by addFragment or showFragment, which the next
     * such call hides. Replace and remove do not update it, so afterwards it can refer to a
     * fragment no longer in the container.
     */
    protected Fragment lastFragment;
    protected long payMoney;
    protected long expireId;
    protected String phoneNumber;
    protected String cardId;
    protected String userName;
    protected TouGuEntity entity;

    /**
     * 获取容器ID
     *
     * @return ContainerViewId
     */
    protected abstract int getContainerViewId();

    /**
     * 添加初始Fragment
     *
     * @param fragment Fragment
     * @param tag      tag
     */
    protected void addFragment(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction tf = getSupportFragmentManager().beginTransaction();
            if (lastFragment != null) {
                tf.hide(lastFragment);
            }
            // Hiding the previous fragment and adding the new one share one commit, so both take
            // effect together.
            tf.add(getContainerViewId(), fragment, tag).commit();
            lastFragment = fragment;
        }
    }

    /**
     * 显示隐藏的Fragment
     *
     * @param fragment Fragment
     */
    protected void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction tf = getSupportFragmentManager().beginTransaction();
            if (lastFragment != null) {
                tf.hide(lastFragment);
            }
            // Expects a fragment that was already added, for example by addFragment, since show
            // only changes visibility.
            tf.show(fragment).commit();
            lastFragment = fragment;
        }
    }

    protected void replaceFragment(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction tf = getSupportFragmentManager().beginTransaction();
            tf.replace(getContainerViewId(), fragment, tag);
            // Kept on the back stack, so Back undoes the replace and restores the previous
            // fragment.
            tf.addToBackStack(null);
            tf.commit();
        }
    }

    /**
     * 移除Fragment
     *
     * @param fragment Fragment
     */

    protected void removeFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction tf = getSupportFragmentManager().beginTransaction();
            tf.remove(fragment);
            // Also put on the back stack, so Back re-adds the removed fragment.
            tf.addToBackStack(null);
            tf.commit();
        }
    }

    /**
     * Returns a new, uncommitted transaction that the caller must commit.
     */
    protected FragmentTransaction getFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    public TouGuEntity getEntity() {
        return entity;
    }

    public String getPayType() {
        return payType;
    }

    public long getPayMoney() {
        return payMoney;
    }

    public long getExpireId() {
        return expireId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
