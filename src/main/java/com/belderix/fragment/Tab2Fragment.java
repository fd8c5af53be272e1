/*
 * Loads the signed-in user's opinion list through one batched Http request and fills a
 * LinearLayout with one clickable CombOpinionView per opinion, or with an empty-state view when
 * there is no list or it is empty. onCreateView inflates the layout, keeps its ll_layout container
 * in contentLayout and then starts the request. The batch callback parses the reply into the
 * opinions field and rebuilds the container, so contentLayout must be set before loadOpinions
 * runs. Tapping a row opens that opinion's detail screen by its id.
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
import com.belderix.module.ListModule;
import com.belderix.module.Opinion;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.SpUtil;
import com.belderix.utils.ViewUtils;
import com.belderix.view.CombOpinionView;

import java.util.List;
import java.util.Map;

/**
 * Shows the user's opinion list, or a placeholder when there is none.
 */
public class Tab2Fragment extends Fragment {
    View rootView;
    /**
     * The container that populateOpinions rebuilds. It is set in onCreateView before the request
     * starts, because the callback writes into it.
     */
    LinearLayout contentLayout;
    private DisplayMetrics displayMetrics;
    /**
     * The last parsed list. It stays null until a reply with key 4 parses, and it keeps its
     * earlier value when a later reply lacks that key or its list.
     */
    private List<Opinion> opinions;

    private void populateOpinions(LinearLayout layout) {
        // Clearing first makes each call a full rebuild, so a second reply does not add a second
        // set of rows.
        layout.removeAllViews();
        if (opinions != null && opinions.size() > 0) {
            for (int i = 0; i < opinions.size(); i++) {
                CombOpinionView itemView = new CombOpinionView(getActivity());
                itemView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                itemView.setData(opinions.get(i), false);
                itemView.setBackgroundResource(R.drawable.list_item_selector_bg);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The opinion is read back from the tapped view rather than from the loop,
                        // and a view whose data is null does nothing.
                        if (((CombOpinionView) v).getData() != null) {
                            ActivityUtil.goOpinionDetail(getActivity(), ((CombOpinionView) v).getData().id);
                        }
                    }
                });
                layout.addView(itemView);
            }
        } else {
            // The empty view is 180 dp turned into pixels by density, e.g. 180 × 3.0 = 540 px on a
            // density-3 screen; the int cast drops any fraction.
            layout.addView(ViewUtils.createEmptyView(getActivity(), R.color.white,
                    (int) (180 * getDisplayMetrics().density), 0, "暂无观点信息"));
        }
    }

    private void loadOpinions() {
        final Http.BatchedCallback callback = new Http.BatchedCallback() {
            @Override
            public void onBatchResult(Map<Object, JSONObject> taskResult) {
                super.onBatchResult(taskResult);
                // A tab left before the answer came has no activity to build its views with.
                if (!isAdded()) {
                    return;
                }
                // Key 4 matches the id given to getOpinionList below.
                if (taskResult.containsKey(4)) {
                    ListModule listModule = TouguJsonObject.parseObjectFromBody(taskResult.get(4), ListModule.class);
                    if (listModule != null && listModule.list != null) {
                        opinions = TouguJsonObject.parseList(listModule.list, Opinion.class);
                    }
                }
                // This runs even when key 4 is missing or parses to null, so the container then
                // shows whatever opinions held before, or the empty view if that is null.
                populateOpinions(contentLayout);
            }
        };

        // The uid is read from shared preferences, with 0 when none is stored. The final 4 is the
        // task key the callback reads back.
        Http.executeBatch(Http.getOpinionList(SpUtil.getLong(getActivity(), "uid", 0L), callback, 4));
    }

    public DisplayMetrics getDisplayMetrics() {
        if (displayMetrics == null) {
            // Cached on first use. getResources needs the fragment to be attached, which the
            // isAdded check guarantees on the callback path.
            displayMetrics = getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares fragment_tab1 with the other two tabs, for its ll_layout container.
        rootView = inflater.inflate(R.layout.fragment_tab1, container, false);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_layout);
        loadOpinions();
        return rootView;
    }
}
