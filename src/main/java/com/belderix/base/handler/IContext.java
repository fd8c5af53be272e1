/*
 * Single-method contract for any object that can supply an Android Context.
 */
package com.belderix.base.handler;

import android.content.Context;

public interface IContext {
	Context getContext();
}
