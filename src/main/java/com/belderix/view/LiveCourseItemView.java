/*
 * Shows one live course row: lecturer avatar, start-end time, title, and a status icon and label
 * picked from the course's status text. setData stores the entity, which the row click uses to
 * open the video page. For a preview course it wires a subscribe button that calls the
 * subscription service when logged in and otherwise asks the user to log in. showDialog serves
 * both paths and builds a small custom dialog reporting the result. The host context must be an
 * Activity, and a RxFragmentActivity for subscribing, since the code casts to both.
 */
package com.belderix.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.TPEntity;
import com.belderix.module.VideoPlayType;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.module.AResponse;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.UserUtils;
import com.belderix.utils.dialog.LectureIntroDialog;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifImageView;

@EViewGroup(R.layout.view_item_live_course)
public class LiveCourseItemView extends LinearLayout {

    @ViewById
    CircleImageView lectureHeaderView;
    @ViewById
    TextView timeView;
    @ViewById
    TextView titleView;
    @ViewById
    GifImageView typeView;
    @ViewById
    TextView typeTextView;
    @ViewById
    ImageButton statusView;

    /**
     * Null until setData first succeeds; the row click does nothing while it is null.
     */
    private TPEntity.TPItemEntity entity;

    public LiveCourseItemView(Context context) {
        this(context, null);
    }

    public LiveCourseItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCourseItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set once in the constructor and reads the field at click time, so it opens the course
        // last passed to setData.
        setOnClickListener(v -> {
            if (entity != null) {
                String type = entity.getStatus_text();
                // Courses with no status text are not opened.
                if (type != null) {
                    ActivityUtil.goWatchVideoActivity((Activity) getContext(),
                            entity.getId(),
                            entity.getStart_at(),
                            entity.getEnd_at());
                }
            }
        });
    }

    public void setData(TPEntity.TPItemEntity entity) {
        // A null entity is ignored and the row keeps showing its previous course.
        if (entity == null) {
            return;
        }
        this.entity = entity;
        ImageLoader.getInstance().showImage(entity.getLecturer().getAvatar_url(), lectureHeaderView);
        // Pattern H:mm gives an unpadded hour, so a course from 9:30 to 10:15 shows 9:30-10:15.
        timeView.setText(DateUtils.getDateStr(entity.getStart_at(), "H:mm") + "-" + DateUtils.getDateStr(entity.getEnd_at(), "H:mm"));
        titleView.setText(entity.getName());

        String type = entity.getStatus_text();
        typeView.setVisibility(VISIBLE);
        // Hidden on every call, so a listener left from an earlier preview course cannot be
        // reached once the row shows another status.
        statusView.setVisibility(GONE);
        // Each branch compares against the enum's toString(), so the status text must match it
        // exactly; any other text hides the icon and blanks the label.
        if (VideoPlayType.TYPE_PLAY_BACK.toString().equals(type)) {
            typeView.setImageResource(R.drawable.icon_record);
            typeTextView.setText(type);
            typeTextView.setTextColor(0xff1280D5);
        } else if (VideoPlayType.TYPE_PREDICT.toString().equals(type)) {
            typeView.setImageResource(R.drawable.icon_preview);
            typeTextView.setText(type);
            typeTextView.setTextColor(0xff999999);
            statusView.setVisibility(VISIBLE);
            // Subscribed courses show the subscribed icon, and tapping it then does nothing.
            statusView.setImageResource(entity.isSubscribed() ? R.drawable.icon_subscribed : R.drawable.icon_subscribing);
            statusView.setOnClickListener(v -> {
                // Checked at click time against the entity, so a success earlier in the same row
                // blocks a second request.
                if (!entity.isSubscribed()) {
                    if (UserUtils.isLogin()) {
                        // Tied to the host activity's lifecycle so the request is disposed when
                        // that screen ends.
                        WebServiceManager.getInstance().getApiGetService()
                                .goSubscribeCourse(entity.getId())
                                .compose(((RxFragmentActivity) getContext()).<AResponse>bindToLifecycle())
                                .compose(RxFlatMapFunction.<AResponse>handleWebDataLevelOne())
                                .subscribe(new WebObserver<AResponse>((Activity) getContext()) {
                                    @Override
                                    public void onSuccess(AResponse aResponse) {
                                        // Updates both the icon and the entity so the row and
                                        // later clicks agree without reloading.
                                        statusView.setImageResource(R.drawable.icon_subscribed);
                                        entity.setSubscribed(true);
                                        showDialog(LiveCourseItemView.this.getContext(), true);
                                    }
                                });
                    } else {
                        showDialog(getContext(), false);
                    }
                }
            });
        } else if (VideoPlayType.TYPE_LIVING.toString().equals(type)) {
            typeView.setImageResource(R.drawable.gif_living);
            typeTextView.setText(type);
            typeTextView.setTextColor(0xff1280D5);
        } else {
            typeView.setVisibility(GONE);
            typeTextView.setText("");
        }

        // Opens the lecturer's intro dialog with the avatar, name and intro of the course shown.
        lectureHeaderView.setOnClickListener(v -> {
            new LectureIntroDialog((Activity) getContext())
                    .setData(entity.getLecturer().getAvatar_url(),
                            entity.getLecturer().getName(),
                            entity.getLecturer().getIntro())
                    .show();
        });
    }

    /**
     * Used for both outcomes: true shows the confirmation with a dismiss button, false shows the
     * login prompt with a close button.
     */
    public static void showDialog(Context context, boolean subscribed) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // The custom layout is set on the window after show(), so it replaces the content the
        // dialog builds when shown.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_subscrive);

        GradientDrawable windowBackground = new GradientDrawable();
        windowBackground.setColor(Color.TRANSPARENT);
        // A transparent 40dp inset around the window leaves a margin so only the rounded white
        // container is visible.
        int inset = (int) (40 * ScreenUtil.getScreenDensity());
        window.setBackgroundDrawable(new InsetDrawable(windowBackground, inset, inset, inset, inset));

        GradientDrawable containerBackground = new GradientDrawable();
        containerBackground.setColor(Color.WHITE);
        containerBackground.setCornerRadius(8.5f * ScreenUtil.getScreenDensity());
        window.findViewById(R.id.container).setBackgroundDrawable(containerBackground);

        if (subscribed) {
            TextView descView = (TextView) window.findViewById(R.id.descView);
            descView.setText("已预约，开播前10分钟会提醒您准时收看。");
            TextView confirmView = (TextView) window.findViewById(R.id.confirmView);
            confirmView.setText("继续逛逛");
            confirmView.setOnClickListener(v -> alertDialog.dismiss());
        } else {
            View closeView = window.findViewById(R.id.closeView);
            closeView.setVisibility(VISIBLE);
            closeView.setOnClickListener(v -> alertDialog.dismiss());

            TextView descView = (TextView) window.findViewById(R.id.descView);
            descView.setText("请登录进行预约，开播前10分钟会提醒你准时收看。");
            TextView confirmView = (TextView) window.findViewById(R.id.confirmView);
            confirmView.setText("去登录");
            // The login button leaves the dialog open; only the close view dismisses it.
            confirmView.setOnClickListener(v -> ActivityUtil.goLogin((Activity) context));
        }
    }
}
