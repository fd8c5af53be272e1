/*
 * Runs a customer-service chat. It loads the ten most recent messages, lets the user page back by
 * pulling down, sends typed messages, and polls for new ones every ten seconds while the screen is
 * in front. All messages live in one list kept newest-first, and the adapter reverses indices so
 * the oldest row is at the top. Results come back through onPostNewSuccess, onLoadPrevSuccess and
 * onLoadNewSuccess, each reading mModel under a fixed key. onResume starts the poll and onPause
 * cancels it, and each poll result schedules the next, so polling is a chain of delayed posts on
 * one Handler.
 */
package com.belderix.activity.v3;

import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.module.CustomServiceEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.TelUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 客服反馈
 */

@EActivity(R.layout.activity_custom_service)
public class CustomServiceActivity extends BaseActivity<SingleControl> implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @ViewById
    PullToRefreshListView customServiceListView;
    @ViewById
    EditText messageEt;
    @ViewById
    Button sendBtn;
    /**
     * Complaint phone number from the launching intent; when it is null or empty, initViews hides
     * the whole phone row.
     */
    @Extra
    String tel;
    @ViewById
    TextView touSuTel;
    @ViewById
    RelativeLayout touSuTelContentView;
    MyAdapter adapter = new MyAdapter();
    /**
     * Stays true until the first pull for older messages; while true, each page of older messages
     * scrolls the view to the newest row.
     */
    boolean isFirst = true;
    /**
     * Index 0 is the newest message and the end is the oldest. Sent and polled messages are
     * inserted at the front, and older pages are appended at the back.
     */
    ArrayList<CustomServiceEntity.PubMessagesBean> list = new ArrayList<>();
    ListView actualListView;
    /**
     * Posts the poll runnable to the thread that created the activity, so the poll and its
     * scheduling run there.
     */
    Handler handler = new Handler();

    /**
     * Polls for messages newer than the newest one held; while the list is empty no request is
     * sent and the poll is only scheduled again.
     */
    Runnable getMsg = () -> {
        if (list.size()>0){
            mControl.getCustomServiceNew(list.get(0).getCreated_at());
        } else {
            getNewMessage();
        }
    };
    /**
     * Caches a row's child views in its tag so a recycled row skips findViewById. Every row holds
     * both a user bubble and a staff bubble, and getView shows only one.
     */
    class ViewHolder{
        ImageView userAvatar, staffAvatar;
        TextView userContent, staffContent;
        TextView time;
        View userContainer,staffContainer,timeContainer;
    }


    @AfterViews
    public void initViews() {
        isFirst = true;
        if (TextUtils.isEmpty(tel)) {

            touSuTelContentView.setVisibility(View.GONE);
        } else {

            touSuTel.setText(tel);
        }

        // Lets long input wrap onto more lines instead of scrolling sideways.
        messageEt.setHorizontallyScrolling(false);
        customServiceListView.setAdapter(adapter);
        // The inner ListView is the one scrolled and selected later, so it is kept in
        // actualListView.
        actualListView = customServiceListView.getRefreshableView();
        actualListView.setAdapter(adapter);
        actualListView.setDivider(null);
        // An empty timestamp with a count of 10 is sent for the first page, before any message
        // timestamp is known.
        mControl.getCustomServiceOld("",10);
        customServiceListView.setOnRefreshListener(this);

    }
    public void getNewMessage(){
        // Each call schedules one run of getMsg 10000 ms ahead; onLoadNewSuccess calls this again,
        // which is what keeps the poll going.
        handler.postDelayed(getMsg, 10000);
    }

    @Click
    void touSuTel() {
        TelUtil.goActionDial(this, tel);
    }

    @Click
    public void sendBtn(View view) {

        if (TextUtils.isEmpty(messageEt.getText())) {

            Toast.makeText(this, "内容不能为空", Toast.LENGTH_LONG).show();
        } else {
            // The input is not cleared here; onPostNewSuccess clears it once the sent message
            // comes back.
            mControl.postCustomService(messageEt.getText().toString());
        }

    }

    public void onPostNewSuccess() {
        CustomServiceEntity.PubMessagesBean bean = (CustomServiceEntity.PubMessagesBean) mModel.get("pubmessagebean");
        // The sent message is the newest, so it goes to index 0, which the adapter shows as the
        // last row.
        list.add(0,bean);
        adapter.notifyDataSetChanged();
        // Stacking from the bottom and selecting at list.size() keep the newly sent message in
        // view.
        actualListView.setStackFromBottom(true);
        actualListView.setSelection(list.size());
        messageEt.setText("");
    }

    public void onLoadPrevSuccess() {
        CustomServiceEntity data = (CustomServiceEntity) mModel.get("customserviceold");
        // Older messages go to the end of the list, which the adapter shows above the current
        // rows.
        list.addAll(data.getPub_messages());

        adapter.notifyDataSetChanged();
        customServiceListView.onRefreshComplete();
        // Only the first load jumps to the newest row; later pull-downs leave the scroll position
        // to the list.
        if (isFirst)
            actualListView.setSelection(list.size());
    }

    public void onLoadNewSuccess() {
        // Rescheduled before the data is handled, so the poll continues even when no new message
        // came in.
        getNewMessage();
        CustomServiceEntity data = (CustomServiceEntity) mModel.get("customservicenew");
        if (data.getPub_messages().size()>=1){
            // The new block goes in at index 0, so its messages appear as the last rows of the
            // view.
            list.addAll(0,data.getPub_messages());
            adapter.notifyDataSetChanged();
        }

    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(CustomServiceActivity.this).inflate(R.layout.custom_service_item, null);
                holder = new ViewHolder();
                holder.staffAvatar = view.findViewById(R.id.staffAvatar);
                holder.userAvatar = view.findViewById(R.id.userAvatar);
                holder.staffContent = view.findViewById(R.id.staffContent);
                holder.userContent = view.findViewById(R.id.userContent);
                holder.time = view.findViewById(R.id.time);
                holder.userContainer = view.findViewById(R.id.customServiceItemUser);
                holder.staffContainer = view.findViewById(R.id.customServiceItemStaff);
                holder.timeContainer = view.findViewById(R.id.customServiceItemTime);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // the list holds the newest message first, the view shows it last
            final CustomServiceEntity.PubMessagesBean bean = list.get(list.size() - 1 - position);

            // Both bubbles are hidden first because a recycled row may still show the other kind.
            holder.userContainer.setVisibility(View.GONE);
            holder.staffContainer.setVisibility(View.GONE);

            // created_at is parsed as epoch milliseconds; when it is null, the row keeps whatever
            // time text it last showed.
            if (bean.getCreated_at() != null) {
                Date date = new Date(Long.parseLong(bean.getCreated_at()));
                
                SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
                 holder.time.setText(formatter.format(date));
            }
            // True marks a staff message shown with the lecturer avatar; false marks the user's
            // own message.
            if (bean.isMtype()) {
                holder.staffContainer.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().showImage(bean.getLecturer_avatar(), holder.staffAvatar);
                // Link styling needs the marker phrase plus a "【" that comes before the last "】";
                // otherwise the content is set as plain text.
                if (bean.getContent().contains("巨丰小蜜") && bean.getContent().indexOf("【") >= 0
                        && bean.getContent().indexOf("【") < bean.getContent().lastIndexOf("】")) {
                    final SpannableStringBuilder style = new SpannableStringBuilder();
                    style.append(bean.getContent());

                    ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {

                                    ActivityUtil.goSpecialWebDetail(CustomServiceActivity.this, "巨丰小蜜", bean.getService_url());
                                }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Removes the underline that a ClickableSpan would otherwise draw.
                            ds.setUnderlineText(false);
                        }


                    };
                    // The clickable range runs from "【" up to, but not including, "】"; content
                    // lacking either bracket is shown as plain text.
                    style.setSpan(clickableSpan, bean.getContent().indexOf("【"), bean.getContent().lastIndexOf("】"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                   holder.staffContent.setText(style);

                    holder.staffContent.setText(style);

                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3399FF"));
                    // The colour span ends one character later than the click span, so the closing
                    // bracket is coloured but not clickable. For "ab【cd】", "【" is at 2 and "】" at
                    // 5, so the click covers 2–5 and the colour covers 2–6.
                    style.setSpan(colorSpan, bean.getContent().indexOf("【"), bean.getContent().lastIndexOf("】")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Without LinkMovementMethod, the TextView would not pass taps to the
                    // ClickableSpan.
                    holder.staffContent.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.staffContent.setText(style);
                } else {
                    holder.staffContent.setText(bean.getContent());
                }
            } else {
                holder.userContainer.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().showImage(bean.getUser_avatar(), holder.userAvatar);
                holder.userContent.setText(bean.getContent());
            }

            return view;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        // An empty list has no oldest timestamp to page from, so the pull sends nothing.
        if(list.size()>0) {
            isFirst = false;
            // The last element is the oldest, so its timestamp asks for the ten messages before
            // it.
            mControl.getCustomServiceOld(list.get(list.size()-1).getCreated_at(), 10);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the pending poll so no new request is scheduled from it while the screen is in
        // the background; onResume starts a fresh chain.
        handler.removeCallbacks(getMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNewMessage();
    }
}
