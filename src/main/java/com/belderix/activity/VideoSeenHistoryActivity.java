/*
 * Lists the user's watched-video history with pull-down refresh, pull-up paging and an edit mode
 * for deleting entries. loadData fetches a page using nextId as its cursor. The first page is
 * split into today, past-week and older sections, each led by a title row; later pages append
 * older entries only. The select-all box posts StockSelectEvent, which this activity receives
 * itself to color the delete button. Entries are deleted on the server by trace id, either one row
 * by long press or a batch from the delete button.
 */
package com.belderix.activity;

import android.os.Handler;
import android.os.Vibrator;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.adapter.Adapter;
import com.belderix.event.StockSelectEvent;
import com.belderix.module.VideoSeenEntity;
import com.belderix.module.VideoSeenItemEntity;
import com.belderix.net.logic.ApiGetService;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.module.AResponse;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.UiShowUtil;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_video_seen_history)
public class VideoSeenHistoryActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2, Adapter.CheckInterface {

    private final ApiGetService apiGetService = WebServiceManager.getInstance().getApiGetService();

    /**
     * Paging cursor. When it is empty, loadData treats the response as a first page; otherwise the
     * response is appended. The server's next_id replaces it after each successful load.
     */
    private String nextId;

    @ViewById
    PullToRefreshListView pullToRefreshListView;
    @ViewById
    LinearLayout emptyView;

    @ViewById
    TextView deleteView;
    public static boolean ischeck;
    private Adapter adapter;
    private float density;
    Vibrator vibrator;
    private static boolean isEditing = false; //默认非编辑
    @ViewById
    CheckBox checkBox1;
    public boolean isSelectAll = false; // 默认全不选中
    @ViewById
    ConstraintLayout editBottomView;
    /**
     * One list holds both data rows and section title rows, so positions and loops below cover the
     * title rows as well.
     */
    private List<VideoSeenItemEntity> dataList = new ArrayList<>();

    protected boolean hasMore = true;
    protected boolean isFirstLoadData = true;


    @AfterViews
    void initViews(){
        UiShowUtil.showDialog(this, true);
        density = getDM().density;
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(this);
        ListView listView = pullToRefreshListView.getRefreshableView();
        listView.setDivider(null);
        // Registration is paired with the unregister in onDestroy; hasStockSelect receives events
        // only between the two.
        EventBus.getDefault().register(this);
        loadData();
        adapter = new Adapter(this, density);
        adapter.setList(dataList);
        adapter.setCheckInterface(this);
        adapter.setOnLongClickLitsener(new Adapter.onItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                UiShowUtil.showDialog(DeviceConfig.context, true);
                // 删除历史记录
                WebServiceManager.getInstance().getApiPostService().deleteVideoSeenHistory(dataList.get(position).getTrace_id()+"")
                        .compose(bindToLifecycle())
                        .compose(RxFlatMapFunction.handleWebDataLevelOne())
                        .subscribe(new WebObserver<AResponse>(VideoSeenHistoryActivity.this) {
                            @Override
                            public void onSuccess(AResponse aResponse) {
                                UiShowUtil.cancelDialog();
                                dataList.remove(dataList.get(position));
                                adapter.notifyDataSetChanged();
                            }
                        });
            }
        });
        pullToRefreshListView.setAdapter(adapter);
    }

    private void loadData() {
            apiGetService.getVideoSeenHistory(false, nextId)
                    .compose(bindToLifecycle())
                    .compose(RxFlatMapFunction.<VideoSeenEntity>handleWebDataLevelOne())
                    .subscribe(new WebObserver<VideoSeenEntity>(this) {
                        @Override
                        public void onSuccess(VideoSeenEntity entity) {
                            // Ends the refresh indicator and the dialog on success, and onBusiness
                            // and onFailure do the same, so no outcome leaves the spinner running.
                            onRefreshComplete();
                            if (entity != null) {
                                // First page. Each of the three groups is added only when
                                // non-empty, and it is preceded by a title row of its type, so an
                                // empty group adds no header.
                                if (TextUtils.isEmpty(nextId)) {
                                    if (entity.getToday() != null && entity.getToday().size() > 0) {
                                        dataList.add(new VideoSeenItemEntity(true, VideoSeenItemEntity.TYPE_TODAY));
                                        dataList.addAll(entity.getToday());
                                    }
                                    if (entity.getSeven() != null && entity.getSeven().size() > 0) {
                                        dataList.add(new VideoSeenItemEntity(true, VideoSeenItemEntity.TYPE_WEEK));
                                        dataList.addAll(entity.getSeven());
                                    }

                                    if (entity.getHistory() != null && entity.getHistory().size() > 0) {
                                        dataList.add(new VideoSeenItemEntity(true, VideoSeenItemEntity.TYPE_MORE));
                                        dataList.addAll(entity.getHistory());
                                    }
                                } else {
                                    if (entity.getHistory() != null && entity.getHistory().size() > 0) {
                                        dataList.addAll(entity.getHistory());
                                    }
                                }
                                nextId = entity.getNext_id();
                                // An empty next_id ends paging: onPullUpToRefresh will then only
                                // show the no-more toast.
                                hasMore = !TextUtils.isEmpty(nextId);
                                adapter.notifyDataSetChanged();
                            }
                            // Runs even when entity is null, so a failed first page with no rows
                            // still shows the empty view.
                            emptyView.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        public void onBusiness(int code, String msg) {
                            super.onBusiness(code, msg);
                            onRefreshComplete();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            onRefreshComplete();
                        }
                    });
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        hasMore = true;
        isFirstLoadData = true;
        dataList.clear();
        // Clearing both the list and the cursor makes the next loadData take the first-page branch
        // and rebuild the section titles.
        nextId = "";
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        isFirstLoadData = false;
        if (hasMore) {
            loadData();
        } else {
            // When there is nothing more to load, the toast and the end of the refresh wait one
            // second instead of firing at once.
            new Handler().postDelayed(() -> {
                UiShowUtil.toast(VideoSeenHistoryActivity.this, R.string.no_more_data);
                onRefreshComplete();
            }, 1000);
        }
    }

    @Click({R.id.editView, R.id.checkBox1, R.id.deleteView, R.id.backView, 2131296596})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.editView:
                // Vibrates for 50 ms, then flips edit mode on every row, title rows included, and
                // shows or hides the bottom bar to match.
                vibrator.vibrate(50);
                isEditing =!isEditing;
                editBottomView.setVisibility(isEditing?View.VISIBLE:View.GONE);
                for (int i = 0; i <dataList.size() ; i++) {
                    dataList.get(i).setEditing(isEditing);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.checkBox1:
                // 非空校验
                if (dataList.size()==0) {
                    return;
                }
                // Sets every row, title rows included, to the box's new state. It also posts the
                // event that recolors the delete button.
                if (checkBox1.isChecked()){
                /* 遍历list的长度，将所有的按钮设置为选中的状态 */
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setSelect(true);
                    }
                    checkBox1.setText("取消全选");
                    // 通知是否有选中项
                    EventBus.getDefault().post(new StockSelectEvent(true));
                    /* 更新数据源 */
                    adapter.notifyDataSetChanged();
                }else {
                    /* 遍历list的长度，将所有的按钮设置为不选中的状态 */
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setSelect(false);
                    }
                    checkBox1.setText("全选");
                    // 通知是否有选中项
                    EventBus.getDefault().post(new StockSelectEvent(false));
                    /* 更新数据源 */
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.deleteView:
                StringBuilder sb = new StringBuilder();
                int num = 0;
                // num counts rows before the first flagged one. If it reaches dataList.size(), no
                // row is flagged and nothing is deleted.
                for (VideoSeenItemEntity bean : dataList  ) {
                    // 统计第一个选中项之前的条数
                    if (bean.isDeleteFlag()) {
                        break; // 有选中项直接跳出
                    }
                    num++;
                }
                if (num != dataList.size()) { // 存在选中项
                    // 从尾部反向遍历所有条目
                    for (int i = dataList.size()-1; i >=0 ; i--) {
                        if (dataList.get(i).isTitle()) {
                           continue;
                        }            // 删除选中的数据
                        if (dataList.get(i).isDeleteFlag()) {
                            sb.append(dataList.get(i).getTrace_id()).append(",");
                            dataList.remove(i);
                        }
                    }
                    if (sb.toString().length() > 0) { // 非空判断
                        // Drops the trailing comma. For example, flagged ids 5 at index 2 and 9 at
                        // index 4 are collected in reverse as "9,5,", which is sent as "9,5".
                        String traceIds = sb.substring(0, sb.length() - 1);
                        // Rows are taken out of the list before the request is sent; the success
                        // callback only closes the dialog.
                        adapter.notifyDataSetChanged();// 删除完数据进行通知
                        UiShowUtil.showDialog(this, true);
                        // 删除历史记录
                        WebServiceManager.getInstance().getApiPostService().deleteVideoSeenHistory(traceIds)
                                .compose(bindToLifecycle())
                                .compose(RxFlatMapFunction.handleWebDataLevelOne())
                                .subscribe(new WebObserver<AResponse>(this) {
                                    @Override
                                    public void onSuccess(AResponse aResponse) {
                                        UiShowUtil.cancelDialog();
                                    }
                                });
                    }
                }
                break;
            case R.id.backView:
                finish();
                break;

        }
    }


    /**
     * Shared by every load outcome and by the no-more path to stop the pull indicator and close
     * the loading dialog together.
     */
    public void onRefreshComplete() {
        pullToRefreshListView.onRefreshComplete();
        UiShowUtil.cancelDialog();
    }


    @Subscribe
    public void hasStockSelect(StockSelectEvent event) {
        if (event != null) {
           // The delete button uses the theme color when the event reports a selection, and grey
           // when it does not.
           deleteView.setTextColor(event.hasSelected()?getResources().getColor(R.color.theme_color):getResources().getColor(R.color.black_999999));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    // 判断是否全选
    private boolean isAllCheck() {
        // Title rows count too. An empty list returns true.
        for (VideoSeenItemEntity group: dataList) {
            if (!group.isSelect())
                return false;
        }
        return true;
    }

    /**
     * CheckBox点击回调
     *
     * @param position
     * @param isChecked
     */
    @Override
    public void checkGroup(int position, boolean isChecked) {
        // position indexes dataList directly. After the row is updated, the select-all box is
        // synced; setChecked changes only its state and does not run the click branch in onClick.
        dataList.get(position).setSelect(isChecked);
        if (isAllCheck()) {
            checkBox1.setChecked(true);
        } else {
            checkBox1.setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }
}
