/*
 * Shows a consultant's page: a header with avatar, name, counts and follow buttons, a line linking
 * to the latest opinion, and a three-tab pager below. initViews wires the indicator, pager and
 * title bar, reads the uid extra, then fires one batch of two requests whose tagged responses fill
 * consultant and latestOpinion before updateUserInfo paints the header. Clicks on the header, the
 * find button and the studio line open other screens through ActivityUtil. A successful follow
 * sets attentionState locally and repaints. The title bar's share action and onActivityResult both
 * go through ShareUtil.
 */
package com.belderix.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belderix.R;
import com.belderix.fragment.Tab1Fragment;
import com.belderix.fragment.Tab2Fragment;
import com.belderix.fragment.Tab3Fragment;
import com.belderix.module.Consultant;
import com.belderix.module.ListModule;
import com.belderix.module.Opinion;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.ShareUtil;
import com.belderix.utils.SpUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.UserUtils;
import com.belderix.utils.ViewUtils;
import com.belderix.view.CircleAngleTitleView;
import com.belderix.view.CircleImageView;
import com.belderix.view.FloatButtonView;
import com.belderix.view.MainTopToolsNewView;
import com.belderix.view.TitleBar;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_pages)
public class UserPagesActivity extends FragmentActivity {

    @ViewById
    TitleBar titleBar; //标题栏
    @ViewById
    CircleImageView headerImage; // 交易人头像
    @ViewById
    CircleAngleTitleView followButton;
    @ViewById
    CircleAngleTitleView unfollowButton;
    @ViewById
    TextView usernameText; // 交易人
    @ViewById
    TextView tagText;
    @ViewById
    TextView subscribeCountText; // 订阅数
    @ViewById
    TextView fansCountText; // 粉丝数
    @ViewById
    TextView proceedsCountText;

    @ViewById
    TextView studioText;
    FloatButtonView floatButton;

    Long uid;

    private Fragment tab1Fragment;
    private Fragment tab2Fragment;
    private Fragment tab3Fragment;
    private FragmentPagerAdapter pagerAdapter;
    private MainTopToolsNewView indicatorView;
    private ViewPager viewPager;

    private Consultant consultant;
    private Opinion latestOpinion;

    private String shareTitle;
    private String shareContent;
    /**
     * These three titles set both the indicator labels and the pager's page count, so adding a tab
     * needs a title here and a matching case in getItem.
     */
    private String[] tabTitles = new String[]{"组合", "观点", "问答"};
    /**
     * Tapping an indicator item moves the pager, and the pager's onPageSelected then calls
     * indicatorView.setPosition, which keeps the two in step.
     */
    private MainTopToolsNewView.MainTopToolsClickListener indicatorClickListener = new MainTopToolsNewView.MainTopToolsClickListener() {
        @Override
        public void onItemClick(int position, View v) {
            viewPager.setCurrentItem(position);
        }
    };


    private void bindPageListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorView != null) {
                    indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.setPosition(position);
            }
        });
    }

    private void setupPager() {
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Each tab fragment is created on first request and reused from its field
                // afterwards; positions outside 0 to 2 would return null, but getCount limits the
                // pager to those three.
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        if (tab1Fragment == null) {
                            tab1Fragment = new Tab1Fragment();
                        }
                        fragment = tab1Fragment;
                        break;
                    case 1:
                        if (tab2Fragment == null) {
                            tab2Fragment = new Tab2Fragment();
                        }
                        fragment = tab2Fragment;
                        break;
                    case 2:
                        if (tab3Fragment == null) {
                            tab3Fragment = new Tab3Fragment();
                        }
                        fragment = tab3Fragment;
                        break;
                }
                return fragment;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Starts on the first tab.
        viewPager.setCurrentItem(0);
    }


    @Click
    void onStudioClick() {
        // latestOpinion stays null until the opinion request returns at least one item, so a tap
        // before then, or for a user with no opinions, does nothing.
        if (latestOpinion != null) {
            ActivityUtil.goOpinionDetail(this, latestOpinion.id);
        }
    }

    /**
     * Header fields are left untouched while consultant is null, but the studio line below is
     * rewritten on every call.
     */
    private void updateUserInfo() {
        if (consultant != null) {
            // A blank image URL shows the bundled default avatar, so a previous image is not left
            // in place.
            if (StringUtils.isNotBlank(consultant.userImg)) {
                ImageLoader.getInstance().displayImage(consultant.userImg, headerImage);
            } else {
                headerImage.setImageResource(R.drawable.default_header);
            }
            usernameText.setText(StringUtils.toDisplayString(consultant.name));
            // The right-hand badge appears only when authState is 1; passing 0 as a drawable id
            // means no drawable.
            usernameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, consultant.authState == 1 ? R.drawable.tougu_v_icon : 0, 0);
            tagText.setText(StringUtils.toDisplayString(consultant.yearsEmployment));
            // Concatenating with "" makes a String, so setText shows the number rather than
            // treating an int as a string resource id.
            subscribeCountText.setText("" + consultant.subscribeNum);
            fansCountText.setText("" + consultant.fansNum);
            proceedsCountText.setText(consultant.profitSum);
            proceedsCountText.setTextColor(ViewUtils.getProfitColor(this, consultant.profitSum));

            // Follow and unfollow never show together: with isSelf 0, attentionState 0 shows only
            // follow and attentionState 1 shows only unfollow; on one's own page (isSelf not 0)
            // both are gone.
            followButton.setVisibility(consultant.isSelf == 0 && consultant.attentionState == 0 ? View.VISIBLE : View.GONE);
            unfollowButton.setVisibility(consultant.isSelf == 0 && consultant.attentionState == 1 ? View.VISIBLE : View.GONE);

        }
        // With no opinion loaded, the fixed fallback text is appended after the resource prefix in
        // place of a title.
        studioText.setText(getString(R.string.user_page_live_txt) + (latestOpinion != null ? StringUtils.toDisplayString(latestOpinion.title) : "当前暂无直播"));
    }

    /**
     * Runs once the views are bound, and again from onFollowClick when the profile never loaded,
     * which rebuilds the pager and resends both requests.
     */
    @AfterViews
    void initViews() {
        indicatorView = (MainTopToolsNewView) findViewById(R.id.id_stickynavlayout_indicator);
        indicatorView.setTitles(tabTitles, indicatorClickListener);
        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);

        floatButton = (FloatButtonView) findViewById(R.id.ask_create_posts);
        titleBar = (TitleBar) findViewById(R.id.belderix_titleBar);
        // Defaults to 0 when the extra is absent; the same value then goes to SpUtil under "uid",
        // to the float button, to both requests and to the share link.
        uid = getIntent().getLongExtra("uid", 0);
        SpUtil.save(this, "uid", uid);
        titleBar.setTitleBarClickListener(titleBarClickListener);

        floatButton.initWithUserId(uid);
        // Hidden when UserUtils.isConsultant() is true, visible otherwise.
        floatButton.setVisibility(UserUtils.isConsultant() ? View.GONE : View.VISIBLE);

        // Both calls use viewPager, so they must come after its lookup above.
        setupPager();
        bindPageListener();

        Http.BatchedCallback callback = new Http.BatchedCallback() {
            @Override
            public void onSuccess(Map<Object, JSONObject> map) {
                super.onSuccess(map);
                // The tags 1 and 2 passed to the two requests below come back as map keys;
                // containsKey(1) boxes to Integer, so the tags must stay ints for the lookups to
                // match. A missing key leaves the field as it was.
                if (map.containsKey(1)) {
                    consultant = TouguJsonObject.parseObjectFromBody(map.get(1), Consultant.class);
                }

                if (map.containsKey(2)) {
                    ListModule listModule = TouguJsonObject.parseObjectFromBody(map.get(2), ListModule.class);
                    // Only the first opinion of the list is kept; an empty or missing list leaves
                    // latestOpinion unchanged.
                    if (listModule != null && listModule.list != null && listModule.list.size() > 0) {
                        List<Opinion> opinions = TouguJsonObject.parseList(listModule.list, Opinion.class);
                        latestOpinion = opinions.get(0);
                    }
                }
                // Called even when neither key is present, so the studio line still gets its
                // fallback text.
                updateUserInfo();
            }
        };

        // The loading indicator is shown before the batch, and both requests share the one
        // callback.
        UiShowUtil.showLoading(this, true);
        Http.executeBatch(
                Http.getConsultantInfo(uid, callback, 1),
                Http.getOpinionList(uid, callback, 2)
        );

    }

    @Click
    void onHeaderClick() {
        ActivityUtil.startUserInfo(this, uid);
    }

    @Click
    void onFindTaClick() {
        ActivityUtil.startFindUser(this, uid);
    }

    @Click
    void onFollowClick() {
        // Users who are not logged in are sent to login instead of calling follow.
        if (UserUtils.isLoggedIn()) {
            Http.follow(uid, new Http.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    super.onSuccess(aBoolean);
                    UiShowUtil.showToast(UserPagesActivity.this, "关注成功");
                    // Setting attentionState to 1 makes updateUserInfo swap follow for unfollow
                    // without reloading; when the profile never loaded, initViews runs again to
                    // fetch it.
                    if (consultant != null) {
                        consultant.attentionState = 1;
                        updateUserInfo();
                    } else {
                        initViews();
                    }
                }
            });
        } else {
            ActivityUtil.goLogin(this);
        }
    }


    private TitleBar.TitleBarClickListener titleBarClickListener = new TitleBar.TitleBarClickListener() {
        @Override
        public void onClick(boolean isLeftAction) {
            if (isLeftAction) {
                onBackPressed();
            } else {
                // An empty share title or content falls back to string resources; the link is
                // CONSULTANT_SHARE_URL with the uid appended.
                ShareUtil.getInstance().share(UserPagesActivity.this, StringUtils.isNotEmpty(shareTitle) ? shareTitle : getString(R.string.share_consultant_title),
                        StringUtils.isNotEmpty(shareContent) ? shareContent : getString(R.string.share_consultant_context), ShareUtil.CONSULTANT_SHARE_URL + uid, 1, uid);

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to ShareUtil so a share started from the title bar receives its
        // outcome.
        ShareUtil.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
