package com.belderix.fragment.subscription;

/**
 * 订阅流程fragment的回调
 */
public interface ISubscriptionFragment {

	/**
	 * @param pos
	 *            请求的索引值
	 */
	public void selectFragment(int pos, boolean dir);

	/**
	 * 获取fragment类型
	 */
	public int getType();
}
