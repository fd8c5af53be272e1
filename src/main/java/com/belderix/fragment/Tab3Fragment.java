/*
 * Lists the user's questions, one clickable row per question, in a container found when the view
 * is created. A single batched request tagged 5 fetches a list wrapper. The callback converts the
 * wrapper's inner list into questions and adds their rows, or adds a placeholder when that list is
 * empty.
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
import com.belderix.module.Question;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.SpUtil;
import com.belderix.utils.ViewUtils;
import com.belderix.view.CombOpinionView;
import com.belderix.view.QuestionItemView;

import java.util.List;
import java.util.Map;

public class Tab3Fragment extends Fragment {
    View rootView;
    LinearLayout contentLayout;
    private DisplayMetrics displayMetrics;
    private List<Question> questions;

    /**
     * Appends without clearing the container first, so each call adds to any rows that are already
     * there.
     */
    private void populateQuestions(LinearLayout layout) {
        if (questions!=null && questions.size() > 0) {
            for (int i = 0; i < questions.size(); i++) {
                final QuestionItemView itemView = new QuestionItemView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                itemView.setLayoutParams(params);
                itemView.bind(questions.get(i));
                itemView.setBackgroundResource(R.drawable.list_item_selector_bg);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation happens only when the clicked view is a CombOpinionView
                        // holding data; the question id is then read from the row captured as
                        // itemView.
                        if (v!=null && v instanceof  CombOpinionView && ((CombOpinionView)v).getData()!=null){
                            ActivityUtil.startQuestionDetail(getActivity(),itemView.getData().id);
                        }
                    }
                });
                layout.addView(itemView);
            }
        } else {
            // The placeholder height is 180dp converted to pixels, for example 360 at a density of
            // 2.0.
            layout.addView(ViewUtils.createEmptyView(getActivity()
                    , R.color.white
                    , (int) (180 * getDisplayMetrics().density), 0, "暂无问答信息"));
        }
    }

    private void loadQuestions() {
        final Http.BatchedCallback callback = new Http.BatchedCallback() {
            @Override
            public void onBatchResult(Map<Object, JSONObject> taskResult) {
                super.onBatchResult(taskResult);
                // A tab left before the answer came has no activity to build its views with.
                if (!isAdded()) {
                    return;
                }
                // If the wrapper or its list is null, nothing is added, not even the placeholder;
                // the placeholder appears only when a parsed list is empty.
                if (taskResult.containsKey(5)) {
                    ListModule listModule = TouguJsonObject.parseObjectFromBody(taskResult.get(5), ListModule.class);
                    if(listModule!=null && listModule.list!=null){
                        questions = TouguJsonObject.parseList(listModule.list, Question.class);
                        populateQuestions(contentLayout);
                    }
                }
            }
        };

        // The tag 5 is the key the callback looks up.
        Http.executeBatch(
                Http.requestQuestions(SpUtil.getLong(getActivity(), "uid", 0L), 0L, callback, 5));
    }
    private void initViews() {
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_layout);
    }

    public DisplayMetrics getDisplayMetrics() {
        if (displayMetrics == null) {
            displayMetrics = getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the tab1 layout, which supplies the ll_layout container that initViews looks up.
        rootView = inflater.inflate(R.layout.fragment_tab1, container, false);
        initViews();
        loadQuestions();
        return rootView;
    }
}
