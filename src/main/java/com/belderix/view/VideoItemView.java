/*
 * Tile for one video: setData shows its thumbnail and publish time, and tapping the image opens
 * the video URL in the web screen with the video's title.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.AdvAiEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.StringUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.video_item)
public class VideoItemView extends LinearLayout {

    @ViewById
    ImageView img;
    @ViewById
    TextView time;

    private AdvAiEntity.VideoBean bean;

    public VideoItemView(Context context) {
        super(context);
    }

    public VideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(AdvAiEntity.VideoBean bean) {
        if (bean == null) return;
        this.bean = bean;
        // The thumbnail loads only when its URL passes startWithHttp; otherwise the image view
        // keeps what it showed before.
        if (StringUtils.startWithHttp(bean.getVideo_image())) {
            ImageLoader.getInstance().showImage(bean.getVideo_image(), img);
        }
        time.setText(bean.getVideo_published_at());
        // 0 leaves the time label background fully transparent when there is no video, while
        // 0x99000000 is black with alpha 0x99, about 60 percent.
        if (TextUtils.isEmpty(bean.getVideo_url())) {
            time.setBackgroundColor(0);
        } else {
            time.setBackgroundColor(0x99000000);
        }

    }

    @Click
    void img() {
        // Nothing happens before setData or when the URL is empty; the cast requires an Activity
        // context.
        if (bean != null && !TextUtils.isEmpty(bean.getVideo_url())) {
            ActivityUtil.goWebActivity((Activity) getContext(), bean.getVideo_url(), bean.getVideo_title());
        }
    }
}
