/*
 * Shows a white list of banner images, with no dividers, where tapping a row opens an article
 * detail screen. initViews sets up the list, shows a dialog and asks mControl for the data.
 * onNetSuccess closes the dialog, takes the list from mModel under "yanjiuyuan" and gives it to
 * the adapter, which draws each row through getItemView. The field list is shared by the click
 * handler and getItemView, and it stays null until onNetSuccess finds data, so taps before then do
 * nothing.
 */
package com.belderix.activity.v3;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.activity.base.BasePullToRefreshNHFActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.module.v3.YanjiuyuanIconInfo;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.UiShowUtil;

import java.util.List;

public class YanJiuYuanActivity extends BasePullToRefreshNHFActivity<YanjiuyuanIconInfo,SingleControl> {
    private List<YanjiuyuanIconInfo> list;
    @Override
    protected void initViews() {
        hideEmptyView();
        titleBar.showTitle("研究院");
        // Pull gestures are off, so the request below is the only way data reaches the list.
        setPullToRefreshMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setBackgroundColor(Color.WHITE);
        // A selector of colour 0 is fully transparent, so pressed rows show no highlight.
        mListView.setSelector(new ColorDrawable(0));
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        UiShowUtil.showDialog(this, true);
        mControl.getYanjiuyuanList(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if(list != null) {
                    // The click position counts header views, so the header count is subtracted to
                    // index into list; with one header, position 1 maps to item 0. That item's
                    // title and uid go to the detail screen with the research article type.
                    ActivityUtil.goConsistencyExpectActivity(YanJiuYuanActivity.this, ProductDetailActivity.ARTICLE_TYPE_RESEARCH, list.get(position - mListView.getHeaderViewsCount()).getTitle(), list.get(position - mListView.getHeaderViewsCount()).getUid());
                }
            }
        });
    }

    @Override
    protected View getItemView(int position, View view, ViewGroup group) {
        ViewHolder holder;
        if(null==view){
            // Each row is inflated once and then reused; the holder kept in the tag avoids calling
            // findViewById again on recycled rows.
            view= LayoutInflater.from(this).inflate(R.layout.yan_jiu_yuan_item,null);
            holder=new ViewHolder();
            view.setTag(holder);
            holder.banner=(ImageView)view.findViewById(R.id.banner);
        } else {
            holder= (ViewHolder) view.getTag();
        }
        ImageLoader.getInstance().showImage(list.get(position).getBanner(), holder.banner);
        return view;
    }

    @Override
    protected void loadData() {

    }

    public void onNetSuccess() {
        UiShowUtil.cancelDialog();
        list = mModel.getList("yanjiuyuan");
        if(list != null) {
            adapter.setData(list);
        }
    }

    private class ViewHolder{
        ImageView banner;
    }
}
