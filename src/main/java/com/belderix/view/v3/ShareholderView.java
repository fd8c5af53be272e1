/*
 * Displays a shareholder list under a tab bar, with one tab per title in a
 * HolderEntity.ChartsBean. setData sets the heading from the local titles array by type and passes
 * the tab titles to the TabIndicatorViewV2. It installs a listener so that choosing a tab rebuilds
 * the list for that index, then builds the list for index 0. addItem clears container and then
 * adds either a single placeholder text, when the chosen index has no rows, or one inflated
 * shareholder_item per row with thin dividers between rows. The ShareholderView_ subclass inflates
 * the layout and assigns the ViewById fields before initViews runs.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.HolderEntity;
import com.belderix.utils.ScreenUtil;
import com.belderix.view.TabIndicatorViewV2;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Description: 十大股东
 */
@EViewGroup(R.layout.shareholder_view)
public class ShareholderView extends LinearLayout {
    private static final int TYPE_FLOW_HOLDER = 0;
    private static final int TYPE_HOLDER = 1;
    @ViewById
    LinearLayout container;
    @ViewById
    TabIndicatorViewV2 holderIndicator;
    @ViewById
    TextView shareholderTitle;
    /**
     * Indexed by the type argument of setData, so type must be 0 or 1; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] titles = new String[]{"十大流通股东", "十大股东"};
    private LayoutInflater inflater;

    public ShareholderView(Context context) {
        this(context, null);
    }

    public ShareholderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareholderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stored once so that addItem can inflate each row without looking the inflater up again.
        inflater = LayoutInflater.from(getContext());
    }

    @AfterViews
    void initViews() {
        // Runs once, after the child views are bound; holderIndicator is null before that point.
        holderIndicator.setType(2);
        holderIndicator.setTextSize(15);
        holderIndicator.setRadius(13);
    }

    public void setData(int type, final HolderEntity.ChartsBean entity) {
        // Returns before touching any view when there are no tab titles, so whatever was shown
        // before stays on screen.
        if (entity == null || entity.getTitles() == null || entity.getTitles().size() == 0) {
            return;
        }
        shareholderTitle.setText(titles[type]);
        holderIndicator.setTitles(entity.getTitles());
        // Each setData call replaces this listener, so later tab choices read from the entity
        // passed most recently. Reselecting the current tab does nothing.
        holderIndicator.setOnTabSelectedListener(new TabIndicatorViewV2.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                addItem(entity, index);
            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        // Shows the first tab's rows, which requires getDatas() to have at least one entry.
        addItem(entity, 0);
    }

    /**
     * Reads rows as getDatas().get(index).get(i), and entries 0 to 3 of each row give name, count,
     * percent and HTML status. index must be below getDatas().size(), and every row needs at least
     * four entries.
     */
    private void addItem(HolderEntity.ChartsBean entity, int index) {
        // Cleared first so that switching tabs replaces the list instead of appending to it.
        container.removeAllViews();
        if (entity.getDatas().get(index).size() == 0) {
            TextView tv = new TextView(getContext());
            tv.setText("无历史数据");
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(Color.WHITE);
            // Height is 75 density units converted to pixels; at density 3.0 this is 225 pixels.
            // The bottom margin at that density is 9 pixels, and the side margins are 5 raw
            // pixels.
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            (int) (ScreenUtil.getScreenDensity() * 75));
            lp.setMargins(5, 0, 5, (int) (ScreenUtil.getScreenDensity() * 3));
            tv.setLayoutParams(lp);
            container.addView(tv);
        } else {
            for (int i = 0; i < entity.getDatas().get(index).size(); i++) {
                // Inflated with no parent, so the layout parameters on the item's root element are
                // dropped and container supplies defaults when it adds the row.
                View mView = inflater.inflate(R.layout.shareholder_item, null, false);
                TextView name = (TextView) mView.findViewById(R.id.name);
                name.setText(entity.getDatas().get(index).get(i).get(0));
                TextView count = (TextView) mView.findViewById(R.id.count);
                count.setText(entity.getDatas().get(index).get(i).get(1));
                TextView percent = (TextView) mView.findViewById(R.id.percent);
                percent.setText(entity.getDatas().get(index).get(i).get(2));
                TextView status = (TextView) mView.findViewById(R.id.status);
                // Entry 3 is parsed as HTML so that markup in the status is rendered rather than
                // shown literally.
                status.setText(Html.fromHtml(entity.getDatas().get(index).get(i).get(3)));
                container.addView(mView);
                // A divider follows every row except the last, so n rows get n - 1 lines. Each
                // line is the density truncated to an int in pixels, for example 2 pixels at 2.0
                // or 1 pixel at 1.5.
                if (i != entity.getDatas().get(index).size() - 1) {
                    View lineView = new View(getContext());
                    lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ScreenUtil.getScreenDensity()));
                    lineView.setBackgroundColor(0xffeeeeee);
                    container.addView(lineView);
                }
            }
        }
    }
}
