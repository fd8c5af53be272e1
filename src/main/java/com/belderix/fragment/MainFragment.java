/*
 * Builds and refreshes a home screen that shows a carousel, today's topic, up to four portfolio
 * tags and a question list, and runs the sign-in reward animation. initViews starts one batched
 * request for five payloads. Its success callback stores each payload that arrived in the fields,
 * and renderData then rebuilds every section from those fields. When a request fails before any
 * carousel or topic data exists, the pull-to-refresh scroll view is swapped for an error view, and
 * clicking that view hides it and reloads. Click handlers read the model object stored as a view's
 * tag, or check login, before they navigate.
 */
package com.belderix.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.belderix.R;
import com.belderix.activity.MainActivity;
import com.belderix.module.ListModule;
import com.belderix.module.Opinion;
import com.belderix.module.PortFolio;
import com.belderix.module.Question;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.UserUtils;
import com.belderix.utils.ViewUtils;
import com.belderix.view.CarouselView;
import com.belderix.view.IndexShowsView;
import com.belderix.view.QuestionItemView;
import com.belderix.view.RoundedCornersImage;
import com.belderix.view.TagCenterLineView;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

@EFragment(R.layout.fragment_main)
public class MainFragment extends BaseFragment {

    /**
     * Raw carousel items, read for "picUrl" when rendering and for "extraInfo" on click. They are
     * kept between refreshes and replaced only when a response carries key 1.
     */
    private List<JSONObject> carouselData;
    /**
     * Today-topic items. Only the first element is used, for the section picture and for the click
     * target.
     */
    private List<JSONObject> topicData;

    /**
     * Parsed list payloads for the topic, portfolio and question sections. Each stays null until
     * its key first arrives, and a null value hides its section in renderData.
     */
    private ListModule topicModule;
    private ListModule portfolioModule;
    private ListModule qaModule;

    private NetErrorUtils netErrorUtils;

    @ViewById
    CarouselView carouselView;
    @ViewById
    IndexShowsView indexShowsView;
    @ViewById
    PullToRefreshScrollView scrollView;

    @ViewById
    RelativeLayout todayTopicLayout;
    @ViewById
    RoundedCornersImage todayTopicPic;
    @ViewById
    LinearLayout todayTopicContainer;

    @ViewsById({R.id.fragment_main_zuhe_tag1, R.id.fragment_main_zuhe_tag2, R.id.fragment_main_zuhe_tag3, R.id.fragment_main_zuhe_tag4})
    List<TagCenterLineView> zuheTags;
    @ViewById
    RelativeLayout zuheLayout;

    @ViewById
    RelativeLayout moreQaLayout;
    @ViewById
    LinearLayout moreQaContainer;

    @ViewById
    View networkErrorView;
    @ViewById
    View servicesErrorView;

    @ViewById
    RelativeLayout signLayout;
    @ViewById
    ImageView signGoldIcon;
    @ViewById
    ImageView signPigIcon;
    @ViewById
    TextView signMessage;


    /**
     * Pull-down refresh reruns the whole batched load. onRefreshComplete is called in every
     * callback of that load, so the spinner always stops.
     */
    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            loadData();
        }
    };

    /**
     * Both error views behave the same: the error is hidden first, then a full reload starts. The
     * scroll view stays hidden until a later success makes it visible again.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.error_network:
                    if (netErrorUtils != null) {
                        netErrorUtils.hideError();
                    }
                    loadData();
                    break;
                case R.id.error_services:
                    if (netErrorUtils != null) {
                        netErrorUtils.hideError();
                    }
                    loadData();
                    break;
            }
        }
    };

    private CarouselView.OnCarouselViewItemClick carouselClickListener = new CarouselView.OnCarouselViewItemClick() {
        @Override
        public void onItemClick(int position) {
            // The bounds check guards against a position from a carousel built from an older,
            // longer list.
            if (carouselData != null && position >= 0 && position < carouselData.size()) {
                ActivityUtil.goActionActivity(getActivity(), carouselData.get(position).getJSONObject("extraInfo"), false);
            }
        }
    };

    private View.OnClickListener opinionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is set in renderData to the Opinion shown in the row, so the click opens
            // that opinion's detail by id.
            if (v.getTag() != null && v.getTag() instanceof Opinion) {
                Opinion o = (Opinion) v.getTag();
                ActivityUtil.goOpinionDetail(getActivity(), o.id);
            }
        }
    };

    private View.OnClickListener portfolioClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the PortFolio bound to this slot in renderData.
            if (v.getTag() != null && v.getTag() instanceof PortFolio) {
                PortFolio p = (PortFolio) v.getTag();
                ActivityUtil.goPortfolioDetail(getActivity(), p.id.longValue());
            }
        }
    };

    private View.OnClickListener questionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the Question bound to the row in renderData.
            if (v.getTag() != null && v.getTag() instanceof Question) {
                Question q = (Question) v.getTag();
                ActivityUtil.startQuestionDetail(getActivity(), q.qid);
            }
        }
    };

    /**
     * Maps each item to its "picUrl" string, keeping the order. A null or empty list gives null,
     * not an empty array, and renderData treats the two the same way. For example, two items give
     * a two-element array.
     */
    private String[] extractPicUrls(List<JSONObject> imageList) {
        String[] images = null;
        if (imageList != null && imageList.size() != 0) {
            images = new String[imageList.size()];
            for (int i = 0; i < imageList.size(); i++) {
                images[i] = imageList.get(i).getString("picUrl");
            }
        }
        return images;
    }

    /**
     * Only the carousel and topic lists count. After any successful load has filled either one, a
     * later failure leaves the old content on screen instead of showing an error.
     */
    private boolean isAllDataEmpty() {
        return (carouselData == null || carouselData.size() == 0) && (topicData == null || topicData.size() == 0);
    }

    /**
     * One callback object is shared by all five requests, and Http.batch sends them together. The
     * trailing number passed with each request matches the key that onSuccess reads its body from:
     * 1 carousel, 2 topic list, 3 topic opinions, 4 portfolios, 5 questions.
     */
    private void loadData() {
        Http.BatchedCallback callback = new Http.BatchedCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                // The error view replaces the content only when nothing has ever loaded. The
                // boolean passed to showError is false here and true for network failures.
                if (netErrorUtils != null && isAllDataEmpty()) {
                    netErrorUtils.showError(false);
                    scrollView.setVisibility(View.GONE);
                }
                scrollView.onRefreshComplete();
            }

            @Override
            public void onNetworkError(VolleyError error) {
                super.onNetworkError(error);
                if (netErrorUtils != null && isAllDataEmpty()) {
                    netErrorUtils.showError(true);
                    scrollView.setVisibility(View.GONE);
                }
                scrollView.onRefreshComplete();
            }

            @Override
            public void onSuccess(Map<Object, JSONObject> result) {
                super.onSuccess(result);
                // Each key is checked on its own, so a payload missing from the result keeps its
                // previous value rather than being cleared.
                if (result.containsKey(1)) {
                    carouselData = TouguJsonObject.parseListFromBody(result.get(1),
                            JSONObject.class);
                }
                if (result.containsKey(2)) {
                    topicData = TouguJsonObject.parseListFromBody(result.get(2),
                            JSONObject.class);
                }
                if (result.containsKey(3)) {
                    topicModule = TouguJsonObject.parseObjectFromBody(result.get(3),
                            ListModule.class);
                }
                if (result.containsKey(4)) {
                    portfolioModule = TouguJsonObject.parseObjectFromBody(result.get(4),
                            ListModule.class);
                }
                if (result.containsKey(5)) {
                    qaModule = TouguJsonObject.parseObjectFromBody(result.get(5),
                            ListModule.class);
                }
                // The scroll view is made visible again because an earlier error may have set it
                // to GONE.
                scrollView.setVisibility(View.VISIBLE);
                scrollView.onRefreshComplete();
                renderData();
            }
        };
        Http.batch(Http.getCarousel(callback, 1), Http.getTodayTopic(callback, 2), Http.getTopicOpinions(callback, 3),
                Http.getPortfolios(0, 6, 4, callback, 4), Http.getQuestions(callback, 5));
    }

    /**
     * Rebuilds all four sections from the stored fields. It returns at once when the fragment has
     * no activity, because the rows below need it as their context.
     */
    private void renderData() {
        if (getActivity() != null) {
            /**
             * 轮播
             */
            String[] imagesUrls = extractPicUrls(carouselData);
            // With no picture URLs the carousel is hidden rather than shown empty.
            if (imagesUrls == null || imagesUrls.length == 0) {
                carouselView.setVisibility(View.GONE);
            } else {
                carouselView.setVisibility(View.VISIBLE);
                carouselView.setImagesUrl(imagesUrls);
                carouselView.setOnViewItemclickListener(carouselClickListener);
            }

            /**
             * 今日话题
             */
            if (topicData == null || topicModule == null) {
                // The section needs both the topic list and the opinion module. If either is null,
                // the whole block is hidden.
                todayTopicLayout.setVisibility(View.GONE);
            } else {
                todayTopicLayout.setVisibility(View.VISIBLE);
                if (topicData != null && topicData.size() > 0) {
                    // The picture comes from the first topic item, and the default drawable is
                    // used when that item has no picUrl or the list is empty.
                    String imageUrl = topicData.get(0).getString("picUrl");
                    if (StringUtils.isNotEmpty(imageUrl)) {
                        ImageLoader.getInstance().displayImage(imageUrl,
                                todayTopicPic);
                    } else {
                        todayTopicPic
                                .setImageResource(R.drawable.main_topic_default_pic);
                    }
                } else {
                    todayTopicPic
                            .setImageResource(R.drawable.main_topic_default_pic);
                }

                if (topicModule != null) {
                    List<Opinion> list = TouguJsonObject.parseList(topicModule.list,
                            Opinion.class);
                    if (list != null && list.size() > 0) {
                        // The container is cleared only when there are new opinions. An empty list
                        // leaves the rows from the last render in place.
                        todayTopicContainer.removeAllViews();
                        int maxLength = 0;
                        // The count is capped at three. For example, five opinions give three rows
                        // with two dividers between them, and one opinion gives a single row and
                        // no divider.
                        if (list.size() < 3) {
                            maxLength = list.size();
                        } else {
                            maxLength = 3;
                        }
                        for (int i = 0; i < maxLength; i++) {
                            TextView textView = new TextView(getActivity());
                            // Heights are multiplied by dp, so 40 becomes the row height in pixels
                            // for this screen. 0.7 likewise becomes a thin divider, rounded to
                            // whole pixels.
                            textView.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, Math
                                    .round(40 * dp)));
                            textView.setTextSize(14.0f);
                            textView.setSingleLine();
                            textView
                                    .setBackgroundResource(R.drawable.list_item_selector_bg);
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            textView.setTextColor(getResources().getColor(
                                    R.color.black_505050));
                            textView.setText(list.get(i).title);
                            textView.setTag(list.get(i));
                            textView.setOnClickListener(opinionClickListener);
                            todayTopicContainer.addView(textView);

                            // Dividers go only between rows, never after the last one.
                            if (i != maxLength - 1) {
                                View view = new View(getActivity());
                                view.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, Math
                                        .round(0.7f * dp)));
                                view.setBackgroundColor(getResources().getColor(
                                        R.color.gray_e6e6e6));
                                todayTopicContainer.addView(view);
                            }
                        }
                    }
                }
            }

            /**
             * 组合
             */
            if (portfolioModule == null) {
                zuheLayout.setVisibility(View.GONE);
            } else {
                // All four slots are hidden first, so a shorter list than last time leaves the
                // unused slots hidden.
                for (TagCenterLineView view : zuheTags) {
                    view.setVisibility(View.GONE);
                }

                zuheLayout.setVisibility(View.VISIBLE);
                List<PortFolio> portFolios = TouguJsonObject.parseList(
                        portfolioModule.list, PortFolio.class);
                if (portFolios != null && portFolios.size() > 0) {
                    int maxLength;
                    // Capped at four because zuheTags holds at most four views. zuheTags must
                    // contain a view for each index below maxLength.
                    if (portFolios.size() > 4) {
                        maxLength = 4;
                    } else {
                        maxLength = portFolios.size();
                    }
                    for (int i = 0; i < maxLength; i++) {
                        // The label shows the name, the cycle length joined to a fixed suffix, and
                        // the expected profit. The accent colour is red for slots 1 and 2 and
                        // yellow for slots 0 and 3.
                        zuheTags.get(i).setLabels(
                                portFolios.get(i).name,
                                portFolios.get(i).cycle + "天预计收益",
                                portFolios.get(i).intExpectProfit,
                                getResources().getColor(
                                        i == 1 || i == 2 ? R.color.red_FD4E4E : R.color.yellow_FCBF03));
                        zuheTags.get(i).setVisibility(View.VISIBLE);
                        zuheTags.get(i).setTag(portFolios.get(i));
                        zuheTags.get(i).setOnClickListener(portfolioClickListener);
                    }
                }
            }

            /**
             * 问答
             */
            if (qaModule == null) {
                moreQaLayout.setVisibility(View.GONE);
            } else {
                moreQaLayout.setVisibility(View.VISIBLE);
                // Unlike the topic section, this container is always cleared, so an empty result
                // replaces the old questions with the empty-state view.
                moreQaContainer.removeAllViews();
                List<Question> questions = TouguJsonObject.parseList(qaModule.list,
                        Question.class);
                if (questions != null && questions.size() > 0) {
                    for (int i = 0; i < questions.size(); i++) {
                        QuestionItemView questionItemView = new QuestionItemView(
                                getActivity());
                        questionItemView.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                        questionItemView.bind(questions.get(i));
                        questionItemView.setTag(questions.get(i));
                        questionItemView
                                .setBackgroundResource(R.drawable.list_item_selector_bg);
                        questionItemView.setOnClickListener(questionClickListener);
                        moreQaContainer.addView(questionItemView);

                        // Every question, including the last, is followed by a divider.
                        View view = new View(getActivity());
                        view.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, Math
                                .round(0.7f * dp)));
                        view.setBackgroundColor(getResources().getColor(
                                R.color.gray_e6e6e6));
                        moreQaContainer.addView(view);
                    }
                } else {
                    // The empty-state view is given a height of 60 scaled by dp.
                    moreQaContainer.addView(ViewUtils.createEmptyView(getActivity(), 0,
                            (int) (60 * dp), 0,
                            "暂无内容"));
                }
            }
        }
    }

    /**
     * Runs once the view fields are bound. NetErrorUtils is built here because it needs the error
     * views. The refresh listener is installed before loadData, and the loading indicator is shown
     * before the first request goes out.
     */
    @AfterViews
    void initViews() {
        netErrorUtils = new NetErrorUtils(networkErrorView, servicesErrorView,
                errorClickListener, null);
        // Only pulling from the top triggers a refresh.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(refreshListener);
        indexShowsView.loadData();
        UiShowUtil.showLoading(getActivity(), true);
        loadData();
    }

    /**
     * Shows the sign overlay and its message, then animates the gold icon. If goldNum is positive
     * it wins and is truncated to a whole number, so 2.9 shows as 2. Otherwise a positive feeNum
     * is shown as is. If neither is positive, the message text is left unchanged.
     */
    public void showSignReward(float feeNum, float goldNum) {
        signLayout.setVisibility(View.VISIBLE);
        if (goldNum > 0) {
            signMessage.setText("签到随机奖金豆！\n" + (int) goldNum + "金豆已放入您的账户");
        } else if (feeNum > 0) {
            signMessage.setText("签到随机奖金豆！\n" + feeNum + "元已放入您的账户");
        }
        // Moves the gold icon down by 200 scaled by dp over one second.
        final TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,
                200f * dp);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatMode(Animation.RESTART);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                signGoldIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                signGoldIcon.setVisibility(View.INVISIBLE);
                TranslateAnimation anim = new TranslateAnimation(0, 15, 0, 0);
                anim.setInterpolator(new CycleInterpolator(3f));
                anim.setDuration(300);
                signPigIcon.startAnimation(anim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Shrinks the icon to 0.6 of its size around a pivot 77 dp left of the screen centre and
        // 200 dp down, which is the same height as the drop's end point.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.6f, 1, 0.6f,
                screenW / 2 - 77f * dp, 200f * dp);
        scaleAnimation.setDuration(1000);
        // The move and the shrink run together as one set, which is repeated once and uses an
        // accelerating interpolator.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setRepeatCount(1);
        animationSet.setInterpolator(new AccelerateInterpolator());
        signGoldIcon.startAnimation(animationSet);
    }

    @Click
    void onSignClick(View view) {
        // Users who are not logged in go to login, and no request is sent.
        if (!UserUtils.isLogin()) {
            ActivityUtil.goLogin(getActivity());
            return;
        }

        UiShowUtil.showLoading(getActivity(), true);
        Http.signIn(new Http.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                // The response's "fee" becomes feeNum and its "beanNum" becomes goldNum, so a
                // positive bean amount takes priority in the message.
                showSignReward(obj.getFloat("fee"), obj.getFloat("beanNum"));
            }
        });
    }

    @Click
    void onTodayTopicClick() {
        // Uses the first topic item's "extraInfo", the same item whose picture is shown. With no
        // topic data, the click does nothing.
        if (topicData != null && topicData.size() > 0) {
            ActivityUtil.goActionActivity(getActivity(), topicData.get(0).getJSONObject("extraInfo"), false);
        }
    }

    @Click
    void onMyFollowClick() {
        // Each "my" entry below opens its screen only for a logged-in user, and otherwise sends
        // the user to login.
        if (UserUtils.isLogin()) {
            ActivityUtil.goMyTougu(getActivity());
        } else {
            ActivityUtil.goLogin(getActivity());
        }
    }

    @Click
    void onMyPortfolioClick() {
        if (UserUtils.isLogin()) {
            ActivityUtil.startMyPortfolio(getActivity());
        } else {
            ActivityUtil.goLogin(getActivity());
        }
    }

    @Click
    void onMyOptionalClick() {
        if (UserUtils.isLogin()) {
            ActivityUtil.startMyOptional(getActivity());
        } else {
            ActivityUtil.goLogin(getActivity());
        }
    }

    @Click
    void onMyQaClick() {
        if (UserUtils.isLogin()) {
            ActivityUtil.startMyQa(getActivity());
        } else {
            ActivityUtil.goLogin(getActivity());
        }
    }

    @Click
    void onCounselorRankingClick() {
        // Switches the host activity's tab with the given codes. Only this handler checks that the
        // host is a MainActivity before casting.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).switchTab(1002, 0);
        }
    }

    /**
     * Opens the same tab code, 1003, as onMoreZuheClick.
     */
    @Click
    void onPortfolioRankingClick() {
        ((MainActivity) getActivity()).switchTab(1003, 0);
    }

    @Click
    void onFreeClick() {
        ((MainActivity) getActivity()).switchTab(1004, 3);
    }

    @Click
    void onTodayTopicTabClick() {
        ((MainActivity) getActivity()).switchTab(1004, 0);
    }

    @Click
    void onMoreZuheClick() {
        ((MainActivity) getActivity()).switchTab(1003, 0);
    }

    @Click
    void onMoreQaClick() {
        ((MainActivity) getActivity()).switchTab(1004, 2);
    }

    @Click
    void onSignLayoutClick() {
        // Consumes clicks on the sign overlay
    }

    @Click
    void hideSignLayout() {
        // Bound to the overlay's confirm button, this hides the overlay that showSignReward made
        // visible.
        signLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the index view's scrolling when the fragment is destroyed. The null check covers a
        // fragment whose views were never bound.
        if (indexShowsView != null)
            indexShowsView.stopScroll();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Index data is reloaded each time the fragment becomes visible again, because hidden
        // fragments keep their view but may have stale data.
        if (!hidden) {
            indexShowsView.loadData();
        }
    }

}
