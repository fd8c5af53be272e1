/*
 * Gives a CashFlowFragment its layout and its six bound views: an icon, three text views and two
 * RecyclerViews. It takes no arguments, so onCreate only registers this fragment on its own
 * notifier. onCreateView inflates fragment_cash_flow unless the base class returns a view.
 * onViewCreated then triggers onViewChanged, which fills the view fields and calls initViews. The
 * view fields hold values only between onViewChanged and onDestroyView.
 */
package com.belderix.fragment.v425;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of CashFlowFragment that inflates R.layout.fragment_cash_flow and binds its views and
 * listeners, then runs its @AfterViews methods. Create it with builder() or new.
 */
public final class CashFlowFragment_
    extends CashFlowFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap keeps this fragment's registration separate from any other notifier
        // that is current when onCreate is called.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whatever notifier was current before, even if that was none.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A lookup made before inflation or after teardown yields null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false; the fragment manager places the returned view in container.
            contentView_ = inflater.inflate(R.layout.fragment_cash_flow, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing all six views stops a fragment whose view was destroyed from holding that tree.
        // onViewChanged rebinds them for the next view.
        contentView_ = null;
        moneyIconIntro = null;
        tv01 = null;
        tvIndustryName = null;
        tvHasData = null;
        rvMiddle = null;
        rvBottom = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until here because the lookups need contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        moneyIconIntro = ((ImageView) hasViews.internalFindViewById(R.id.moneyIconIntro));
        tv01 = ((TextView) hasViews.internalFindViewById(R.id.tv01));
        tvIndustryName = ((TextView) hasViews.internalFindViewById(R.id.tvIndustryName));
        tvHasData = ((TextView) hasViews.internalFindViewById(R.id.tvHasData));
        // The field names differ from the ids: rvMiddle comes from R.id.rv_middle and rvBottom
        // from R.id.rv_bottom.
        rvMiddle = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_middle));
        rvBottom = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_bottom));
        // Runs once all six fields are set; any field whose id is not in the layout is null.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CashFlowFragment>
    {

        @Override
        public CashFlowFragment build() {
            CashFlowFragment_ fragment_ = new CashFlowFragment_();
            // No argument setters exist, so nothing in args is copied into fields by this class.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
