/*
 * Shows a single-column list of product cards, fetched through the control when the views are
 * built, on resume while visible, and on a refresh from the main activity. Once onNetSuccess is
 * called, it updates the risk banner and fills the adapter from the model's "list" entry. Each row
 * stores its position in the tags of its image and buttons, so the one shared onClick can find the
 * product. Bought products show one filled button. Other products show outlined buttons whose
 * pressed look is drawn by hand in onTouchListener.
 */
package com.belderix.fragment.v3;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.activity.MainActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.common.Common;
import com.belderix.fragment.base.BasePullToRefreshNHFFragment;
import com.belderix.module.v3.ProductInfo;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.GradientDrawableProvider;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.UserUtils;

import java.util.List;

public class ProductListFragment extends BasePullToRefreshNHFFragment<ProductInfo, SingleControl> implements View.OnClickListener, MainActivity.IMainRefresh {

    /**
     * Row width in pixels, computed once in initViews and applied to every row view.
     */
    private int width;

    /**
     * Row height in pixels, derived from width so every card keeps the same shape.
     */
    private int height;

    private float density;

    private TextView userLevel;
    /**
     * Read from the arguments in initViews; when true, the title bar's left icon is cleared.
     */
    private boolean isFromMainPage = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_list;
    }

    /**
     * The flag goes into the arguments bundle under the key that initViews reads back, so it
     * survives fragment recreation.
     */
    public static ProductListFragment newInstance(boolean isFromMainPage) {
        Bundle args = new Bundle();
        args.putBoolean("isFromMainPage", isFromMainPage);
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View mView) {
        if (getArguments() != null) {
            isFromMainPage = getArguments().getBoolean("isFromMainPage");
        }
        // Corner radius of every button drawable; it is set here, before getItemView builds any of
        // them.
        radius = 30;
        density = getResources().getDisplayMetrics().density;
        userLevel = (TextView) mView.findViewById(R.id.userLevel);
        titleBar.showTitle("王牌产品");
        if (isFromMainPage) {
            titleBar.getLeftView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        setPullToRefreshMode(PullToRefreshBase.Mode.DISABLED);
        emptyView.setVisibility(View.GONE);
        // The divider and the side padding are both 15dp converted to pixels; with clipToPadding
        // off, rows scroll through the padded area.
        mListView.setDividerHeight((int) (15 * density));
        mListView.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        mListView.setClipToPadding(false);
        mListView.setVerticalScrollBarEnabled(false);
        // The screen width minus 15dp on each side; at 1080px and density 3, width = 1080 - 90 =
        // 990 and height = 990 * 254 / 330 = 762.
        width = (int) (ScreenUtil.getScreenWidth() - 30 * density);
        // item keeps a 330:254 aspect ratio
        height = (int) (width * 1.0f * 254 / 330);
        loadData();
    }

    /**
     * Package-visible field read by getSelectGd and getUnSelectGd.
     */
    int radius;

    @Override
    protected View getItemView(int position, View mView, ViewGroup group) {
        ProductInfo entity = list.get(position);
        ViewHolder holder;
        // Rows are inflated without a parent, so fixed AbsListView params are set to give every
        // row the same width and height.
        if (mView == null) {
            mView = LayoutInflater.from(mActivity).inflate(R.layout.products_list_item, null);
            mView.setLayoutParams(new AbsListView.LayoutParams(width, height));
            holder = new ViewHolder();
            holder.productBg = (ImageView) mView.findViewById(R.id.productBg);
            holder.goBuy = (TextView) mView.findViewById(R.id.goBuy);
            holder.goDetail = (TextView) mView.findViewById(R.id.goDetail);
            holder.goProduct = (TextView) mView.findViewById(R.id.goProduct);
            holder.unBuy = (LinearLayout) mView.findViewById(R.id.unBuy);
            mView.setTag(holder);
        } else {
            holder = (ViewHolder) mView.getTag();
        }

        // Tags are reset on every bind because a recycled view would otherwise still carry an
        // earlier row's position into onClick.
        holder.productBg.setTag(position);
        holder.goBuy.setTag(position);
        holder.goDetail.setTag(position);
        holder.goProduct.setTag(position);

        holder.productBg.setOnClickListener(this);
        holder.goBuy.setOnClickListener(this);
        holder.goDetail.setOnClickListener(this);
        holder.goProduct.setOnClickListener(this);
        if (StringUtils.startWithHttp(entity.getImage())) {
            ImageLoader.getInstance().showImage(entity.getImage(), holder.productBg);
        }
        // A bought product hides the unBuy group and shows only goProduct, filled in red.
        if (entity.isIsBuy()) {
            holder.unBuy.setVisibility(View.GONE);
            holder.goProduct.setVisibility(View.VISIBLE);
            holder.goProduct.setBackgroundDrawable(getSelectGd(redColor));
        } else {
            // goDetail is narrower when goBuy sits beside it. At a getDensity() of 3, that is
            // 143.5 * 3 = 430.5, truncated to 430px, against 196 * 3 = 588px when it stands alone.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.goDetail.getLayoutParams();
            if (entity.isBuyEntry()) {
                lp.width = (int) (143.5 * getDensity());
                holder.goBuy.setVisibility(View.VISIBLE);
            } else {
                lp.width = (int) (196 * getDensity());
                holder.goBuy.setVisibility(View.GONE);
            }
            holder.unBuy.setVisibility(View.VISIBLE);
            holder.goProduct.setVisibility(View.GONE);
            // Buttons rest in the outlined style; onTouchListener swaps in the filled one while
            // they are pressed.
            holder.goBuy.setBackgroundDrawable(getUnSelectGd(redColor));
            holder.goDetail.setBackgroundDrawable(getUnSelectGd(orangeColor));
            holder.goBuy.setOnTouchListener(onTouchListener);
            holder.goDetail.setOnTouchListener(onTouchListener);
        }
        return mView;
    }

    /**
     * Keeps each button's pressed look by hand: filled on press, outlined again on release. It
     * returns true and so consumes the event; the click is fired through callOnClick on UP only,
     * so a cancelled touch does not click.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The fill colour follows the button: goBuy uses red, and any other view using this
            // listener (goDetail) uses orange.
            int color;
            if (v.getId() == R.id.goBuy) {
                color = redColor;
            } else {
                color = orangeColor;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ((TextView) (v)).setTextColor(0xffffffff);
                    v.setBackgroundDrawable(getSelectGd(color));
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    ((TextView) (v)).setTextColor(0xff000000);
                    v.setBackgroundDrawable(getUnSelectGd(color));
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.callOnClick();
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Shows a blocking dialog before the request; onNetSuccess dismisses it.
     */
    @Override
    protected void loadData() {
        UiShowUtil.showDialog(mActivity, true);
        mControl.getProductList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while the fragment is added, not hidden and has a visible view.
        if (isVisible()) {
            loadData();
        }
    }

    /**
     * A null list leaves the adapter's current data in place, but the dialog is still dismissed.
     */
    public void onNetSuccess() {
        setRiskTipType();
        UiShowUtil.cancelDialog();
        List<ProductInfo> mList = mModel.getList("list");
        if (mList != null) {
            adapter.setData(mList);
        }
    }

    /**
     * Reads the static Common.riskTip. With no description, the banner is hidden and the list is
     * anchored under the title bar; otherwise the list is anchored under the banner. Selection is
     * posted to the view's queue so it applies after the new text is laid out.
     */
    public void setRiskTipType() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) refreshList.getLayoutParams();
        if (Common.riskTip == null || TextUtils.isEmpty(Common.riskTip.getUserRiskTypeDesc())) {
            userLevel.setSelected(false);
            userLevel.setVisibility(View.GONE);
            lp.addRule(RelativeLayout.BELOW, titleBar.getId());
        } else {
            userLevel.setText(Common.riskTip.getUserRiskTypeDesc());
            userLevel.setVisibility(View.VISIBLE);
            lp.addRule(RelativeLayout.BELOW, userLevel.getId());
            userLevel.post(() -> userLevel.setSelected(true)
            );
        }
    }

    /**
     * Sends the request without a dialog; goRefresh adds one.
     */
    public void refresh() {
        mControl.getProductList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The tag is the position set in getItemView; the size check covers a list that shrank
        // after the row was bound.
        int position = (int) v.getTag();
        if (list == null || list.size() <= position) {
            return;
        }
        ProductInfo entity = list.get(position);
        if (entity == null) {
            return;
        }
        switch (id) {
            // A tap on the image follows the product's state: it opens the product if bought,
            // otherwise the detail page.
            case R.id.productBg:
                if (entity.isIsBuy()) {
                    goProduct(entity);
                } else {
                    goDetail(entity);
                }
                break;
            case R.id.goBuy:
                goBuy(entity);
                break;
            case R.id.goDetail:
                goDetail(entity);
                break;
            case R.id.goProduct:
                goProduct(entity);
                break;
        }
    }

    private void goBuy(ProductInfo entity) {
        // Buying needs a logged-in user; otherwise the login screen opens instead.
        if (UserUtils.isLogin()) {
            ActivityUtil.goSubscriptionGuide(mActivity, entity.getUid(), 12);
        } else {
            ActivityUtil.goLogin(mActivity);
        }
    }

    private void goDetail(ProductInfo entity) {
        // The detail page URL is built from the product id through Common.getProductUrl.
        ActivityUtil.goNewsDetailV2(mActivity, 1, "详情", Common.getProductUrl(entity.getId()),entity.getTelService());
    }

    private void goProduct(ProductInfo entity) {
        // When isShowTest is set, the test page opens first instead of the product screen.
        if (entity.isShowTest()) {
            ActivityUtil.goNewsDetailV2(mActivity, "风险评测", entity.getTestUrl(), entity.getId());
        } else {
            ActivityUtil.goProductActivity(mActivity, entity.getId());
        }
    }

    /**
     * ARGB colours, fully opaque, shared by the row binding and the touch listener.
     */
    int redColor = 0xffc32531;
    int orangeColor = 0xffff904b;

    /**
     * Builds a new filled rounded drawable on each call, so views never share one instance.
     */
    private GradientDrawable getSelectGd(int color) {
        return new GradientDrawableProvider()
                .setCornerRadius(radius)
                .setBgColor(color)
                .provider();
    }

    /**
     * Builds an outline with a 2-unit stroke over a fill of 0, which is fully transparent in ARGB.
     */
    private GradientDrawable getUnSelectGd(int color) {
        return new GradientDrawableProvider()
                .setCornerRadius(radius)
                .setStroke(2, color)
                .setBgColor(0)
                .provider();
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView productBg;
        TextView goBuy;
        TextView goDetail;
        TextView goProduct;
        LinearLayout unBuy;
    }

    /**
     * Entry point from MainActivity.IMainRefresh; it shows the dialog, then reuses refresh.
     */
    @Override
    public void goRefresh() {
        UiShowUtil.showDialog(getActivity(), true);
        refresh();
    }
}
