/*
 * Shows a consultant's profile for the "uid" extra. initViews sends one tagged consultant-info
 * request in a batch, and the callback parses the answer stored under tag 1 into the consultant
 * field. updateInfo then copies that record into the views. Views stay as laid out until a record
 * arrives, and optional sections are hidden when their text is empty.
 */
package com.belderix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belderix.R;
import com.belderix.module.Consultant;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.CircleImageView;

import java.util.Map;

/**
 * The profile behind a user page (the "uid" extra): picture, name, sex, tag, and for an adviser
 * the certificate, experience and introduction.
 */
public class UserPageInfoActivity extends BaseActivity {

    CircleImageView headerImage;
    TextView nameText, sexText, tagText, certificationText, experienceText, contextText;
    ImageView certificationIcon;
    RelativeLayout sexLayout, certificationLayout, experienceLayout, contextLayout;

    /**
     * Set only by the batch callback and null until an answer tagged 1 parses; updateInfo does
     * nothing while it is null.
     */
    private Consultant consultant;

    void initViews() {
        // A missing extra gives 0, and 0 is still sent as the uid.
        long uid = getIntent().getLongExtra("uid", 0);
        Http.BatchedCallback callback = new Http.BatchedCallback() {
            @Override
            public void onSuccess(Map<Object, JSONObject> map) {
                super.onSuccess(map);
                // Key 1 is the tag passed to getConsultantInfo below; if the batch answer lacks
                // it, consultant keeps its old value.
                if (map.containsKey(1)) {
                    consultant = TouguJsonObject.parseObjectFromBody(map.get(1), Consultant.class);
                }
                updateInfo();
            }
        };
        UiShowUtil.showLoading(this, true);
        Http.executeBatch(Http.getConsultantInfo(uid, callback, 1));
    }

    private void updateInfo() {
        if (consultant == null) return;
        if (StringUtils.isNotEmpty(consultant.userImg)) {
            ImageLoader.getInstance().displayImage(consultant.userImg, headerImage);
        } else {
            headerImage.setImageResource(R.drawable.default_header);
        }
        nameText.setText(StringUtils.toSafeString(consultant.name));
        sexText.setText(StringUtils.toSafeString(consultant.sexStr));
        tagText.setText(StringUtils.toSafeString(consultant.yearsEmployment));
        // The verified mark shows only once the certification is approved (2).
        certificationIcon.setVisibility(consultant.authState == 2 ? View.VISIBLE : View.GONE);
        certificationText.setText(StringUtils.toSafeString(consultant.certificate));
        // Each optional section is hidden when its text is empty, so a profile without a
        // certificate shows no blank row, though its text is still set first.
        certificationLayout.setVisibility(StringUtils.isNotEmpty(consultant.certificate) ? View.VISIBLE : View.GONE);
        experienceText.setText(StringUtils.toSafeString(consultant.workExperience));
        experienceLayout.setVisibility(StringUtils.isNotEmpty(consultant.workExperience) ? View.VISIBLE : View.GONE);
        contextText.setText(StringUtils.toSafeString(consultant.personalProfile));
        contextLayout.setVisibility(StringUtils.isNotEmpty(consultant.personalProfile) ? View.VISIBLE : View.GONE);
    }
}
