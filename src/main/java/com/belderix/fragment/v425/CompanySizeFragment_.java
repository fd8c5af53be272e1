/*
 * Subclass of CompanySizeFragment that inflates fragment_company_size when the parent's
 * onCreateView returns null, then binds its views by id once the view exists. onCreate registers
 * this fragment with its own OnViewChangedNotifier. onViewCreated fires that notifier, which calls
 * onViewChanged to look up nine views, attach click handlers and then call initViews.
 * onDestroyView clears every bound reference, and builder() creates instances carrying the
 * builder's arguments.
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

public final class CompanySizeFragment_ extends CompanySizeFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed only while init_ runs, so the registration in init_ lands on
        // it, and the previous notifier is put back afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because contentView_ is unset
        // then.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_company_size, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing these references keeps the fragment from holding the destroyed view hierarchy.
        super.onDestroyView();
        contentView_ = null;
        moneyIconIntro = null;
        tv01 = null;
        tv02 = null;
        tv03 = null;
        tv04 = null;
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
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        moneyIconIntro = (ImageView) hasViews.internalFindViewById(R.id.moneyIconIntro);
        tv01 = (TextView) hasViews.internalFindViewById(R.id.tv01);
        tv02 = (TextView) hasViews.internalFindViewById(R.id.tv02);
        tv03 = (TextView) hasViews.internalFindViewById(R.id.tv03);
        tv04 = (TextView) hasViews.internalFindViewById(R.id.tv04);
        tvIndustryName = (TextView) hasViews.internalFindViewById(R.id.tvIndustryName);
        tvHasData = (TextView) hasViews.internalFindViewById(R.id.tvHasData);
        rvMiddle = (RecyclerView) hasViews.internalFindViewById(R.id.rv_middle);
        rvBottom = (RecyclerView) hasViews.internalFindViewById(R.id.rv_bottom);
        if (moneyIconIntro != null) {
            moneyIconIntro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompanySizeFragment_.this.onClick(view);
                }
            });
        }
        if (tv01 != null) {
            tv01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompanySizeFragment_.this.onClick(view);
                }
            });
        }
        if (tv02 != null) {
            tv02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompanySizeFragment_.this.onClick(view);
                }
            });
        }
        if (tv03 != null) {
            tv03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompanySizeFragment_.this.onClick(view);
                }
            });
        }
        if (tv04 != null) {
            tv04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompanySizeFragment_.this.onClick(view);
                }
            });
        }
        // Runs only after every field is bound and the click handlers are set.
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CompanySizeFragment> {

        @Override
        public CompanySizeFragment build() {
            // Builds the subclass so the binding above takes effect, with the builder's collected
            // arguments.
            CompanySizeFragment_ fragment_ = new CompanySizeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
