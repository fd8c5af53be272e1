/*
 * Shows a product's topic columns in a two-column grid with an optional banner header, fetched
 * from the server for the pid argument. initViews sets up the click handler, grid, divider and
 * adapter, then requests the topic list. On success, the banner topic becomes a header and the
 * columns fill both the adapter and the list field. Clicks look up entries in that list, so they
 * do nothing until the request succeeds. Read state is kept through IsArticleReadUtil keyed by
 * topic id, and the adapter greys out topics already opened.
 */
package com.belderix.fragment;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belderix.R;
import com.belderix.module.NeiCanTopicEntity;
import com.belderix.module.ProductNeiCanEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.IsArticleReadUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.Util;
import com.belderix.utils.recyclerview.AdapterUtil;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.HeaderAndFooterAdapter;
import com.belderix.utils.recyclerview.decoration.ASimpleItemDecoration;
import com.belderix.utils.recyclerview.listener.ASimpleOnItemClickListener;
import com.belderix.utils.recyclerview.listener.ASimpleOnItemTouchListener;
import com.belderix.view.AlertUtil;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_product_neican)
public class ProductNeiCanFragment extends BaseFragment {

    @FragmentArg
    long pid;

    @FragmentArg
    String tel;

    @ViewById
    RecyclerView recyclerView;

    /**
     * Column topics from the last successful load; stays null until then, which the click handler
     * checks before any lookup.
     */
    private List<NeiCanTopicEntity> list;
    private final int normalColor = 0xff4a4a4a;
    /**
     * Grey applied to the name and title of topics already opened; normalColor is used for the
     * rest.
     */
    private int hasReadColor = 0xff888888;

    @AfterViews
    void initViews() {
        recyclerView.addOnItemTouchListener(new ASimpleOnItemTouchListener(mActivity, new ASimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (list != null) {
                    // The touch position counts header rows, so it is mapped to an index into list
                    // before the lookup.
                    NeiCanTopicEntity topic = list.get(AdapterUtil.toRealPosition(recyclerView.getAdapter(), position));
                    // Locked topics only show a dialog giving the customer-service number from the
                    // tel argument; nothing is marked read or opened.
                    if (topic.isLock()) {
                        AlertUtil.showOkDialog(mActivity, String.format("您无查看此栏目的权限，如需查看此栏目请联系客服升级您的服务。客服电话%s",tel));
                    } else if (TextUtils.isEmpty(topic.getUrl())) {
                        AlertUtil.showOkDialog(mActivity, "文章更新中，先去其他频道看看吧！");
                    } else {
                        // Only the first open records the topic and rebinds its row, which turns
                        // it grey; the raw position is used here because it addresses the adapter,
                        // header included.
                        if (!isRead(topic.getId())) {
                            addToRead(topic);
                            adapter.notifyItemChanged(position);
                        }
                        // Grid items always pass true as the last argument, whereas the header
                        // passes the topic's own show-bottom flag.
                        ActivityUtil.goProductNeiCanDetailActivity(mActivity, topic.getUrl(), pid, topic.getId(), topic.getShare(),true);
                    }
                }
            }
        }));
        recyclerView.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        // Rounds one density-independent pixel to whole pixels, e.g. density 2.0 gives 2 and 2.75
        // gives 3.
        int dividerSize = (int) (getDensity() + 0.5f);

        recyclerView.addItemDecoration(new ASimpleItemDecoration(new ColorDrawable(0xffededed), dividerSize, dividerSize, false, false));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Shown before the request and dismissed at the start of onSuccess.
        UiShowUtil.showDialog(mActivity, true);
        WebServiceManager.getInstance().getApiPostService()
                .getProductNeiCanTopicList(pid)
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelOne())
                .subscribe(new WebObserver<ProductNeiCanEntity>(mActivity) {
                    @Override
                    public void onSuccess(ProductNeiCanEntity result) {
                        UiShowUtil.cancelDialog();
                        if (result != null) {
                            // The think_tank topic, when present, is shown as a clickable banner
                            // header instead of a grid cell.
                            NeiCanTopicEntity topic = result.getThink_tank();
                            if (topic != null) {
                                View header = getLayoutInflater().inflate(R.layout.view_product_neican_header, null);
                                ImageLoader.getInstance().showImage(topic.getImage(), (ImageView) header.findViewById(R.id.iv));
                                header.setOnClickListener(v -> ActivityUtil.goProductNeiCanDetailActivity(mActivity, topic.getUrl(), pid,
                                        topic.getId(), topic.getShare(), topic.isIs_show_bottom()));
                                adapter.addHeaderView(header);
                            }
                            // Assigned even when empty or null, so clicks read the same data the
                            // adapter shows; an empty list leaves the adapter unfilled.
                            list = result.getColumns();
                            if (!Util.isEmpty(list)) {
                                adapter.fillData(list);
                            }
                        }

                    }
                });
    }

    HeaderAndFooterAdapter<NeiCanTopicEntity> adapter = new HeaderAndFooterAdapter<NeiCanTopicEntity>(mActivity) {
        @Override
        protected View createItemView(ViewGroup parent, int viewType) {
            return _createItemView(parent, R.layout.view_product_neican_item);
        }

        @Override
        protected void onBindView(ViewHolder holder, int position) {
            NeiCanTopicEntity topic = mList.get(position);
            holder.getView(R.id.lockIv).setVisibility(topic.isLock() ? View.VISIBLE : View.GONE);
            holder.showImage(R.id.topicIv, topic.getImage());
            holder.setText(R.id.topicName, topic.getName());
            holder.setText(R.id.topicTitle, topic.getTitle());
            holder.setText(R.id.topicUpdateTime, DateUtils.getSectionByTime(topic.getC_time()));
            // Both branches set colours because recycled holders would otherwise keep the previous
            // row's colour.
            if (isRead(topic.getId())) {
                holder.setTextColor(R.id.topicName,hasReadColor);
                holder.setTextColor(R.id.topicTitle,hasReadColor);
            } else {
                holder.setTextColor(R.id.topicName,normalColor);
                holder.setTextColor(R.id.topicTitle,normalColor);
            }
        }
    };

    public boolean isRead(long id) {
        return IsArticleReadUtil.isRead(String.valueOf(id));
    }

    private void addToRead(NeiCanTopicEntity entity) {
        // The topic's creation time is stored along with its id.
        IsArticleReadUtil.addToRead(String.valueOf(entity.getId()),entity.getC_time());
    }
}
