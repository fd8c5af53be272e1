/*
 * Invite screen that fetches the user's invitation code, share link and QR image from the server,
 * shows them, and lets the user copy the code or share the link. Once the views are bound,
 * initData reads the share texts from online config, creates the error-view helper and makes the
 * first request. The request callbacks fill the shared string fields and show inviteLayout on
 * success, or hide it and show an error view on failure. Tapping either error view hides the error
 * and sends the request again, and share() reads the stored strings.
 */
package com.belderix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.belderix.R;
import com.belderix.net.Http;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.ShareUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.umeng.onlineconfig.OnlineConfigAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_invite)
public class InviteActivity extends BaseActivity {
    @ViewById
    ImageView qrCodeImage;
    @ViewById
    TextView codeText;
    @ViewById
    LinearLayout errorNetworkLayout, errorServicesLayout;
    @ViewById
    ScrollView inviteLayout;

    public NetErrorUtils netErrorUtils;
    /**
     * Written by initData and by the request callback, and read later by share().
     */
    private String shareTitle, shareContent, invitationCode, shareUrl, qrCodeUrl;

    /**
     * Both error views do the same thing: they hide the error and reload. Only the flag passed to
     * showError differs between a server error (false) and a network error (true).
     */
    public View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.error_network:
                    if (netErrorUtils != null) netErrorUtils.hideError();
                    loadInviteInfo();
                    break;
                case R.id.error_services:
                    if (netErrorUtils != null) netErrorUtils.hideError();
                    loadInviteInfo();
                    break;
            }
        }
    };

    private void loadInviteInfo() {
        UiShowUtil.showLoading(this, true);
        Http.getInviteInfo(new Http.Callback<JSONObject>() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                if (netErrorUtils != null) netErrorUtils.showError(false);
                // On either failure the content is hidden so the error view stands alone. It stays
                // hidden until a later successful response.
                inviteLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                // A null body leaves the fields and the current visibility of the layout as they
                // were.
                if (obj != null) {
                    invitationCode = StringUtils.toStringOrEmpty(obj.getString("invitationCode"));
                    shareUrl = StringUtils.toStringOrEmpty(obj.getString("shareUrl"));
                    qrCodeUrl = StringUtils.toStringOrEmpty(obj.getString("qrcode"));
                    codeText.setText(invitationCode);
                    // The QR image is requested only when the URL has text. Otherwise the image
                    // view keeps whatever it showed before.
                    if(StringUtils.hasText(qrCodeUrl)) {
                        // 加载二维码
                        ImageLoader.getInstance().displayImage(qrCodeUrl, qrCodeImage);
                    }
                    inviteLayout.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNetworkError(VolleyError error) {
                super.onNetworkError(error);
                if (netErrorUtils != null) netErrorUtils.showError(true);
                inviteLayout.setVisibility(View.GONE);
            }
        });
    }

    @AfterViews
    void initData() {
        // Either value may come back empty. share() then uses the string resources for the title
        // and content.
        shareTitle = OnlineConfigAgent.getInstance().getConfigParams(this, "SHARE_INVITE_TITLE");
        shareContent = OnlineConfigAgent.getInstance().getConfigParams(this, "SHARE_INVITE_CONTENT");

        // No content view is passed here, so the callbacks toggle inviteLayout themselves.
        netErrorUtils = new NetErrorUtils(errorNetworkLayout, errorServicesLayout, errorClickListener, null);
        loadInviteInfo();
    }

    @Click
    void share() {
        // Uses the shareUrl fetched from the server, falling back to DEFAULT_SHARE_URL when empty.
        ShareUtil.getInstance().share(this, StringUtils.isNotEmpty(shareTitle) ? shareTitle : this.getString(R.string.share_invite_title)
                , StringUtils.isNotEmpty(shareContent) ? shareContent : this.getString(R.string.share_invite_context)
                , StringUtils.isNotEmpty(shareUrl) ? shareUrl : ShareUtil.DEFAULT_SHARE_URL, 3 , 0L);
    }

    @Click
    void copyInviteCode() {
        // Copies whatever codeText shows, which is empty until a load succeeds.
        UiShowUtil.copyToClipboard(this, codeText.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to ShareUtil so it can finish a share flow that returns through this
        // activity.
        ShareUtil.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
