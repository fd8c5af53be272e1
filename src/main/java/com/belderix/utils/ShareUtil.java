/*
 * Shows a bottom share panel for a link and hands text or an image to a chosen social app through
 * a plain ACTION_SEND intent aimed at that app's package. openShare builds the text once, and each
 * target button sends it through send, which checks that the package can take the intent before
 * starting it. openSingleShareImage skips the panel and goes straight to send. The singleton holds
 * no per-activity state, so the result and release hooks do nothing.
 */
package com.belderix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.ShareEntity;
import com.belderix.net.Hosts;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a link or an image: a share panel shows what is shared and the apps to share it with
 * (WeChat, WeChat moments, QQ, Weibo), and the chosen app is handed the content.
 */
public class ShareUtil {
    public static final String DEFAULT_SHARE_URL = Hosts.HTML_HOST;
    /** Followed by the consultant's uid. */
    public static final String CONSULTANT_SHARE_URL = Hosts.HTML_HOST + "share/consultant?uid=";
    /** Followed by the news id. */
    public static final String NEWS_SHARE_URL = Hosts.HTML_HOST + "share/news?id=";

    private static final ShareUtil INSTANCE = new ShareUtil();
    /**
     * Parallel to TARGETS: the button at index i shares to the app at the same index, so both
     * arrays must keep the same length and order.
     */
    private static final int[] TARGET_VIEWS = {R.id.shareWeixin, R.id.shareWeixinCircle, R.id.shareQQ, R.id.shareSina};
    private static final SHARE_MEDIA[] TARGETS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};

    public static ShareUtil getInstance() {
        return INSTANCE;
    }

    /** type and id tell what is shared; the text is title, content and url. */
    public void share(Activity activity, String title, String content, String url, int type, long id) {
        openShare(activity, title, content, url, null);
    }

    public void openShare(Activity activity, ShareEntity share) {
        if (share != null) openShare(activity, share.getTitle(), share.getDesc(), share.getUrl(), share.getImg());
    }

    /** Opens the share panel; img (an image URL) is shown there, the text carries the link. */
    public void openShare(Activity activity, String title, String desc, String url, String img) {
        // The shared text is the title, then the description and the URL on their own lines, each
        // skipped when empty; e.g. title "A", no desc and url "u" give "A\nu".
        StringBuilder text = new StringBuilder(StringUtils.nullToEmpty(title));
        if (StringUtils.isNotEmpty(desc)) text.append('\n').append(desc);
        if (StringUtils.isNotEmpty(url)) text.append('\n').append(url);
        Dialog panel = new Dialog(activity, R.style.common_dialog);
        panel.setContentView(R.layout.dialog_share);
        ((TextView) panel.findViewById(R.id.shareTitle)).setText(title);
        ((TextView) panel.findViewById(R.id.shareDesc)).setText(desc);
        ((TextView) panel.findViewById(R.id.shareUrl)).setText(url);
        ImageLoader.getInstance().showImage(img, (ImageView) panel.findViewById(R.id.shareImage));
        for (int i = 0; i < TARGETS.length; i++) {
            // Copied to a local so each click listener captures its own app rather than the loop
            // index.
            SHARE_MEDIA media = TARGETS[i];
            panel.findViewById(TARGET_VIEWS[i]).setOnClickListener(v -> {
                // Dismissing first keeps the panel from staying over the screen the user returns
                // to.
                panel.dismiss();
                send(activity, media, new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, StringUtils.nullToEmpty(title))
                        .putExtra(Intent.EXTRA_TEXT, text.toString()));
            });
        }
        panel.findViewById(R.id.shareCancel).setOnClickListener(v -> panel.dismiss());
        // The panel spans the screen's width at its bottom; the dialog theme alone would wrap it.
        panel.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        panel.getWindow().setGravity(Gravity.BOTTOM);
        panel.show();
    }

    /** Shares the picture; media names the app the user chose in the app's own menu. */
    public void openSingleShareImage(Activity activity, Bitmap bitmap, SHARE_MEDIA media) {
        // Saving the bitmap into the media store yields a content URI string that the other app
        // can read; a null path means the insert failed, and nothing is sent.
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "share", null);
        if (path == null) {
            UiShowUtil.toast(activity, "分享失败");
            return;
        }
        send(activity, media, new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(path)));
    }

    /** Hands the content to the app behind media, or says that app is not installed. */
    private void send(Activity activity, SHARE_MEDIA media, Intent intent) {
        // QQ and Weibo map to their own packages; every other media, both WeChat entries included,
        // goes to the WeChat package.
        intent.setPackage(media == SHARE_MEDIA.QQ ? "com.tencent.mobileqq" : media == SHARE_MEDIA.SINA ? "com.sina.weibo" : "com.tencent.mm");
        // resolveActivity returns null when no activity in that package accepts the intent, as
        // when the app is not installed; starting it anyway would throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            UiShowUtil.toast(activity, "未安装该应用，无法分享");
            return;
        }
        activity.startActivity(intent);
    }

    /** The app shared to reports nothing back, so there is no result to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Static entry point that forwards to the singleton.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        INSTANCE.onActivityResult(requestCode, resultCode, data);
    }

    /** Nothing is held for the activity. */
    public static void release(Activity activity) {
    }
}
