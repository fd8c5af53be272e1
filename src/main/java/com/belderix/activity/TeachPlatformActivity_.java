/*
 * Extends TeachPlatformActivity to bind its views, wire its clicks and offer intent builders for
 * starting it. onCreate registers this instance with a view-change notifier, and every
 * setContentView overload fires that notifier, which calls onViewChanged. onViewChanged looks up
 * each view field, points the optional views' clicks at the parent's onClick and only then calls
 * initViews. IntentBuilder_ starts the activity from a Context, a platform Fragment or a support
 * Fragment.
 */
package com.belderix.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gw.banner.SimpleIndicatorBanner;
import com.belderix.R;
import com.belderix.view.XEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeachPlatformActivity_ extends TeachPlatformActivity implements HasViews, OnViewChangedListener {

  /**
   * Per-instance notifier; each setContentView call fires it so the views are bound again after
   * the content changes.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * The notifier is swapped in only around init_ and super.onCreate so that listener registration
   * goes to this instance, then the previous one is restored. setContentView runs last, which
   * fires onViewChanged and therefore initViews.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_teach_platform);
  }

  /**
   * Unchecked cast to whatever view type the caller expects; a wrong type fails with
   * ClassCastException where the result is used.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  /**
   * Registers this activity as a listener on the notifier that is current at the time, which
   * onCreate has just made onViewChangedNotifier_.
   */
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Each overload passes the call to the platform, then fires the notifier so fields and listeners
   * are bound to the new view tree.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Static entry points; each returns a builder for an intent that targets this class.
   */
  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  /**
   * Fields are assigned straight from lookups, so a view missing from the layout leaves its field
   * null. Clickable views are null-checked, and all their clicks go to the parent's single
   * onClick(View), which can tell them apart by the view passed in.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    liveCourseView = (ConstraintLayout) hasViews.internalFindViewById(R.id.liveCourseView);
    bannerView = (SimpleIndicatorBanner) hasViews.internalFindViewById(R.id.bannerView);
    courseTypeRv = (RecyclerView) hasViews.internalFindViewById(R.id.courseTypeRv);
    specialRecommendRv = (RecyclerView) hasViews.internalFindViewById(R.id.specialRecommendRv);
    recommendTopicRv = (RecyclerView) hasViews.internalFindViewById(R.id.recommendTopicRv);
    recommendCourseContainer = (LinearLayout) hasViews.internalFindViewById(R.id.recommendCourseContainer);
    teachersContainer = (LinearLayout) hasViews.internalFindViewById(R.id.teachersContainer);
    liveCoverView = (ImageView) hasViews.internalFindViewById(R.id.liveCoverView);
    liveTagView = (TextView) hasViews.internalFindViewById(R.id.liveTagView);
    liveNameView = (TextView) hasViews.internalFindViewById(R.id.liveNameView);
    liveLectureNameView = (TextView) hasViews.internalFindViewById(R.id.liveLectureNameView);
    liveLectureView = (TextView) hasViews.internalFindViewById(R.id.liveLectureView);
    liveTimeView = (TextView) hasViews.internalFindViewById(R.id.liveTimeView);
    liveLineCountView = (TextView) hasViews.internalFindViewById(R.id.liveLineCountView);
    goLiveCourseView = (TextView) hasViews.internalFindViewById(R.id.goLiveCourseView);
    goTopicListView = (TextView) hasViews.internalFindViewById(R.id.goTopicListView);
    searchView = (XEditText) hasViews.internalFindViewById(R.id.searchView);
    searchRv = (RecyclerView) hasViews.internalFindViewById(R.id.searchRv);
    View view_backView = hasViews.internalFindViewById(R.id.backView);
    View view_videoSeenHistoryView = hasViews.internalFindViewById(R.id.videoSeenHistoryView);
    View view_goGoldTeacherList = hasViews.internalFindViewById(R.id.goGoldTeacherList);
    if (view_backView!= null) {
      view_backView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          TeachPlatformActivity_.this.onClick(view);
        }
      });
    }
    if (view_videoSeenHistoryView!= null) {
      view_videoSeenHistoryView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          TeachPlatformActivity_.this.onClick(view);
        }
      });
    }
    if (liveCourseView!= null) {
      liveCourseView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          TeachPlatformActivity_.this.onClick(view);
        }
      });
    }
    if (goLiveCourseView!= null) {
      goLiveCourseView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          TeachPlatformActivity_.this.onClick(view);
        }
      });
    }
    if (goTopicListView!= null) {
      goTopicListView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          TeachPlatformActivity_.this.onClick(view);
        }
      });
    }
    if (view_goGoldTeacherList!= null) {
      view_goGoldTeacherList.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          TeachPlatformActivity_.this.onClick(view);
        }
      });
    }
    // Called last so initViews sees every field bound and every listener set.
    initViews();
  }

  /**
   * Keeps the fragment it was built from so a result goes back to that fragment rather than to its
   * host activity.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    /**
     * At most one of the two fragment fields is set, depending on which constructor was used.
     */
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, TeachPlatformActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), TeachPlatformActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), TeachPlatformActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Starts from a support fragment first, then a platform fragment, then an Activity context; a
     * plain Context cannot get a result, so it just starts the activity. The support fragment path
     * passes no launch options.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
