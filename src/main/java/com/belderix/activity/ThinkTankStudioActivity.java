/*
 * Shows two vertical chat lists for the item identified by pid and refreshes them by polling the
 * server every six seconds while the activity is resumed. Each poll sends the date returned by the
 * previous response, so the first response fills the lists and later ones prepend new entries. A
 * response can also clear either list, change or hide a notice banner, and decide whether the
 * shared empty image replaces the chat area. The date field is the only state carried from one
 * poll to the next.
 */
package com.belderix.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.ThinkTankEntity;
import com.belderix.module.VideoInfo;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.Util;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.utils.recyclerview.adapter.EmptyWrapper;
import com.belderix.view.ThinkTankChatView;
import com.belderix.view.ThinkTankChatView_;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_think_tank_studio)
public class ThinkTankStudioActivity extends BaseFragmentActivity {

    @ViewById RecyclerView fRecyclerView;
    @ViewById RecyclerView jRecyclerView;
    @ViewById LinearLayout llChatContent;
    @ViewById ImageView ivChatEmptyView;

    @ViewById LinearLayout noticeContainer;
    @ViewById TextView noticeView;
    @ViewById ImageView closeView;
    @ViewById ImageView backView;

    /**
     * Passed unchanged to every chat item view when it is bound.
     */
    @Extra VideoInfo videoInfo;
    @Extra long pid;

    /**
     * Cursor echoed back to the server on each poll; empty until the first response sets it, which
     * is what selects replace-versus-prepend below.
     */
    private String date;
    private EmptyWrapper jAdapter;
    private EmptyWrapper fAdapter;
    private float density = ScreenUtil.getScreenDensity();
    private int emptyViewWidth;
    private int emptyViewHeight;
    private int horizontalMargin;

    @AfterViews
    void initViews(){
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        emptyViewWidth = (int) (157 * density);
        emptyViewHeight = (int) (153 * density);
        // Half the screen width, less one density unit, minus the image width, halved, centres the
        // image in one half. With density 2 and width 1080: image width 314, (1080 - 2) / 2 = 539,
        // 539 - 314 = 225, 225 / 2 = 112 after truncation.
        horizontalMargin = (int) ((((ScreenUtil.getScreenWidth() - density)/2) - emptyViewWidth) / 2);

        jRecyclerView.setHasFixedSize(true);
        jRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Both lists use the same item view and binding and differ only in which part of the
        // response feeds them.
        jAdapter = new EmptyWrapper<>(new ARecyclerViewAdapter<ThinkTankEntity.ChatBean>(this) {

            @Override protected View createItemView(ViewGroup parent, int viewType) {
                ThinkTankChatView itemView = ThinkTankChatView_.build(parent.getContext());
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return itemView;
            }

            @Override protected void onBindView(ViewHolder<ThinkTankEntity.ChatBean> holder, int position) {
                ThinkTankChatView itemView = (ThinkTankChatView) holder.getItemView();
                itemView.setData(holder.getData(), videoInfo);
            }
        });
        // Each adapter gets its own ImageView because a view can have only one parent.
        jAdapter.setEmptyView(getEmptyView());

        fRecyclerView.setHasFixedSize(true);
        fRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fAdapter = new EmptyWrapper<>(new ARecyclerViewAdapter<ThinkTankEntity.ChatBean>(this) {

            @Override protected View createItemView(ViewGroup parent, int viewType) {
                ThinkTankChatView itemView = ThinkTankChatView_.build(parent.getContext());
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return itemView;
            }

            @Override protected void onBindView(ViewHolder<ThinkTankEntity.ChatBean> holder, int position) {
                ThinkTankChatView itemView = (ThinkTankChatView) holder.getItemView();
                itemView.setData(holder.getData(), videoInfo);
            }
        });
        fAdapter.setEmptyView(getEmptyView());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The interval's first tick fires at once, and the subscription ends on PAUSE, so polling
        // stops when the activity leaves the foreground and starts again from zero on the next
        // resume.
        Observable.interval(0, 6, TimeUnit.SECONDS).compose(this.<Long>bindUntilEvent(ActivityEvent.PAUSE))
                .flatMap(aLong -> WebServiceManager.getInstance().getApiPostService()
                        .getThinkTankEntityInfo(pid, date).compose(RxFlatMapFunction.<ThinkTankEntity>handleWebDataLevelOne())
                ).subscribe(new WebObserver<ThinkTankEntity>(this) {
            @Override public void onSuccess(ThinkTankEntity result) {
                // Adapters are attached only after the first response, so neither list shows its
                // empty image before any data has been requested.
                if(jRecyclerView.getAdapter() == null){
                    jRecyclerView.setAdapter(jAdapter);
                }
                if(fRecyclerView.getAdapter() == null){
                    fRecyclerView.setAdapter(fAdapter);
                }
                if(result != null){
                    if(TextUtils.isEmpty(result.getNotice())){
                        noticeContainer.setVisibility(View.GONE);
                    } else if(!noticeView.getText().equals(result.getNotice())){
                        noticeView.setText(result.getNotice());
                        noticeContainer.setVisibility(View.VISIBLE);
                        noticeView.setSelected(true);
                    }
                    // Clearing runs before new items are added, so one response can replace a
                    // list's contents.
                    if(result.isJniu_clear()){
                        jAdapter.clear();
                    }
                    if(result.isFniu_clear()){
                        fAdapter.clear();
                    }
                    if(!Util.isEmpty(result.getJnius())){
                        // With no cursor yet the items replace the list; afterwards they are
                        // inserted at the top as newer entries.
                        if(TextUtils.isEmpty(date)){
                            jAdapter.fillData(result.getJnius());
                        } else {
                            jAdapter.insertTopData(result.getJnius());
                        }
                    }
                    if(!Util.isEmpty(result.getFnius())){
                        if(TextUtils.isEmpty(date)){
                            fAdapter.fillData(result.getFnius());
                        } else {
                            fAdapter.insertTopData(result.getFnius());
                        }
                    }
                    // Stored even if null, in which case the next poll is treated as a first load
                    // again.
                    date = result.getDate();
                }
                // The chat area is hidden only when both lists are empty, including when the
                // response itself was null.
                boolean isEmpty = Util.isEmpty(jAdapter.getData()) && Util.isEmpty(fAdapter.getData());
                llChatContent.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                ivChatEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Click({R.id.backView, R.id.closeView}) void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.closeView:
                noticeContainer.setVisibility(View.GONE);
                break;
            case R.id.backView:
                finish();
                break;
        }
    }

    /**
     * Builds a 157 x 153 dp image with a 34 dp top margin and the left margin computed in
     * initViews, so it must only be called after those fields are set.
     */
    private ImageView getEmptyView(){
        ImageView emptyView = new ImageView(this);
        emptyView.setScaleType(ImageView.ScaleType.FIT_XY);
        emptyView.setImageResource(R.drawable.bg_empty_jfnius);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(emptyViewWidth, emptyViewHeight);
        layoutParams.topMargin = (int) (34 * density);
        layoutParams.leftMargin = horizontalMargin;
        emptyView.setLayoutParams(layoutParams);
        return emptyView;
    }

    /**
     * AndroidAnnotations binds this handler to the view whose id matches the method name.
     */
    @Click void goZBTDWebActivity() {
        ActivityUtil.goZBTDWebActivity(this);
    }

    private static final String TAG = "ThinkTankStudioActivity";
}
