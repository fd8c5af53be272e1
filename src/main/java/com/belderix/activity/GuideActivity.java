/*
 * Shows the first-run guide as four full-screen pictures in a ViewPager. All image views are
 * created up front in onCreate, and the adapter only adds and removes those same instances, so the
 * page count equals the size of the drawable list. Tapping the last picture records that the guide
 * has been seen, opens the main screen when none is in the activity stack, and then closes the
 * guide.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belderix.R;
import com.belderix.utils.ActivityStackControlUtil;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首次打开的引导界面活动
 *
 */
public class GuideActivity extends BaseActivity {
    /**
     * The drawables are shown in this order, and the list's size decides how many pages exist.
     */
    private List<Integer> resList = Arrays.asList(R.drawable.guide_001, R.drawable.guide_002, R.drawable.guide_003, R.drawable.guide_004);

    // 存放ImageView的数组
    private ArrayList<ImageView> pageViews;

    // 进入按钮监听
    private View.OnClickListener Button_OnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            UserUtils.saveFirstOpen(false);
            // This check avoids opening a second main screen when the guide was started on top of
            // an existing one.
            if (!ActivityStackControlUtil.hasMainActivity()) {
                ActivityUtil.goMain(GuideActivity.this);
            }
            finish();
        }
    };

    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        /** 以下是创建View的数组方法 */
        pageViews = new ArrayList<ImageView>();
        for (int i = 0; i < resList.size(); i++) {
            ImageView imgView = new ImageView(this);
            // 设置布局
            imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            pageViews.add(imgView); // 添加到数组中
            ImageLoader.getInstance().showImage(resList.get(i), pageViews.get(i));// 设置图片
        }
        // 最后一页添加进入监听
        pageViews.get(pageViews.size() - 1).setOnClickListener(Button_OnClickListener);
        viewPager = (ViewPager) findViewById(R.id.guidePages);
        viewPager.setAdapter(new GuidePageAdapter());
    }

    /**
     * Serves the prebuilt image views by position instead of creating pages on demand.
     */
    class GuidePageAdapter extends PagerAdapter {

        // 删除页卡
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position)); // 删除页卡
        }

        // 这个方法用来实例化页卡
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));// 添加页卡

            // Returning the view itself as the page key is what lets isViewFromObject use a plain
            // identity comparison.
            return pageViews.get(position);
        }

        @Override
        public int getCount() {
            return pageViews.size(); // 返回页卡的数量
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public void startUpdate(View container) {
        }
    }
}
