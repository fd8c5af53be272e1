/*
 * Subclass that wires AIAdvFragment into the fragment lifecycle. onCreate reads pid from the
 * arguments and registers this instance for view notifications, and onCreateView inflates
 * adv_ai_fragment. onViewCreated then triggers onViewChanged, which binds each view field by id,
 * attaches the videoList click and calls initViews. onDestroyView clears those fields again.
 * FragmentBuilder_ creates instances with pid stored in their arguments.
 */
package com.belderix.prodcut;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.belderix.R;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.VideoItemView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AIAdvFragment_
    extends AIAdvFragment
    implements HasViews, OnViewChangedListener
{

    public final static String PID_ARG = "pid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's own notifier so that the listener registered in init_ lands on
        // it, then restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because contentView_ is null
        // at those times.
        return ((T)(contentView_ == null?null:contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only when the parent class supplied no view; attachToRoot is false
        // because the fragment system adds the returned view to its container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.adv_ai_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the fields stops this fragment from holding views of a destroyed hierarchy; the
        // next onViewChanged binds them again.
        contentView_ = null;
        webView = null;
        videoView = null;
        selectStockGridView = null;
        aiStockGridView = null;
        aiStockContainer = null;
        chanceStockPool = null;
        riskTipView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, once onCreateView has set contentView_ for internalFindViewById to
        // search.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AIAdvFragment_.FragmentBuilder_ builder() {
        return new AIAdvFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        webView = hasViews.internalFindViewById(R.id.webView);
        videoView = hasViews.internalFindViewById(R.id.videoView);
        selectStockGridView = hasViews.internalFindViewById(R.id.selectStockGridView);
        aiStockGridView = hasViews.internalFindViewById(R.id.aiStockGridView);
        aiStockContainer = hasViews.internalFindViewById(R.id.aiStockContainer);
        chanceStockPool = hasViews.internalFindViewById(R.id.chanceStockPool);
        riskTipView = hasViews.internalFindViewById(R.id.riskTipView);
        View view_videoList = hasViews.internalFindViewById(R.id.videoList);
        // The click is attached only when the layout contains a videoList view.
        if (view_videoList!= null) {
            view_videoList.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AIAdvFragment_.this.videoList();
                }

            });
        }
        // initViews runs last because it uses the fields bound just above.
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Without arguments or without the key, pid keeps its current value, which is 0 for a
            // new instance.
            if (args_.containsKey(PID_ARG)) {
                pid = args_.getLong(PID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<AIAdvFragment_.FragmentBuilder_ , AIAdvFragment >
    {


        @Override
        public AIAdvFragment build() {
            // Builds the subclass so that onCreate's argument injection and the view binding run.
            AIAdvFragment_ fragment_ = new AIAdvFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public AIAdvFragment_.FragmentBuilder_ pid(long pid) {
            // The literal key equals PID_ARG, the key that injectFragmentArguments_ reads.
            args.putLong("pid", pid);
            return this;
        }

    }

}
