/*
 * Subclass that binds MainFragment's layout at runtime. During onCreate it installs its own
 * view-change notifier and registers itself with it. onCreateView inflates fragment_main and keeps
 * the root in contentView. onViewCreated then fires the notifier, which calls onViewChanged. That
 * method assigns every view field by id, fills zuheTags, attaches click listeners that forward to
 * the fragment's click methods, and finally calls initViews, so the first load starts only after
 * all fields are set.
 */
package com.belderix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.belderix.R;
import com.belderix.view.CarouselView;
import com.belderix.view.IndexShowsView;
import com.belderix.view.RoundedCornersImage;
import com.belderix.view.TagCenterLineView;

import java.util.ArrayList;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainFragment_
        extends MainFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-fragment notifier, so that view callbacks registered during onCreate reach this instance
     * and not another fragment's.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Root of the inflated layout. It is null before onCreateView and after onDestroyView, and
     * every id lookup searches it.
     */
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration inside init_ goes to whichever notifier is current. Swapping
        // this one in, then restoring the previous one after super.onCreate, keeps registrations
        // from leaking across fragments.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The list is created empty here and filled only in onViewChanged.
        zuheTags = new ArrayList<TagCenterLineView>();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, which the null checks in onViewChanged rely on.
        return (contentView == null)?null:contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // Inflates fragment_main only when the superclass supplied no view, without attaching
            // it to the container.
            contentView = inflater.inflate(R.layout.fragment_main, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root makes later lookups return null, and the old view tree is no longer
        // held by this fragment.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Cleared first so that rebuilding the view does not append a second set of tag views.
        zuheTags.clear();
        // Each lookup casts to the field's type. A layout whose id points to another view type
        // would fail here.
        carouselView = ((CarouselView) hasViews.internalFindViewById(R.id.fragment_main_carouseview));
        indexShowsView = ((IndexShowsView) hasViews.internalFindViewById(R.id.fragment_main_index_shows));
        signMessage = ((TextView) hasViews.internalFindViewById(R.id.sign_message_tx));
        zuheLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.fragment_main_zuhe_layout));
        signGoldIcon = ((ImageView) hasViews.internalFindViewById(R.id.sign_gold_icon));
        todayTopicLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.fragment_main_today_topic_layout));
        signLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.sign_layout));
        moreQaLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.fragment_main_more_qa_layout));
        scrollView = ((PullToRefreshScrollView) hasViews.internalFindViewById(R.id.fragment_main_pulltorefresh_scrollview));
        signPigIcon = ((ImageView) hasViews.internalFindViewById(R.id.sign_pig_icon));
        servicesErrorView = hasViews.internalFindViewById(R.id.error_services);
        todayTopicContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.fragment_main_today_topic_context));
        todayTopicPic = ((RoundedCornersImage) hasViews.internalFindViewById(R.id.fragment_main_today_topic_pic));
        moreQaContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.fragment_main_more_qa_context));
        networkErrorView = hasViews.internalFindViewById(R.id.error_network);
        {
            // Tags are added in tag1 to tag4 order, which renderData's index-based loop follows. A
            // tag missing from the layout is skipped, leaving the list shorter.
            TagCenterLineView view = ((TagCenterLineView) hasViews.internalFindViewById(R.id.fragment_main_zuhe_tag1));
            if (view!= null) {
                zuheTags.add(view);
            }
        }
        {
            TagCenterLineView view = ((TagCenterLineView) hasViews.internalFindViewById(R.id.fragment_main_zuhe_tag2));
            if (view!= null) {
                zuheTags.add(view);
            }
        }
        {
            TagCenterLineView view = ((TagCenterLineView) hasViews.internalFindViewById(R.id.fragment_main_zuhe_tag3));
            if (view!= null) {
                zuheTags.add(view);
            }
        }
        {
            TagCenterLineView view = ((TagCenterLineView) hasViews.internalFindViewById(R.id.fragment_main_zuhe_tag4));
            if (view!= null) {
                zuheTags.add(view);
            }
        }
        {
            // Each optional view gets a listener that calls the matching fragment method. Views
            // not found are left without one.
            View view = hasViews.internalFindViewById(R.id.main_free_icon);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onFreeClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.main_my_portfolio_icon);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onMyPortfolioClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.fragment_main_more_zuhe_bt);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onMoreZuheClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.main_counselor_ranking_icon);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onCounselorRankingClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.fragment_main_today_topic_bt);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onTodayTopicTabClick();
                    }

                }
                );
            }
        }
        {
            // This and the signLayout block reuse fields assigned above instead of looking them up
            // again, so those assignments must come first.
            if (todayTopicPic!= null) {
                todayTopicPic.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onTodayTopicClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.main_my_qa_icon);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onMyQaClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.main_protfolio_ranking_icon);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onPortfolioRankingClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.main_my_follow_icon);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onMyFollowClick();
                    }

                }
                );
            }
        }
        {
            if (signLayout!= null) {
                signLayout.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onSignLayoutClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.fragment_main_more_qa_bt);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onMoreQaClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.main_sign_icon);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Forwards the clicked view to onSignClick.
                        onSignClick(((View) view));
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.sign_assent_bt);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        hideSignLayout();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.main_my_optional_icon);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onMyOptionalClick();
                    }

                }
                );
            }
        }
        // Called last, after every field and listener exists, so initViews and the load it starts
        // see a fully bound view.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass sees the new view. That runs onViewChanged through the
        // notifier registered in onCreate.
        notifier.notifyViewChanged(this);
    }

}
