/*
 * Shows product data for an id: a banner of images, a three-column grid of module images and, when
 * isDisplayMaster is set, an embedded WebFragment. initViews sets up the banner loader and grid,
 * then makes one request for the product data. On success it fills the banner and the grid, wires
 * their clicks to ActivityUtil.goActivityByProtocol with each item's protocol and the product id,
 * and, for the master view, inflates the stub and adds or shows the web fragment. onResume calls
 * banner.a() only while visible, and onPause or being hidden calls banner.b().
 */
package com.belderix.fragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.gw.banner.SimpleIndicatorBanner;
import com.gw.banner.loader.ViewLoaderInterface;
import com.belderix.R;
import com.belderix.module.ProductDataEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.utils.recyclerview.decoration.ASimpleItemDecoration;
import com.belderix.utils.recyclerview.listener.ASimpleOnItemClickListener;
import com.belderix.utils.recyclerview.listener.ASimpleOnItemTouchListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_data_v4)
public class DataFragmentV4 extends BaseFragment {
    @FragmentArg
    long id;
    @FragmentArg
    boolean isDisplayMaster;
    @ViewById
    SimpleIndicatorBanner<ProductDataEntity.DataItemEntity,ImageView> banner;
    @ViewById
    RecyclerView recyclerView;
    @ViewById
    ViewStub thinkMasterViewStub;

    private WebFragment webFragment;

    @AfterViews
    void initViews(){
        // createView makes a stretched FIT_XY ImageView for each slide, and fillData loads that
        // slide's image into it.
        banner.setViewLoader(new ViewLoaderInterface<ProductDataEntity.DataItemEntity,ImageView>() {
            @Override
            public void fillData(Context mContext,ImageView mView, ProductDataEntity.DataItemEntity mData, int mPosition) {
                ImageLoader.getInstance().showImage(mData.getImage(), mView);
            }

            @Override
            public ImageView createView(Context mContext) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return imageView;
            }
        });

        // 63 dp in pixels, rounded; at density 3.0, 63*3+0.5 = 189.5 truncates to 189. It is final
        // so the anonymous adapter can capture it.
        final int thinkTankItemHeight = (int) (63 * getDensity() + 0.5f);
        // At density 2.0 this is 6*2+0.5 = 12.5, giving 12 px.
        int space = (int)(6 * getDensity() + 0.5f);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        recyclerView.addItemDecoration(new ASimpleItemDecoration(space, space, false, false));
        WebServiceManager.getInstance().getApiPostService().getProductData(id)
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.<ProductDataEntity>handleWebDataLevelOne())
                .subscribe(new WebObserver<ProductDataEntity>(mActivity){
                    @Override
                    public void onSuccess(ProductDataEntity entity) {
                        if (entity != null){
                            // The banner is filled only for a non-empty carousel list; otherwise
                            // it keeps its earlier state.
                            if (entity.getCarousels() != null && entity.getCarousels().size() > 0){
                                banner.setData(entity.getCarousels());
                                //设置点击事件
                                banner.setOnBannerItemClickListener((mView,data, position) -> {
                                    ActivityUtil.goActivityByProtocol(mActivity, data.getProtocol(), id);
                                });
                            }
                            // Final so the adapter and the click listener can both capture it. A
                            // click position indexes this list directly.
                            final List<ProductDataEntity.DataItemEntity> dataList = entity.getData_modules();
                            if (dataList != null && dataList.size() > 0){
                                recyclerView.setAdapter(new ARecyclerViewAdapter<ProductDataEntity.DataItemEntity>(mActivity,dataList){
                                    @Override
                                    protected View createItemView(ViewGroup parent, int viewType) {
                                        ImageView iv = new ImageView(parent.getContext());
                                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                        // Each cell fills its grid column's width and has the
                                        // fixed height computed above.
                                        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thinkTankItemHeight));
                                        return iv;
                                    }

                                    @Override
                                    protected void onBindView(ViewHolder<ProductDataEntity.DataItemEntity> holder, int position) {
                                        ImageLoader.getInstance().showImage(holder.getData().getImage(),(ImageView)holder.getItemView());
                                    }
                                });
                                // Clicks are detected by a touch listener on the RecyclerView
                                // rather than on each item view.
                                recyclerView.addOnItemTouchListener(new ASimpleOnItemTouchListener(mActivity, new ASimpleOnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        super.onItemClick(view, position);
                                        ActivityUtil.goActivityByProtocol(mActivity,dataList.get(position).getProtocol(),id);
                                    }
                                }));
                            }

                            if (isDisplayMaster){
                                // Making the ViewStub visible inflates its layout; this happens
                                // before the web fragment is added.
                                thinkMasterViewStub.setVisibility(View.VISIBLE);
                                // The web fragment is created and added under the tag
                                // "webFragment" once, and later responses only show it again.
                                if (webFragment == null) {
                                    webFragment = WebFragment.newInstance(entity.getMaster_url());
                                    addFragment(webFragment,"webFragment");
                                }else {
                                    showFragment(webFragment);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visibility check skips banner.a() while this fragment is hidden.
        if (isVisible()){
            banner.a();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.b();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again does not call banner.a() here; only the next visible onResume
        // does.
        if (isHidden()){
            banner.b();
        }
    }
}
