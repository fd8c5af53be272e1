/*
 * Searches stocks as the user types and lists the matches, each with a button to add it to the
 * watch list. Text changes from the edit box go through an Rx pipeline. Empty text clears the list
 * and never triggers a request. Other text is debounced and switchMapped to a search, so only the
 * newest query's results replace the list, and the adapter is created on the first result. The
 * type and pid intent extras choose between two search endpoints. An add button calls
 * mControl.addStock, and addStockSuccess then marks the tapped stock as added.
 */
package com.belderix.activity.zixuangu;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.belderix.R;
import com.belderix.activity.BasePullRefreshActivityV2;
import com.belderix.base.control.SingleControl;
import com.belderix.module.AddStockEntity;
import com.belderix.module.StockEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.SearchGuPiaoItemViewV2;
import com.belderix.view.XEditText;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search_gupiao_v2)
public class SearchGuPiaoActivityV2 extends BasePullRefreshActivityV2<StockEntity, SingleControl> {

    @ViewById
    PullToRefreshListView refresh_list;
    @ViewById
    XEditText search_gupiao_edit;

    /**
     * The row whose add button was tapped last; addStockSuccess marks it. If two adds are tapped
     * before a reply, only the second is marked.
     */
    private StockEntity stockEntity;
    /**
     * Read from the intent and passed to the search only when type is 0.
     */
    private long pid;
    /**
     * 搜索类型，0 时按 pid 搜索
     */
    private int type;


    @AfterViews
    void initView() {
        // Both extras default to 0, so without extras the search goes by pid with pid 0.
        type = getIntent().getIntExtra("type", 0);
        pid = getIntent().getLongExtra("pid", 0);
        mListView = refresh_list.getRefreshableView();
        mListView.setSelector(R.color.white);
        mListView.setDivider(new ColorDrawable(0xffe8e8e8));
        // The divider is one density-independent pixel, truncated to whole pixels; density 2.75
        // gives 2 px.
        mListView.setDividerHeight((int) getDM().density);
        // Pull-to-refresh is off, so the list fills only from search results.
        refresh_list.setMode(PullToRefreshBase.Mode.DISABLED);
        refresh_list.setOnRefreshListener(this);
        refresh_list.setOnItemClickListener((adapterView, view, position, id) -> {
            // The refreshable list reports positions including its header row, so position - 1 is
            // the index into list. Codes starting with "688" open a different detail screen than
            // all other codes.
            if (list.get(position-1).getCode().startsWith("688")){
                ActivityUtil.goZXGKCDetailActivity(SearchGuPiaoActivityV2.this,list.get(position - 1).getType() == 1 ? 1 : 0, list.get(position - 1).getCode(), list.get(position - 1).getName());

            }else {
                ActivityUtil.goZXGDetailActivity(SearchGuPiaoActivityV2.this, list.get(position - 1).getType() == 1 ? 1 : 0, list.get(position - 1).getCode(), list.get(position - 1).getName());

            }
        });

        // Tapping the clear icon empties the text, which the filter below treats as a reset.
        search_gupiao_edit.setDrawableRightListener(view -> search_gupiao_edit.setText(""));
        RxTextView.textChanges(search_gupiao_edit).filter((Predicate<CharSequence>) charSequence -> {
            if (TextUtils.isEmpty(charSequence)) {
                search_gupiao_edit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_gray_icon, 0, 0, 0);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
            } else {
                search_gupiao_edit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_gray_icon, 0, R.drawable.clear_all, 0);
            }
            // Returning false keeps empty text from reaching the search. Debounce then waits 150
            // ms after the last keystroke before passing the text on.
            return !TextUtils.isEmpty(charSequence);
        }).debounce(150L, TimeUnit.MILLISECONDS).switchMap(new Function<CharSequence, ObservableSource<List<StockEntity>>>() {
            // switchMap drops a still-running search when newer text arrives. Typing "60" and then
            // "600" quickly shows only the results for "600".
            @Override
            public ObservableSource<List<StockEntity>> apply(CharSequence charSequence) throws Exception {
                // A failed search is reported as before, but ends only this search, not the
                // text-change stream.
                return getResponseObservable(charSequence.toString()).doOnError(e -> new WebObserver<Object>(SearchGuPiaoActivityV2.this) {
                    @Override
                    public void onSuccess(Object o) {
                    }
                }.onError(e)).onErrorResumeNext(Observable.<List<StockEntity>>empty());
            }
        }).subscribe(new WebObserver<List<StockEntity>>(SearchGuPiaoActivityV2.this) {

            @Override
            public void onSuccess(List<StockEntity> obj) {
                // Each result set replaces the list in full.
                if (list == null) list = new ArrayList<>();
                list.clear();
                list.addAll(obj);
                if (adapter == null) {
                    adapter = new RefreshAdapter();
                    refresh_list.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                onRefreshComplete();
            }
        });

    }


    @EditorAction(R.id.search_gupiao_edit)
    void onEditorActionsOnSomeTextViews(TextView view, int actionId) {
        //搜索
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The search key only warns about empty input; non-empty text is already searched by
            // the text-change stream.
            if (TextUtils.isEmpty(view.getText())) {
                UiShowUtil.toast(SearchGuPiaoActivityV2.this, "请输入股票代码或名称");
            }
        }
    }

    @Click
    void tv_cancel() {//取消
        finish();
    }

    @Override
    public View getItemView(int pos, View convertView, ViewGroup parent) {
        // A convertView of the right type is reused; anything else is replaced by a new item view.
        // isAdded controls the add button's state.
        if (convertView != null && convertView instanceof SearchGuPiaoItemViewV2) {
            ((SearchGuPiaoItemViewV2) convertView).setData(list.get(pos), onClickListener, list.get(pos).isAdded());
        } else {
            convertView = new SearchGuPiaoItemViewV2(this);
            ((SearchGuPiaoItemViewV2) convertView).setData(list.get(pos), onClickListener, list.get(pos).isAdded());
        }
        return convertView;
    }

    @Override
    public void addLists(boolean isAdd) {

    }

    /**
     * 添加自选股按钮响应
     */
    private View.OnClickListener onClickListener = v -> {
        // Only the stockStatus button carrying a StockEntity tag counts. A stock that is already
        // added is ignored.
        if (v.getId() == R.id.stockStatus && v.getTag() != null && v.getTag() instanceof StockEntity) {//添加自选股
            stockEntity = (StockEntity) v.getTag();
            if (!stockEntity.isAdded()) {
                mControl.addStock(stockEntity.getCode());
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    /**
     * 添加自选股成功的响应,刷新ListView
     */
    public void addStockSuccess() {
        // Reads the add response stored under "code". Only code 0 marks the stock as added, but
        // the list is refreshed in every case.
        AddStockEntity addStockEntity = (AddStockEntity) mModel.get("code");
        if (addStockEntity.getCode() == 0) {
            stockEntity.setAdded(true);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRefreshComplete() {
        if (refresh_list != null) {
            refresh_list.onRefreshComplete();
        }
    }

    private Observable<List<StockEntity>> getResponseObservable(String code) {
        // type 0 searches by pid. Any other type calls the other endpoint with an empty first
        // argument.
        return type == 0 ? WebServiceManager.getInstance().getApiPostService().goSearchStock(pid, code).compose(RxFlatMapFunction.handleWebDataLevelTwo())
                :
                WebServiceManager.getInstance().getApiPostService().goSearchStockWithMe("", code).compose(RxFlatMapFunction.handleWebDataLevelTwo());
    }
}
