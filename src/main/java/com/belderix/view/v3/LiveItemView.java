/*
 * Renders one live feed entry from a LiveEntityV3: content, name, relative time, a media-type icon
 * and an optional picture, with the content color set by read state. Clicking the name opens a
 * live screen chosen by role type and cuid. Clicking the row first marks the entry read and then
 * opens a screen chosen by event type, passing a type code derived from the role type. The entity
 * from setData is kept and updated in place when it is marked read.
 */
package com.belderix.view.v3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.LiveEntityV3;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.IsArticleReadUtil;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.StringUtils;
import com.belderix.view.BorderTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.live_item_view)
public class LiveItemView extends LinearLayout{

    @ViewById
    ImageView ivPicture;
    @ViewById
    TextView tvContent;
    @ViewById
    BorderTextView tvName;
    @ViewById
    TextView tvTime;
    @ViewById
    ImageView contentTypeIcon;

    private LiveEntityV3 entity;

    public LiveItemView(Context context) {
        this(context, null, 0);
    }

    public LiveItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Gives the name label a white background with a rounded border. The (int) cast truncates the
     * stroke, so a density of 2.625 gives a 2-pixel stroke and a 21-pixel corner radius.
     */
    @AfterViews
    void initViews(){
        float density = ScreenUtil.getScreenDensity();
        tvName.setBgColor(Color.WHITE).setStroke((int)density,0xFFE2E2E2).setCornerRadius(8*density).applyBackground();
    }

    /**
     * A null entity is stored as-is: the views keep their previous content, and later clicks do
     * nothing.
     */
    public void setData(LiveEntityV3 entity){
        this.entity = entity;
        if (entity != null){
            if (entity.isRead()){
                setBackgroundColor(Color.parseColor("#FFFFFF"));
            }else {
                setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            tvContent.setText(StringUtils.returnStr(entity.getDesc()));
            tvName.setText(StringUtils.returnStr(entity.getName()));
            tvTime.setText(DateUtils.getSectionByTime(entity.getTime()));
            // CType 1 shows the audio icon and 2 the video icon. Any other value clears the icon
            // so a reused view doesn't keep an old one.
            switch (entity.getCType()){
                case 1:
                    contentTypeIcon.setImageResource(R.drawable.article_audio_icon);
                    break;
                case 2:
                    contentTypeIcon.setImageResource(R.drawable.article_video_icon);
                    break;
                default:
                    contentTypeIcon.setImageBitmap(null);
                    break;
            }

            // The picture is loaded only when StringUtils.startWithHttp accepts the URL. Otherwise
            // ivPicture keeps whatever it showed before.
            if(StringUtils.startWithHttp(entity.getIllustration())){
                ImageLoader.getInstance().showImage(entity.getIllustration(), ivPicture);
            }

            if (entity.isRead()){
                tvContent.setTextColor(getResources().getColor(R.color.gray_999999));
            }else {
                tvContent.setTextColor(getResources().getColor(R.color.live_content_color));
            }
        }
    }

    @Click({R.id.tvName, R.id.rl})
    void onContentClick(View mView){
        // The name label and the row share this handler and are told apart by view id.
        if (entity != null){
            if (mView.getId() == R.id.tvName){
                ActivityUtil.goLiveActivityByRoleType((Activity) getContext(), entity.getRoleType(), entity.getCuid(), entity.isBuy());
            }else {
                int type;
                // Role types 1 and 2 pass through unchanged. Any other value, including 0, maps to
                // 3.
                switch (entity.getRoleType()){
                    case 1:
                        type = 1;
                        break;
                    case 2:
                        type = 2;
                        break;
                    default:
                        type = 3;
                        break;
                }
                // The entry is marked read before navigating, so its text is already gray when the
                // user comes back.
                if (!entity.isRead()){
                    setHasRead();
                }
                ActivityUtil.goLiveActivityByEvent((Activity) getContext(), entity.getEventType(), entity.getId(), entity.isBuy(), type, entity.getCuid(), true);
            }
        }
    }

    /**
     * Records the id and time through IsArticleReadUtil, grays the content and sets the entity's
     * flag. The caller must have checked that entity is non-null.
     */
    private void setHasRead() {
        IsArticleReadUtil.addToRead(String.valueOf(entity.getId()),entity.getTime());
        tvContent.setTextColor(getResources().getColor(R.color.gray_999999));
        entity.setRead(true);
    }

}
