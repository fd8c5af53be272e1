/*
 * Shows the videos for one product, whose id comes in the "pid" extra, in a list that loads once.
 * Pull-to-refresh is turned off. initViews shows a progress dialog and calls loadData, which asks
 * the control for the list. The control then calls getProductVideoList, which ends the refresh and
 * appends the model's list. getItemView builds a VideoItemView for each row and reuses recycled
 * ones.
 */
package com.belderix.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.base.control.SingleControl;
import com.belderix.baseui.BaseRefreshViewActivity;
import com.belderix.module.AdvAiEntity.VideoBean;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.VideoItemView;
import com.belderix.view.VideoItemView_;

import java.util.List;

/**
 * 视频 音频 列表
 */
public class VideoListActivity extends BaseRefreshViewActivity<VideoBean, SingleControl> {

    private long pid;

    @Override
    public void initViews() {

        // -1 means the extra is missing; the activity then closes without loading anything.
        pid = getIntent().getLongExtra("pid", -1);

        if (pid == -1) {
            finish();
        } else {

        titleBar.showTitle("VIP专属音/视频");

            setBackgroundColor(0xffeeeeee);

            setPullToRefreshMode(PullToRefreshBase.Mode.DISABLED);
            setDivider(new ColorDrawable(0xffeeeeee), 10.0F);

            UiShowUtil.showDialog(this, true);
            loadData();

        }


    }



    @Override
    public void loadData() {
        // The result comes back through getProductVideoList, not as a return value.
        mControl.getProductVideoList(pid);
    }

    @Override
    public void onNetWorkError() {

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        // Recycled rows are always VideoItemView instances built here, so the cast holds.
        if (convertView == null) {
            convertView = VideoItemView_.build(this);
        }
        ((VideoItemView) convertView).setData(list.get(position));

        return convertView;
    }


    public void getProductVideoList() {
        onRefreshComplete();

        // This local list hides the inherited list that getItemView reads; a null result leaves
        // the existing rows unchanged.
        List<VideoBean> list = mModel.getList(1);
        if (list != null){
            addData(list);
        }

    }
}
