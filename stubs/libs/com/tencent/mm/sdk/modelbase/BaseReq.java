/*
 * Stand-in for the unserved old WeChat SDK (com.tencent.mm.sdk): the base of the requests
 * passed to IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
