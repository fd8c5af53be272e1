/*
 * Turns a server result code into a client reaction. Every listed code clears the saved user, and
 * 509, 510, 603 and 609 also fetch a tourist token, drop the sign-tip record and navigate, while
 * the remaining codes only toast the message.
 */
package com.belderix.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belderix.MainApplication;
import com.belderix.net.Http;

public class CodeMessagePool {


    private CodeMessagePool(){

    }

    public static void handleCode(int code,String msg){
        // An empty or null message falls back to the code, so code 500 without text toasts "500".
        if(TextUtils.isEmpty(msg)){
            msg=String.valueOf(code);
        }
        switch (code){
            case 403:
            case 905:
                UserUtils.saveUser("", 0, 0);
                ToastUtil.showToastShort(msg);
                break;
            // 509 restarts at the splash screen and shows no toast.
            case 509:
                UserUtils.saveUser("", 0, 0);
                // 重新获取游客token
                Http.getTouristsToken();
                SignTipDialogRecordUtil.deleteSignTipRecord();
                ActivityUtil.goSplashActivity(MainApplication.getInstance());
                break;
            case 510:
            case 603:
            case 609:
                UserUtils.saveUser("", 0, 0);
                // 重新获取游客token
                Http.getTouristsToken();
                SignTipDialogRecordUtil.deleteSignTipRecord();
                // These codes show no toast either; after login opens, any alert dialog is
                // dismissed.
                ActivityUtil.goLoginV2(MainApplication.getInstance());
                // Dismissed on the main thread: the parsers call in from worker threads.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (DialogUtils.getInstance().alertDialog != null) DialogUtils.getInstance().alertDialog.dismiss();
                });
                break;
            default:
                ToastUtil.showToastShort(msg);
                break;
        }
    }
}
