/*
 * Lists questions through the paging base class, in the same way as the adviser ranking. initView
 * sets up pulling both ways and the error views, then loads the first page. loadData asks
 * Http.getQuestionList for the type and cursor, and appendData parses each page into Question
 * objects. getView shows the placeholder or a QuestionItemView, and tapping a row opens that
 * question by its id.
 */
package com.belderix.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.module.Question;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.ViewUtils;
import com.belderix.view.QuestionItemView;

import java.util.ArrayList;

/**
 * A list of questions: type 0 everyone's, 1 and 2 the user's own lists. A row opens the question.
 */
public class WenDaFragment extends OlnyFreshFragment<Question> {

    /**
     * Sent with every page request; stays 0 when the no-argument constructor is used.
     */
    private int type;

    /**
     * The no-argument constructor is the one the system calls when it recreates a fragment.
     */
    public WenDaFragment() {
    }

    public WenDaFragment(int type) {
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // id -101 marks the placeholder entry shown when the list is empty
        if (dataList.get(position).id == -101) {
            // The message area is 120 dp in pixels.
            convertView = ViewUtils.getEmptyView(getActivity(), R.color.white, (int) (120 * density), 0, "暂无问答信息");
            // The placeholder takes the list's measured height less 2 pixels, so the one row fills
            // the list.
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, refreshListView.getMeasuredHeight() - 2));
        } else {
            // A recycled placeholder is not a QuestionItemView, so it is replaced and not reused.
            if (convertView == null || !(convertView instanceof QuestionItemView)) {
                convertView = new QuestionItemView(getActivity());
            }
            ((QuestionItemView) convertView).bind(dataList.get(position));
        }
        return convertView;
    }

    @Override
    public void initView() {
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setSelector(R.drawable.list_item_selector_bg);
        netErrorUtils = new NetErrorUtils(rootView.findViewById(R.id.error_network), rootView
                .findViewById(R.id.error_services), errorClickListener, refreshListView);
        // The first page is requested once the error views exist, so a failure can show them.
        loadData(false);
    }

    @Override
    public void appendData(JSONArray array) {
        // Created with the first page and extended by each later one.
        if (dataList == null) dataList = new ArrayList<>();
        dataList.addAll(TouguJsonObject.parseList(array, Question.class));
    }

    @Override
    public void loadData(boolean loadMore) {
        if (!loadMore) {
            // A refresh starts again from cursor 0; a load-more sends the cursor from the last
            // reply.
            nextPageFlag = 0;
        }
        // When true, the shared callback clears the list before appending the reply.
        isRefresh = !loadMore;
        UiShowUtil.showLoading(getActivity(), true);
        Http.getQuestionList(type, nextPageFlag, callback);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is offset by the list header; the placeholder row is ignored.
        if (dataList != null && dataList.get(position - 1) != null && dataList.get(position - 1).id != -101) {
            // Opens the question by its id, using the same position offset as the check above.
            ActivityUtil.startQuestionDetail(getActivity(), dataList.get(position - 1).id);
        }
    }

}
