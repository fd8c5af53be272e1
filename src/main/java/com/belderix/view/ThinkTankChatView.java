/*
 * Shows one chat message: a grey HH:mm time and the message's HTML content in a text view, plus
 * the first attached image if there is one. AndroidAnnotations inflates the layout, binds the two
 * views and wires the clicks. setData must run before clicks do anything: a text tap opens the
 * video when the chat is marked as video, and an image tap shows every image of the chat in a
 * dialog.
 */
package com.belderix.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.fragment.PictureDialogFragment;
import com.belderix.module.ThinkTankEntity;
import com.belderix.module.VideoInfo;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.textview.HtmlUtil;
import com.belderix.utils.textview.ProtocolLinkMovementMethod;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 说明：智库的聊天消息
 */

@EViewGroup(R.layout.view_think_tank_chat)
public class ThinkTankChatView extends LinearLayout {
    @ViewById
    TextView textView;
    @ViewById
    ImageView imageView;

    /**
     * Used only when the text is tapped on a video chat.
     */
    private VideoInfo videoInfo;
    private ThinkTankEntity.ChatBean chatBean;

    public ThinkTankChatView(Context context) {
        this(context, null);
    }

    public ThinkTankChatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThinkTankChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    void initViews() {
        // Text taps are routed through ProtocolLinkMovementMethod, so links inside the HTML
        // content can respond.
        textView.setMovementMethod(ProtocolLinkMovementMethod.getInstance());
    }

    public void setData(ThinkTankEntity.ChatBean bean, VideoInfo videoInfo) {
        // Assigned before the null check, so a null bean still replaces the video while the
        // earlier chat and its views stay unchanged.
        this.videoInfo = videoInfo;

        if (bean == null) return;

        chatBean = bean;
        textView.setText(HtmlUtil.fromHtml(
                "<font color=\"#999999\">"
                        + DateUtils.getDateStr(bean.getDate(), "HH:mm") + "</font>"
                        + "  " + bean.getContent()
        ));
        // Only the first image is shown inline; the view is hidden when the array is null or
        // empty.
        boolean isHasImg = (bean.getImages() != null && bean.getImages().length >= 1);
        imageView.setVisibility(isHasImg ? VISIBLE : GONE);
        if (isHasImg) ImageLoader.getInstance().showImage(bean.getImages()[0], imageView);
    }

    @Click({R.id.imageView, R.id.textView})
    void onClick(View mView) {
        // Taps before any non-null bean has been set are ignored.
        if (chatBean == null) return;

        switch (mView.getId()) {
            case R.id.textView:
                if (chatBean.isVid()) ActivityUtil.goVideoInfoActivity(getContext(), videoInfo);
                break;
            case R.id.imageView:
                // Opens all the chat's images. This cast needs the view's context to be a
                // FragmentActivity.
                PictureDialogFragment.newInstance(chatBean.getImages())
                        .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "PictureDialogFragment");
                break;
        }
    }
}
