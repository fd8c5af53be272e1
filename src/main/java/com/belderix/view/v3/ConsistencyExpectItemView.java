/*
 * Binds one article list entry to a card: its picture, title, time section and a content-type
 * icon.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.v3.ArticleListEntity;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.consistency_expect_item)
public class ConsistencyExpectItemView extends RelativeLayout {
	@ViewById
	ImageView ivPicture, contentTypeIcon;
	@ViewById
	TextView title, time;

	public ConsistencyExpectItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ConsistencyExpectItemView(Context context) {
		super(context);
	}

	public ConsistencyExpectItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(ArticleListEntity.ListBean item) {
		ImageLoader.getInstance().showImage(item.getIllustration(), ivPicture);
		title.setText(item.getTitle());
		time.setText(DateUtils.getSectionByTime(item.getTime()));
		// Type 1 shows the audio icon, type 2 the video icon; any other type leaves the icon as it
		// was, which matters when a card is reused.
		switch (item.getCType()) {
		case 1:
			contentTypeIcon.setImageResource(R.drawable.article_audio_icon);
			break;
		case 2:
			contentTypeIcon.setImageResource(R.drawable.article_video_icon);
			break;
		default:
			break;
		}
	}

}
