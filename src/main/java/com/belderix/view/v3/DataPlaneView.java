/*
 * Fills a data panel with three sections: a flowing set of concept tags, a list of expectation
 * rows with a chart fed by column names, column values and line values, and a holdings section
 * handed to StockPositionView. The @ViewById fields are bound by the DataPlaneView_ subclass,
 * which inflates R.layout.data_plane and then calls initViews, so the setters only work on an
 * instance made through DataPlaneView_.build or inflated from XML as that subclass. Each setter
 * first removes what the previous call added, so a second call replaces content rather than
 * appending to it.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.PlaneItemEntity;
import com.belderix.module.StockPoolAgencyEntity;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.StringUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.data_plane)
public class DataPlaneView extends LinearLayout {
    /**
     * Assigned in DataPlaneView_.onViewChanged by id lookup, so each of these fields is null until
     * the layout has been inflated into this view.
     */
    @ViewById
    TextView conceptPlaneTitle;
    @ViewById
    PredicateLayout conceptPlaneContainer;

    @ViewById
    TextView expTitle, expSubTitle;
    @ViewById
    LinearLayout expContainer;

    @ViewById
    TextView buyRangeDistributeTitle, buyRangeDisEmpty;
    @ViewById
    CombinedView buyRangeDisChart;

    @ViewById
    StockPositionView stockPositionView;

    @ViewById
    TextView marketPositionTitle;


    public DataPlaneView(Context context) {
        this(context, null, 0);
    }

    public DataPlaneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataPlaneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    void initViews() {
        buyRangeDisChart.setType(1);
    }


    /**
     * Old tags are removed before the null check, so a null or empty list leaves the container
     * empty instead of showing tags from an earlier call.
     */
    public void setPlaneData(List<PlaneItemEntity> list) {
        conceptPlaneContainer.removeAllViews();
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Each tag is a new ConceptPlaneItemView created through its subclass's build, so its
            // own child views are bound before setData fills them.
            ConceptPlaneItemView item = ConceptPlaneItemView_.build(getContext());
            item.setData(list.get(i));
            // Each item takes the size of its text, so its label is not clipped.
            conceptPlaneContainer.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }


    /**
     * Rebuilds the expectation rows from entity.getContents(), then decides from the chart arrays
     * whether the chart section or its empty label is shown.
     */
    public void setAgencyData(StockPoolAgencyEntity entity) {

        expContainer.removeAllViews();
        // A null entity clears the rows but leaves the chart, subtitle and empty label as the last
        // non-null call set them.
        if (entity == null) {
            return;
        }

        // With no rows, one centered placeholder fills the list: 75dp tall (150 px at density
        // 2.0), with a 3dp bottom margin and left and right margins of 5 raw pixels.
        if (entity.getContents() == null || entity.getContents().size() == 0) {
            expContainer.removeAllViews();

            TextView tv = new TextView(getContext());
            tv.setText("暂无数据");
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (75 * ScreenUtil.getScreenDensity()));
            lp.setMargins(5, 0, 5, (int) (3 * ScreenUtil.getScreenDensity()));
            tv.setLayoutParams(lp);

            expContainer.addView(tv);
        } else {
            // The subtitle is parsed as HTML after StringUtils.returnStr, and it is only rewritten
            // when rows exist, so an empty list keeps the previous subtitle text.
            expSubTitle.setText(Html.fromHtml(StringUtils.returnStr(entity.getTitle())));

            for (int i = 0; i < entity.getContents().size(); i++) {

                // Inflating with a null parent drops the root layout attributes from the row
                // layout, so the 44dp height set below is what sizes each row.
                View mView = LayoutInflater.from(getContext()).inflate(R.layout.data_plane_exp_item, null);
                TextView name = (TextView) mView.findViewById(R.id.name);
                name.setText(entity.getContents().get(i).getName());

                TextView price = (TextView) mView.findViewById(R.id.price);
                price.setText(entity.getContents().get(i).getPrice());

                TextView time = (TextView) mView.findViewById(R.id.time);
                time.setText(entity.getContents().get(i).getTime());

                TextView expSpace = (TextView) mView.findViewById(R.id.expSpace);
                expSpace.setText(entity.getContents().get(i).getSpace());

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * ScreenUtil.getScreenDensity()));
                mView.setLayoutParams(lp);

                expContainer.addView(mView);
            }
        }


        // The chart is drawn only when all three arrays are non-null and non-empty; one missing or
        // empty array is enough to hide the table title, subtitle and chart.
        if (entity.getChart() == null || entity.getChart().getColName() == null || entity.getChart().getColName().length == 0 || entity.getChart().getColValue() == null
                || entity.getChart().getColValue().length == 0
                || entity.getChart().getLineValue() == null
                || entity.getChart().getLineValue().length == 0) {
            // The other branch shows the section again and hides the empty label.
            findViewById(R.id.dataPlaneTableTitle).setVisibility(GONE);
            expSubTitle.setVisibility(GONE);
            buyRangeDisChart.setVisibility(GONE);
            buyRangeDisEmpty.setVisibility(VISIBLE);
        } else {
            findViewById(R.id.dataPlaneTableTitle).setVisibility(VISIBLE);
            expSubTitle.setVisibility(VISIBLE);
            buyRangeDisChart.setVisibility(VISIBLE);
            buyRangeDisEmpty.setVisibility(GONE);
            buyRangeDisChart.setData(entity.getChart().getColName(), entity.getChart().getColValue(), entity.getChart().getLineValue());
        }
    }

    /**
     * Holdings are rendered entirely by the embedded StockPositionView, which takes the same
     * entity type as setAgencyData.
     */
    public void setHoldPositionData(StockPoolAgencyEntity entity) {
        stockPositionView.setHoldPositionData(entity);
    }
}
