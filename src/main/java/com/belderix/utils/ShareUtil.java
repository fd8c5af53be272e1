package com.belderix.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.belderix.module.ShareEntity;
import com.belderix.net.Hosts;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a link or an image through the system share sheet, where the user picks the app
 * (WeChat, QQ, Weibo, ...) to share with.
 */
public class ShareUtil {
    public static final String DEFAULT_SHARE_URL = Hosts.HTML_HOST;
    /** Followed by the consultant's uid. */
    public static final String CONSULTANT_SHARE_URL = Hosts.HTML_HOST + "share/consultant?uid=";
    /** Followed by the news id. */
    public static final String NEWS_SHARE_URL = Hosts.HTML_HOST + "share/news?id=";

    private static final ShareUtil INSTANCE = new ShareUtil();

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

    /** img (an image URL) is not attached; the text carries the link. */
    public void openShare(Activity activity, String title, String desc, String url, String img) {
        StringBuilder text = new StringBuilder(StringUtils.nullToEmpty(title));
        if (StringUtils.isNotEmpty(desc)) text.append('\n').append(desc);
        if (StringUtils.isNotEmpty(url)) text.append('\n').append(url);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, StringUtils.nullToEmpty(title))
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /** Shares the picture; media names the app the user chose in the app's own menu. */
    public void openSingleShareImage(Activity activity, Bitmap bitmap, SHARE_MEDIA media) {
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "share", null);
        if (path == null) {
            UiShowUtil.toast(activity, "分享失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /** The share sheet reports nothing back, so there is no result to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        INSTANCE.onActivityResult(requestCode, resultCode, data);
    }

    /** Nothing is held for the activity. */
    public static void release(Activity activity) {
    }
}
