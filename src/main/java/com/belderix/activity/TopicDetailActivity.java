/*
 * Loads one topic by id and fills a header with its cover image, name, description and intro, then
 * shows its channels in a two-column grid of alternating coloured cells. Tapping a cell opens the
 * channel tabs screen with the whole channel list and the tapped index. The title bar starts
 * transparent and gains the theme colour and opacity as the page scrolls down.
 */
package com.belderix.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.module.TPEntity;
import com.belderix.module.TopicDetailEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.utils.recyclerview.decoration.ASimpleItemDecoration;
import com.belderix.utils.recyclerview.listener.ASimpleOnItemClickListener;
import com.belderix.utils.recyclerview.listener.ASimpleOnItemTouchListener;
import com.belderix.view.ObservableScrollView;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_topic_detail)
public class TopicDetailActivity extends BaseActivity<SingleControl> {
    @Extra String id;
    @ViewById TitleBarV3 titleBar;
    @ViewById ObservableScrollView scrollView;
    @ViewById ImageView cover;
    @ViewById TextView descView;
    @ViewById TextView briefView;
    @ViewById RecyclerView channelRv;
    /**
     * 60 dp converted to pixels and rounded to nearest.
     */
    private final int itemHeight = (int) (60 * ScreenUtil.getScreenDensity() + 0.5f);
    // 横列间隔
    private final int hSpace = (int) (9 * ScreenUtil.getScreenDensity() / 2 + 0.5f);
    // 竖列间隔
    private final int vSpace = (int) (10 * ScreenUtil.getScreenDensity() / 2 + 0.5f);
    private ARecyclerViewAdapter<TPEntity.TPItemEntity> adapter = new ARecyclerViewAdapter<TPEntity.TPItemEntity>(this) {
        // Even positions get type 0 and a yellow background, odd ones type 1 and blue; in a
        // two-column grid this makes the left column yellow and the right one blue.
        @Override public int getItemViewType(int position) {
            return position % 2;
        }

        @Override protected View createItemView(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            view.setGravity(Gravity.CENTER);
            if (viewType == 0) {
                view.setBackgroundResource(R.drawable.icon_bg_item_channel_yellow);
            } else {
                view.setBackgroundResource(R.drawable.icon_bg_item_channel_blue);
            }
            return view;
        }

        @Override protected void onBindView(ViewHolder<TPEntity.TPItemEntity> holder, int position) {
            ((TextView) holder.getItemView()).setText(holder.getData().getName());
        }
    };
    /**
     * Scroll distance in pixels, 219 dp, over which the title bar fades in.
     */
    private int height = (int) (219 * ScreenUtil.getScreenDensity());

    @AfterViews void initViews() {
        // A loading dialog is shown here and cancelled in onSuccess.
        UiShowUtil.showDialog(this, true);
        titleBar.setAlpha(1f);
        titleBar.setBackgroundResource(R.color.transparent);
        scrollView.setScrollViewListener((scrollView, x, y, oldX, oldY) -> {
            // Opacity is scroll offset over height; with density 3, height is 657, so a scroll of
            // 328 px gives about 0.5. At offset 0 the bar returns to fully opaque but
            // transparent-coloured.
            int scrollY = scrollView.getScrollY() > height ? height : scrollView.getScrollY();
            if (scrollY == 0) {
                titleBar.setAlpha(1f);
                titleBar.setBackgroundResource(R.color.transparent);
            } else {
                titleBar.setBackgroundResource(R.color.titlebar_color_v3);
                titleBar.setAlpha(scrollView.getScrollY() * 1.0f / height);
            }
        });
        channelRv.setLayoutManager(new GridLayoutManager(this, 2));
        channelRv.addItemDecoration(new ASimpleItemDecoration(vSpace, hSpace, false, false));
        // bindToLifecycle ties the request to the activity so the result is not delivered after it
        // is destroyed.
        WebServiceManager.getInstance().getApiGetService().getTopicDetail(id)
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.<TopicDetailEntity>handleWebDataLevelTwo())
                .subscribe(new WebObserver<TopicDetailEntity>(this) {
                    @Override public void onSuccess(TopicDetailEntity entity) {
                        UiShowUtil.cancelDialog();
                        if (entity != null) {
                            titleBar.showTitle(entity.getName());
                            ImageLoader.getInstance().showImage(entity.getDetail_image_url(), cover);
                            descView.setText(entity.getDesc());
                            briefView.setText(entity.getIntro());
                            // The grid adapter and tap listener are attached only when the topic
                            // has at least one channel.
                            if (entity.getChannels() != null && entity.getChannels().size() > 0) {
                                adapter.appendData(entity.getChannels());
                                channelRv.setAdapter(adapter);
                                channelRv.addOnItemTouchListener(new ASimpleOnItemTouchListener(TopicDetailActivity.this, new ASimpleOnItemClickListener() {
                                    @Override public void onItemClick(View view, int position) {
                                        // Position is the adapter index, which matches the order
                                        // of getChannels, so the next screen opens on the tapped
                                        // channel.
                                        ActivityUtil.goTopicChannelActivity(TopicDetailActivity.this, entity.getChannels(), position);
                                    }
                                }));
                            }
                        }
                    }
                });
    }
}
