/*
 * Fills a scrolling section from four feeds: a banner carousel built from JSON objects, a paged
 * icon grid, a column of opinion rows, and a horizontal picture strip whose hint arrows follow its
 * scroll position. The host calls the three setters once the views are bound, and every tap logs a
 * MobclickAgent event before navigating through ActivityUtil with the context cast to Activity.
 * The banner URL array and the picture touch listener persist across calls: onResume reloads the
 * URLs after onPause recycles the bitmaps, and setHomeOpinion swaps the listener.
 */
package com.belderix.view.v3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belderix.R;
import com.belderix.adapter.RVAdapter;
import com.belderix.base.adapter.helper.DividerItemDecorationV2;
import com.belderix.module.HomeIconEntity;
import com.belderix.module.v3.HomeOpinionEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.utils.recyclerview.listener.ASimpleOnItemClickListener;
import com.belderix.utils.recyclerview.listener.ASimpleOnItemTouchListener;
import com.belderix.view.CarouselView;
import com.belderix.view.DotViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.main_first_layout)
public class MainFirstView extends LinearLayout {
    @ViewById
    CarouselView carouselView;
    @ViewById
    DotViewPager mDotViewPager;
    @ViewById
    LinearLayout mainOpinion;
    @ViewById
    TextView tvTitle;
    @ViewById
    RecyclerView recyclerView;
    @ViewById
    ImageView tipLeft;
    @ViewById
    ImageView tipRight;
    /**
     * Latest non-empty banner URL array, kept so onResume can give it back to the carousel; null
     * until setPicturesData receives a usable list.
     */
    private String[] images;
    /**
     * Touch listener currently attached to the picture strip, remembered so the next
     * setHomeOpinion call can detach it.
     */
    private RecyclerView.OnItemTouchListener pictureTouchListener;

    public MainFirstView(Context context) {
        this(context, null, 0);
    }

    public MainFirstView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainFirstView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    void initView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecorationV2 itemDecoration = new DividerItemDecorationV2(getContext(), 0);
        itemDecoration.setDividerWidth(15).setPaddingLR(15, 15).setDividerColor(Color.WHITE).setDividerMode(0);
        recyclerView.addItemDecoration(itemDecoration);
        // Keeps the hint arrows in step with the strip: tipRight shows while content remains to
        // the right, tipLeft while content has scrolled off the left.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The end check runs first, so if a strip whose items all fit reports a scroll
                // (extent 300, offset 0, range 300), it shows only tipLeft, not only tipRight.
                if (isSlideToBottom(recyclerView)) {
                    tipLeft.setVisibility(VISIBLE);
                    tipRight.setVisibility(GONE);
                } else if (recyclerView.computeHorizontalScrollOffset() == 0) {
                    tipLeft.setVisibility(GONE);
                    tipRight.setVisibility(VISIBLE);
                } else {
                    tipLeft.setVisibility(VISIBLE);
                    tipRight.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * A null or empty icon list returns early and leaves whatever the pager already shows.
     */
    public void setHomeIcon(HomeIconEntity entity) {
        if (entity == null || entity.getIcons() == null || entity.getIcons().size() == 0) {
            return;
        }
        mDotViewPager.setData(entity.getIcons(), 8, 4);
        // The listener goes on the adapter the pager returns after setData, so it must follow that
        // call; each tap logs "mainTab" and opens the tapped item's protocol target.
        mDotViewPager.getAdapter().setOnItemClickListener(new RVAdapter.OnItemClickListener<HomeIconEntity.HomeIconItemEntity>() {

            @Override
            public void onItemClick(ViewHolder holder, HomeIconEntity.HomeIconItemEntity data) {
                MobclickAgent.onEvent(getContext(), "mainTab");
                ActivityUtil.goActivityByProtocol((Activity) getContext(), data.getProtocol(), 1L);
            }
        });
    }

    @Click(R.id.tvTitle)
    void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.tvTitle:
                MobclickAgent.onEvent(getContext(), "institute");
                ActivityUtil.goYanJiuYuanActivity((Activity) getContext());
                break;
        }
    }

    /**
     * A null or empty list returns before the cached images or the carousel change.
     */
    public void setPicturesData(final List<JSONObject> list) {
        String[] imgs = getStringArray(list);
        if (imgs == null || imgs.length == 0) {
            return;
        }
        images = imgs;
        carouselView.setImagesUrl(imgs);
        // The clicked position indexes the same list the URLs came from, so banner i opens the
        // "extraInfo" object of list entry i.
        carouselView.setOnViewItemclickListener(position -> {
            MobclickAgent.onEvent(getContext(), "banner");
            ActivityUtil.goActionActivity((Activity) getContext(), list.get(position).getJSONObject("extraInfo"), false);
        });
    }

    /**
     * Returns null rather than an empty array for a null or empty list; an object without "picUrl"
     * leaves a null entry at its index, since fastjson's getString returns null for a missing key.
     */
    private String[] getStringArray(List<JSONObject> imageList) {
        String[] images = null;
        if (imageList != null && imageList.size() != 0) {
            images = new String[imageList.size()];
            for (int i = 0; i < imageList.size(); i++) {
                images[i] = imageList.get(i).getString("picUrl");
            }
        }
        return images;
    }

    /**
     * Must be paired with onResume, which is where the carousel gets its URLs back after the
     * bitmaps are recycled here.
     */
    public void onPause() {
        carouselView.recycleBitmaps();
    }

    public void onResume() {
        if (images != null && images.length > 0) {
            carouselView.setImagesUrl(images);
        }
    }

    /**
     * A null entity changes nothing, but any other entity clears the opinion rows first, so one
     * with a null or empty article list leaves that column empty.
     */
    public void setHomeOpinion(HomeOpinionEntity entity) {
        if (entity == null) {
            return;
        }
        mainOpinion.removeAllViews();
        if (entity.getArticles() != null && entity.getArticles().size() != 0) {
            for (int i = 0; i < entity.getArticles().size(); i++) {
                // build inflates and binds the row, so setData can reach its text views at once.
                MainOpinionItemView itemView = MainOpinionItemView_.build(getContext());
                itemView.setData(entity.getArticles().get(i));
                // Only the last row hides its separator: with three articles, row index 2 does.
                if (i == entity.getArticles().size() - 1) {
                    itemView.setLineVisible(false);
                }
                mainOpinion.addView(itemView);
            }
        }
        final List<HomeOpinionEntity.PicturesEntity> pictures = entity.getImgs();
        // With no pictures the previous adapter and touch listener stay in place.
        if (pictures == null) {
            return;
        }
        // A new adapter on each call; each bind loads the picture's getBanner() image into the iv
        // view of a main_picture item.
        recyclerView.setAdapter(new ARecyclerViewAdapter<HomeOpinionEntity.PicturesEntity>(getContext(), pictures) {
            @Override
            protected View createItemView(ViewGroup parent, int viewType) {
                return _createItemView(parent, R.layout.main_picture);
            }

            @Override
            protected void onBindView(ViewHolder holder, int position) {
                ImageLoader.getInstance().showImage(mList.get(position).getBanner(), (ImageView) holder.getView(R.id.iv));
            }
        });
        // The touch listener from a previous call is removed before the new one is added, so only
        // one listener fires its analytics event and navigation.
        if (pictureTouchListener != null) {
            recyclerView.removeOnItemTouchListener(pictureTouchListener);
        }
        // The new listener reads from this call's pictures list, so a tap at position p logs
        // "institute_item" and passes picture p's title and its uid turned into a string.
        pictureTouchListener = new ASimpleOnItemTouchListener(getContext(), new ASimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                MobclickAgent.onEvent(getContext(), "institute_item");
                ActivityUtil.goConsistencyExpectActivity((Activity) getContext(), 3, pictures.get(position).getTitle(), "" + pictures.get(position).getUid());
            }
        });
        recyclerView.addOnItemTouchListener(pictureTouchListener);
    }

    /**
     * 判断是否滑到底部
     *
     * @param recyclerView RecyclerView
     * @return true 滑到底部， 返回false 还没有滑到底部
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        // Example: extent 400, offset 600 and range 1000 give 1000 >= 1000, so true; at offset 590
        // the sum is 990 and the result is false.
        if (recyclerView.computeHorizontalScrollExtent() + recyclerView.computeHorizontalScrollOffset() >= recyclerView.computeHorizontalScrollRange())
            return true;
        return false;
    }
}
