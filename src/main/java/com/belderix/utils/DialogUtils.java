/*
 * Builds the app's modal dialogs and saves a picture to the device gallery. The share dialog
 * previews an image file and decodes it once for its four share targets, while its save button
 * decodes the file again and passes it to saveBmp2Gallery, which writes a JPEG and broadcasts a
 * media scan. The VIP, strategy and phone-check dialogs each build an AlertDialog on
 * MainApplication's current activity and call show before replacing the window content with a
 * custom layout, so the layout is applied after the dialog has built its default content. Only
 * dialogStrategy keeps its dialog in a field; the others hold it in a local captured by their
 * click lambdas.
 */
package com.belderix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belderix.MainApplication;
import com.belderix.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DialogUtils {
    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static DialogUtils mDialogUtil;

    public static DialogUtils getInstance() {
        if (mDialogUtil == null) mDialogUtil = new DialogUtils();
        return mDialogUtil;
    }

    /**
     * This dialog is built by dialogStrategy from whatever activity is current when it is opened,
     * and reused only while it is still showing.
     */
    AlertDialog alertDialog;


    /**
     * Writes the bitmap as a JPEG at quality 90 into DCIM/Camera, then broadcasts a media scan so
     * the gallery picks it up, and returns false when nothing was written. A second save with the
     * same name overwrites the file.
     */
    public static boolean saveBmp2Gallery(Context mContext, Bitmap bmp, String picName) {

        FileOutputStream fos = null;

        File file = null;

        // Resolves to external storage, then DCIM/Camera/, with a trailing separator; the
        // directory is not created here, so if it is missing, opening the stream throws and the
        // method returns false.
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        try {
            file = new File(galleryPath, picName + ".jpg");
            file.toString();

            fos = new FileOutputStream(file);
            if (null != fos) {
                // compress returns false when the bitmap cannot be encoded; 90 is on the 0 to 100
                // JPEG quality scale.
                if (!bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on both the success and failure paths; a close error is only logged, so it
            // cannot turn a finished write into a false result.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan intent carries a file URI of the saved JPEG so the media store indexes it.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        mContext.sendBroadcast(intent);
        return true;
    }

    /**
     * Shows a full-screen dialog previewing the image at resultPath, with four share buttons, a
     * save button and a cancel button. context must be an Activity, because every share case casts
     * it.
     */
    public void showShareDialog(Context context, String resultPath) {
        View view = LayoutInflater.from(context).inflate(R.layout.pic_shareboard, null);
        Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(view);

        dialog.show();

        ImageView imageView = (ImageView) view.findViewById(R.id.img_share_content);

        // Glide loads the preview asynchronously from a file URI built by prefixing the raw path,
        // so resultPath must be absolute.
        Glide.with(context)
                .load("file://" + resultPath)
                .into(imageView);

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(resultPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Decoded once, before any click, and captured by all four share cases.
        Bitmap bitmap = BitmapFactory.decodeStream(fis);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.view_share_qq:
                        ShareUtil.getInstance().openSingleShareImage((Activity) context, bitmap, SHARE_MEDIA.QQ);
                        break;
                    case R.id.view_share_weixin_friends:
                        ShareUtil.getInstance().openSingleShareImage((Activity) context, bitmap, SHARE_MEDIA.WEIXIN);
                        break;
                    case R.id.view_share_sina:
                        ShareUtil.getInstance().openSingleShareImage((Activity) context, bitmap, SHARE_MEDIA.SINA);

                        break;
                    case R.id.view_share_weixin_circle:
                        ShareUtil.getInstance().openSingleShareImage((Activity) context, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE);

                        break;
                    case R.id.btnSave:
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(resultPath);
                            // Save decodes the file again rather than reusing the share bitmap,
                            // and always uses the name jf, so each save replaces the previous
                            // jf.jpg.
                            Bitmap bitmap = BitmapFactory.decodeStream(fis);
                            if (bitmap != null && saveBmp2Gallery(context, bitmap, "jf")) {
                                // The toast appears only when both decoding and writing succeeded;
                                // failures show nothing.
                                ToastUtil.showToastShort("\u5df2\u4fdd\u5b58\u81f3\u624b\u673a\u76f8\u518c");
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.btnCancel:
                        dialog.dismiss();

                        break;
                }
                // Runs after every case, so sharing or saving also closes the dialog; for cancel
                // it repeats the dismiss above.
                dialog.dismiss();
            }
        };
        ImageView mViewWeixinCircle = (ImageView) view.findViewById(R.id.view_share_weixin_circle);

        ImageView mViewSina = (ImageView) view.findViewById(R.id.view_share_sina);
        ImageView mViewQQ = (ImageView) view.findViewById(R.id.view_share_qq);
        ImageView mViewFriends = (ImageView) view.findViewById(R.id.view_share_weixin_friends);
        Button mBtnSave = (Button) view.findViewById(R.id.btnSave);
        Button mBtnCancel = (Button) view.findViewById(R.id.btnCancel);

        mViewSina.setOnClickListener(listener);
        mViewWeixinCircle.setOnClickListener(listener);
        mViewQQ.setOnClickListener(listener);
        mViewFriends.setOnClickListener(listener);
        mBtnSave.setOnClickListener(listener);
        mBtnCancel.setOnClickListener(listener);

        Window window = dialog.getWindow();
        // With zero decor padding and MATCH_PARENT width and height, the layout fills the screen;
        // the Animation style supplies the enter and exit transitions.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.Animation);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.8f;
        window.setAttributes(params);

    }

    //检测是不是VIP用户
    public void dialogCheckIsVip(Context context) {
        // The dialog is attached to the current activity, not to context; context is used only to
        // open the dialer.
        AlertDialog alertDialog = new AlertDialog.Builder(MainApplication.getInstance().getCurrentActivity()).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        View decorView = window.getDecorView();
        // Clearing both the decor and the content backgrounds removes the default dialog frame, so
        // only the custom layout's own background shows.
        decorView.setBackgroundColor(0);
        decorView.findViewById(android.R.id.content).setBackgroundColor(0);
        window.setContentView(R.layout.dialog_checkisvip);
        String con = "您还不是VIP用户，请联系您的专属客服获得更多权益，也可拨打客服热线";
        String phoneNum = "400-000-0000";
        String ent = "会有专人为您服务~";
        SpannableString countSs = new SpannableString(con + phoneNum + ent);
        // The colored span covers exactly the phone number, from con.length() to the total length
        // minus ent.length(); e.g. with a 10-character con, a 12-character number and an
        // 8-character ent, it runs from 10 to 30 - 8 = 22.
        countSs.setSpan(new ForegroundColorSpan(0XFF1E82D2), con.length(), countSs.length() - ent.length(), Spannable.SPAN_MARK_POINT);
        TextView content = (TextView) decorView.findViewById(R.id.dialog_news_content);
        content.setText(countSs);
        decorView.findViewById(R.id.dialog_news_close).setOnClickListener((v) -> {
            alertDialog.dismiss();
        });
        decorView.findViewById(R.id.dialog_news_read).setOnClickListener((v) -> {

            // Dials the same literal shown in the text, so the two must be changed together.
            TelUtil.goActionDial(context, "400-000-0000");
            alertDialog.dismiss();
        });
    }

    /**
     * Reuses the shared alertDialog, so calling it again while it is showing replaces the previous
     * content in the same dialog.
     */
    public void dialogStrategy(String time, String contents, String name) {
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new AlertDialog.Builder(MainApplication.getInstance().getCurrentActivity()).create();
        }
        alertDialog.show();
        Window window = alertDialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(0);
        decorView.findViewById(android.R.id.content).setBackgroundColor(0);
        // Setting the layout again on a reused dialog replaces its old views, so text from the
        // previous call is not kept.
        window.setContentView(R.layout.dialog_strategy);
        // 80 px side padding on the decor view insets the dialog from the screen edges and is
        // reapplied on each call.
        window.getDecorView().setPadding(80, 0, 80, 0);
        TextView title = (TextView) decorView.findViewById(R.id.title_one);
        title.setText(name + "策略说明");
        TextView content = (TextView) decorView.findViewById(R.id.title_con_one);
        content.setText(contents);
        TextView content2 = (TextView) decorView.findViewById(R.id.title_con_two);
        // These two explanations are fixed; only the title, the first content line and the end of
        // the backtest period come from the arguments.
        content2.setText("计算方法：成功信号 /（ 总信号 - 未完成信号 ）\n判断规则：当入选股票30日内最大涨幅超过2%即为成功");
        TextView content3 = (TextView) decorView.findViewById(R.id.title_con_three);
        content3.setText("计算方法：计算所有入选股票30日内最大涨幅平均值\n注：未完成信号不参与计算");
        TextView date = (TextView) decorView.findViewById(R.id.title_date);
        date.setText("回测周期:1997年1月1日-" + time);
        decorView.findViewById(R.id.dialog_sure).setOnClickListener((v) -> {
            alertDialog.dismiss();

        });
    }

    /**
     * Reuses the VIP layout as a confirm dialog: it shows the close button and divider, replaces
     * the text with desc, and calls callBack.onSureClick after the confirm button is pressed.
     * Closing only dismisses and calls no callback.
     */
    public void dialogCheckIsUserTel(Context context, DialogCallBack callBack, String desc) {
        AlertDialog alertDialog = new AlertDialog.Builder(MainApplication.getInstance().getCurrentActivity()).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(0);
        decorView.findViewById(android.R.id.content).setBackgroundColor(0);
        window.setContentView(R.layout.dialog_checkisvip);
        View dialog_news_close = decorView.findViewById(R.id.dialog_news_close);
        dialog_news_close.setVisibility(View.VISIBLE);
        View view = decorView.findViewById(R.id.space_line);
        view.setVisibility(View.VISIBLE);
        Button dialog_news_read = (Button) decorView.findViewById(R.id.dialog_news_read);
        TextView content = (TextView) decorView.findViewById(R.id.dialog_news_content);
        content.setText(desc);
        decorView.findViewById(R.id.dialog_news_close).setOnClickListener((v) -> {
            alertDialog.dismiss();
        });
        dialog_news_read.setOnClickListener((v) -> {
            // The callback runs whether or not the dialog was still showing.
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            callBack.onSureClick();
        });
    }

    /**
     * Both hooks default to no-ops, so a caller overrides only what it needs; only onSureClick is
     * called in this class.
     */
    public static abstract class DialogCallBack {

        public void onSureClick() {

        }

        public void onCancleClick() {
        }
    }
}
