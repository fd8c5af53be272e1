/*
 * Shows a user's portfolio list and a profit line chart in one column. When the view is created,
 * the fragment finds the container and then sends two batched requests for the stored user id. One
 * callback receives both results, keyed 2 and 3, and stores them in fields. It then rebuilds the
 * container from those fields. Every rebuild clears the container first, and a placeholder is
 * shown when neither section has anything to display.
 */
package com.belderix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.belderix.R;
import com.belderix.module.PortFolio;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.SpUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.ViewUtils;
import com.belderix.view.LineChartView;
import com.belderix.view.ThreeItemHView;

import java.util.List;
import java.util.Map;

public class Tab1Fragment extends Fragment {
    View rootView;
    LinearLayout contentLayout;

    private DisplayMetrics displayMetrics;
    /**
     * Filled only by the batch callback; a result missing from the batch leaves the earlier value
     * in place.
     */
    private List<PortFolio> portFolios;
    private JSONObject lineData;

    /**
     * Builds the views in code, with margins given in dp and converted to pixels by screen
     * density; at a density of 2.0, 23dp becomes 46px and 13dp becomes 26px.
     */
    private void populateLayout(LinearLayout layout) {
        float scale = getDisplayMetrics().density;
        layout.removeAllViews();
        // The header row is added only when there is at least one portfolio, so an empty list
        // shows no column titles.
        if (portFolios!=null && portFolios.size() > 0) {
            ThreeItemHView head = new ThreeItemHView(getActivity());
            LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            headParams.setMargins((int)(23 * scale),(int)(13 * scale),(int)(23 * scale),0);

            head.setLayoutParams(headParams);
            head.setContent("投资组合", "执行/预计周期", "实际/预计收益", R.color.black_333333,R.color.black_333333,R.color.black_333333,15);
            layout.addView(head);

            for (int i = 0; i < portFolios.size(); i++) {
                ThreeItemHView itemView = new ThreeItemHView(getActivity());
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                itemParams.setMargins((int)(23 * scale),(int)(12 * scale),(int)(23 * scale),0);
                itemView.setLayoutParams(itemParams);
                itemView.setTextColors(R.color.blue_15A1FF,R.color.black_333333,R.color.red_FB3636);
                itemView.setData(portFolios.get(i));
                itemView.setBackgroundResource(R.drawable.list_item_selector_bg);
                // The tag carries the portfolio id so the click handler can read it back; it is
                // parsed from its string form into a long for the detail screen.
                itemView.setTag(portFolios.get(i).id);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v.getTag()!=null){
                            ActivityUtil.goPortfolioDetail(getActivity(), Long.parseLong( v.getTag().toString()));
                        }
                    }
                });
                layout.addView(itemView);
            }

        }
        // The chart needs all three keys to be non-empty; if any one is missing, only the
        // portfolio rows are shown, if there are any.
        if (lineData!=null
                && StringUtils.isNotEmpty(lineData.get("lineDate"))
                && StringUtils.isNotEmpty(lineData.get("sh300Line"))
                && StringUtils.isNotEmpty(lineData.get("selfLine"))){
            LineChartView lineChartView = new LineChartView(getActivity());
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (150 * scale)
            );
            itemParams.setMargins((int)(23 * scale),(int)(19 * scale),(int)(23 * scale),0);
            lineChartView.setLayoutParams(itemParams);
            // The date strings become the chart's labels, and each addLine call adds one float
            // series with its own color and legend text.
            lineChartView.setData(TouguJsonObject.parseList(lineData.getJSONArray("lineDate"),String.class));
            lineChartView.addLine(getResources().getColor(R.color.blue_15A1FF),"沪深300",TouguJsonObject.parseList(lineData.getJSONArray("sh300Line"), Float.class));
            lineChartView.addLine(getResources().getColor(R.color.red_FB3636),"投顾收益",TouguJsonObject.parseList(lineData.getJSONArray("selfLine"), Float.class));
            layout.addView(lineChartView);
        }

        // The container has no children here only when both the list and the chart were skipped;
        // the placeholder is 180dp tall.
        if (layout.getChildCount() == 0) {
            layout.addView(ViewUtils.createEmptyView(getActivity(), R.color.white, (int) (180 * scale), 0, "暂无组合信息"));
        }
    }

    private void initViews() {
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_layout);
    }

    private void loadData() {
        // The result keys must match the tags passed to each request below.
        final Http.BatchedCallback callback = new Http.BatchedCallback() {
            @Override
            public void onBatchResult(Map<Object, JSONObject> taskResult) {
                super.onBatchResult(taskResult);
                // A tab left before the answer came has no activity to build its views with.
                if (!isAdded()) {
                    return;
                }
                if(taskResult.containsKey(2)){
                    lineData = TouguJsonObject.parseObjectFromBody(taskResult.get(2),JSONObject.class);
                }

                if(taskResult.containsKey(3)){
                    portFolios = TouguJsonObject.parseListFromBody(taskResult.get(3), PortFolio.class);
                }
                populateLayout(contentLayout);
            }
        };

        // Both requests read the same stored uid, falling back to 0 when none has been saved.
        Http.executeBatch(Http.requestProfitLine(SpUtil.getLong(getActivity(), "uid", 0L), callback,2),
                Http.requestPortfolios(SpUtil.getLong(getActivity(), "uid", 0L), callback,3));
    }

    /**
     * Resolves the metrics once and reuses them afterwards; the first call needs the fragment
     * attached, since getResources does.
     */
    public DisplayMetrics getDisplayMetrics() {
        if(displayMetrics == null) {
            displayMetrics = getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView=inflater.inflate(R.layout.fragment_tab1, container, false);
        // initViews must run before loadData so that contentLayout is set by the time the callback
        // rebuilds it.
        initViews();
        loadData();
        return  rootView;
    }



}
