/*
 * Shows one tab per TPItemEntity passed in, each holding a CourseFragment for that item's id in
 * channel mode, and opens on the tab given by position. The tab titles come from the item names.
 */
package com.belderix.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.belderix.R;
import com.belderix.base.adapter.BaseStatePagerAdapter;
import com.belderix.fragment.CourseFragment;
import com.belderix.module.TPEntity;
import com.belderix.module.VideoListType;
import com.belderix.view.v3.TitleBarV3;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_topic_course)
public class TopicChannelActivity extends BaseActivity {
    @ViewById TitleBarV3 titleBar;
    @ViewById ViewPager viewPager;
    @ViewById TabLayout tabLayout;
    @Extra ArrayList<TPEntity.TPItemEntity> dataList;
    @Extra int position;

    @AfterViews void initViews() {
        // Nothing can be shown without items, so the activity closes at once.
        if (dataList == null || dataList.size() == 0) {
            finish();
            return;
        }
        titleBar.showTitle("\u8bfe\u7a0b");
        viewPager.setAdapter(new BaseStatePagerAdapter(getSupportFragmentManager(), getFragmentList()) {
            @Override public CharSequence getPageTitleData(int position) {
                return dataList.get(position).getName();
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Scrollable mode keeps tabs readable when there are many channels.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Expected to be an index into dataList; a tap on the second channel elsewhere arrives as
        // 1.
        viewPager.setCurrentItem(position);
    }

    /**
     * Builds fragments in dataList order so fragment i matches tab title i.
     */
    private List<Fragment> getFragmentList() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            fragmentList.add(CourseFragment.newInstance(VideoListType.Type_CHANNEL.toString(), false, dataList.get(i).getId()));
        }
        return fragmentList;
    }
}
