/*
 * List row showing an author-and-title line, a thumbnail, a relative time and a read count. The
 * constructors inflate the layout into this view and look up the child views. Either setData
 * overload then fills those views, from raw values or from an Opinion.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.Opinion;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.StringUtils;

public class HomeguandianItemView extends LinearLayout {
	private TextView comb_base_name;
	ImageView comb_base_header;
	private TextView tv_time;
	private TextView tv_count;
	private TextView view_base_beta_value;

	public HomeguandianItemView(Context context) {
		super(context);
		initView(context);
	}

	public HomeguandianItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public HomeguandianItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.fragment_home_item_guandian, this);
		comb_base_name = (TextView) findViewById(R.id.comb_base_name);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_count = (TextView) findViewById(R.id.tv_count);
		comb_base_header = (ImageView) findViewById(R.id.comb_base_header);
	}

	/**
	 * 设置数据
	 * @param name
	 * @param content
	 * @param imageUrl
	 * @param time
     * @param count
     */
	public void setData(String name,String content,String imageUrl,long time,int count){
		// Name and content are joined with a colon; by Java string concatenation, null arguments
		// appear as the text "null" instead of failing.
		comb_base_name.setText(name+":"+content);
		// Only addresses that StringUtils reports as http URLs are loaded through ImageLoader. All
		// others show the default picture, which also replaces any image left from an earlier
		// bind.
		if (StringUtils.startWithHttp(imageUrl)){
			ImageLoader.getInstance().showImage(imageUrl,comb_base_header);
		}else {
			comb_base_header.setImageResource(R.drawable.main_topic_default_pic);
		}
		tv_time.setText(DateUtils.getSectionByTime(time));
		tv_count.setText(count+"阅读");

	}
	public void setData(Opinion topic) {
		// A null topic leaves the row unchanged, and a missing user gives an empty name before the
		// separator.
		if (topic != null) {
			comb_base_name.setText(((topic.user != null) ? topic.user.name : "") + "：" + topic.title);
			if (StringUtils.startWithHttp(topic.img)) {
				ImageLoader.getInstance().showImage(topic.img, comb_base_header);
			} else {
				comb_base_header.setImageResource(R.drawable.main_topic_default_pic);
			}
			// createTime is turned into a relative time by the same DateUtils call the raw-value
			// overload uses.
			tv_time.setText(DateUtils.getSectionByTime(topic.createTime));
			tv_count.setText(topic.viewNum + "阅读");
		}
	}
}
