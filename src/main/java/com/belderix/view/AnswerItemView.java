/*
 * A list row view that shows one Answer: the author's picture, name and tag, the time, the text,
 * best-answer marks and a control for choosing the best answer. All three constructors call init,
 * which inflates the row layout into this view and caches its children, and bindAnswer then fills
 * them. For a non-null answer, bindAnswer sets every child state on each call, so a reused row
 * never keeps the previous answer's picture handler, name or marks. A null answer leaves the row
 * unchanged.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.Answer;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.StringUtils;

public class AnswerItemView extends RelativeLayout {

    private Context context;
    private float density;

    private CircleImageView headerView;
    private TextView nameView;
    private TextView tagView;
    private TextView timeView;
    private TextView contentView;
    private ImageView iconView;
    private TextView checkView;
    private View bestMarkView;

    public AnswerItemView(Context context) {
        super(context);
        init(context);
    }

    public AnswerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnswerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as parent attaches the layout as children, so the findViewById calls
        // below find them on this view.
        mInflater.inflate(R.layout.list_item_answer, this);

        headerView = (CircleImageView) findViewById(R.id.item_header);
        nameView = (TextView) findViewById(R.id.item_name);
        tagView = (TextView) findViewById(R.id.item_tag);
        timeView = (TextView) findViewById(R.id.item_time);
        contentView = (TextView) findViewById(R.id.item_context);
        checkView = (TextView) findViewById(R.id.item_check);
        iconView = (ImageView) findViewById(R.id.item_icon);
        bestMarkView = findViewById(R.id.item_view);


        density = context.getResources().getDisplayMetrics().density;
    }

    public void bindAnswer(final Answer answer, boolean isOwn) {
        if (answer != null) {
            if (answer.user != null) {
                // The image and click listener are set only when the image is not blank. When it
                // is blank, the default image shows and any earlier listener is cleared.
                if (StringUtils.isNotBlank(answer.user.userImg)) {
                    ImageLoader.getInstance().displayImage(answer.user.userImg, headerView);
                    headerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only roleType 1 opens the page; other roles ignore the tap. The cast
                            // needs the view to be created with an Activity context, or it throws
                            // ClassCastException.
                            if(answer.user.roleType == 1){
                                ActivityUtil.goToTouguPage((Activity) getContext(), answer.user.uid);
                            }
                        }
                    });
                } else {
                    headerView.setImageResource(R.drawable.default_header);
                    headerView.setOnClickListener(null);
                }

                nameView.setText(StringUtils.toSafeString(answer.user.name));
                tagView.setText(StringUtils.toSafeString(answer.user.yearsEmployment));
            } else {
                headerView.setImageResource(R.drawable.default_header);
                headerView.setOnClickListener(null);
                nameView.setText("");
                tagView.setText("");
            }
            timeView.setText(DateUtils.formatTime(answer.createTime));
            contentView.setText(answer.content);
            // isBest 1 shows both the mark and the icon; any other value hides them.
            bestMarkView.setVisibility(answer.isBest ==1 ? VISIBLE : GONE);
            iconView.setVisibility(answer.isBest  ==1? VISIBLE : GONE);
            // Shown only when the viewer owns the question and canSetBest is 1; isOwn true with
            // canSetBest 0 hides it.
            checkView.setVisibility(isOwn && answer.canSetBest ==1? VISIBLE : GONE);
        }
    }

}
