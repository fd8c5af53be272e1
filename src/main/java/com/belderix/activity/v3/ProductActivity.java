/*
 * Shows a product page with four tabs (chance, ai, data, article), each backed by a fragment.
 * initView reads the product id and the starting tab from the intent and requests the product
 * info. The getProductInfo callback fills the title bar, saves the complaint phone, sets up the
 * menu dialog, shows the risk subtitle and opens the starting tab. onToolsClick builds each
 * fragment the first time its tab is opened and only shows it afterwards. addFragment and
 * showFragment hide lastFragment, so one tab is visible at a time. A stock grid adapter and
 * navigation helpers reuse the title, subtitle and icon captured from the info.
 */
package com.belderix.activity.v3;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.common.Common;
import com.belderix.fragment.AIContainerFragment_;
import com.belderix.fragment.ProductNeiCanFragment;
import com.belderix.fragment.ProductNeiCanFragment_;
import com.belderix.fragment.v3.product.ChanceFragment;
import com.belderix.fragment.v3.product.ChanceFragment_;
import com.belderix.fragment.v3.product.DataFragment;
import com.belderix.fragment.v3.product.DataFragment_;
import com.belderix.module.IndustryRankingEntity;
import com.belderix.module.ProductInfo;
import com.belderix.module.RiskTipEntity;
import com.belderix.module.v3.product.ProductAIModule.StocksBean;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.MainMenuDialogFunction;
import com.belderix.utils.SpUtil;
import com.belderix.utils.UiShowUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 产品页面
 */
@EActivity(value = R.layout.product_activity)
public class ProductActivity extends BaseActivity<SingleControl> {

    @ViewById
    TextView view_titlebar_title;


    @ViewById
    TextView view_titleBar_left;

    @ViewById
    TextView view_titleBar_right;

    @ViewById
    ImageView view_titleBar_flash;

    @ViewById
    TextView view_titlebar_seond_title;


    /**
     * The tab buttons; onToolsClick(View) reads their tags to choose a tab.
     */
    @ViewById
    Button chance, data, ai, article;

    /**
     * Loaded in initView and used by GridAdapter to colour prices, so adapters should be bound
     * after initView.
     */
    private int downColor, upColor, stopColor;

    private long pid;

    private String title;

    private String secondTitle;

    private int secondTitleIcon;


    /**
     * The tab currently highlighted; each switch resets it before pointing it at the new tab.
     */
    Button lastButton;

    ChanceFragment chanceFragment;
    DataFragment dataFragment;
    Fragment aiContainerFragment;
    ProductNeiCanFragment neiCanFragment;
    ProductInfo entity;

    /**
     * Indexed by risk level minus one, so level 3 gives centerIcons[2], the mid-risk icon; levels
     * 2 and 4 give 0, which means no icon.
     */
    private int[] centerIcons = {R.drawable.user_level_low_risk, 0, R.drawable.user_level_mid_risk, 0, R.drawable.user_level_high_risk};

    /**
     * The tab opened first, from the "position" extra (default 0, the chance tab).
     */
    private int position;

    @AfterViews
    void initView() {
        upColor = getResources().getColor(R.color.rise_up);
        downColor = getResources().getColor(R.color.rise_down);
        stopColor = getResources().getColor(R.color.rise_stop);

        // Becomes -1 when the extra is missing and is passed to getProductInfo as it is.
        long id = getIntent().getLongExtra("id", -1);
        position = getIntent().getIntExtra("position", 0);
        UiShowUtil.showDialog(this, true);
        // Points at the chance button before any tab is shown, so the first onToolsClick has a
        // button to reset.
        lastButton = (Button) findViewById(R.id.chance);

        // Created here, before the info arrives, because getProductInfo sets its phone numbers.
        mainMenuDialogFunction = new MainMenuDialogFunction(this, true);


        mControl.getProductInfo(id);

        view_titleBar_left.setOnClickListener(v -> finish());

        view_titleBar_right.setOnClickListener(v -> mainMenuDialogFunction.show());
        hasFragment = true;
    }


    /**
     * Callback for the getProductInfo request; it closes the progress dialog and reads the product
     * from model key 1.
     */
    public void getProductInfo() {
        UiShowUtil.cancelDialog();
        entity = (ProductInfo) mModel.get(1);

        // If no product arrives, no tab opens, and onToolsClick does nothing while entity stays
        // null.
        if (entity != null) {

            if (entity.isIs_display_message()) {
                view_titleBar_flash.setVisibility(View.VISIBLE);
            }


            SpUtil.saveString(this, "tel", entity.getTelComplaint());


            pid = entity.getPid();
            title = entity.getName();
            view_titlebar_title.setText(title);


            mainMenuDialogFunction.setTouSuTel(entity.getTelComplaint()).setPidTel(pid, entity.getTelService());

            // The subtitle and its icon are set only when the shared Common.riskTip exists;
            // otherwise secondTitle stays null and the icon 0 in the navigation helpers below.
            RiskTipEntity mRiskTipEntity = Common.riskTip;
            if (mRiskTipEntity != null) {
                secondTitle = mRiskTipEntity.getUserRiskTypeSecondTitle();
                secondTitleIcon = getCenterIcon(mRiskTipEntity.getUserRiskType());
                view_titlebar_seond_title.setText(secondTitle);
                view_titlebar_seond_title.setCompoundDrawablesWithIntrinsicBounds(secondTitleIcon, 0, 0, 0);
            }

            onToolsClick(position);
        }
    }


    public void onToolsClick(View view) {
        // Maps the button tag to a tab index: data is 2 and ai is 1. An unknown tag does nothing,
        // and a null tag makes the String switch throw NullPointerException.
        String type = (String) view.getTag();
        switch (type) {
            case "chance":
                onToolsClick(0);
                // Only the chance tab logs an analytics event.
                MobclickAgent.onEvent(this, "product_oppor");
                break;
            case "data":
                onToolsClick(2);
                break;
            case "ai":
                onToolsClick(1);
                break;
            case "article":
                onToolsClick(3);
                break;

        }
    }


    public void onToolsClick(int position) {

        // Tab clicks are ignored until the product info has loaded.
        if (entity != null) {
            lastButton.setTypeface(null, Typeface.NORMAL);
            lastButton.setBackgroundDrawable(null);
            // A position outside 0 to 3 matches no case: no fragment changes and the previous
            // button is highlighted again.
            switch (position) {
                case 0:
                    lastButton = chance;
                    // Each fragment is built once, so its arguments stay fixed at the values of
                    // the first visit; later visits only show it.
                    if (chanceFragment == null) {
                        chanceFragment = ChanceFragment_
                                .builder()
                                .arg("pid", pid)
                                .arg("productInfo", entity)
                                .arg("isShowLimitUp", entity.isShowLimitUp())
                                .build();

                        addFragment(chanceFragment, "chanceFragment");

                    } else {
                        showFragment(chanceFragment);
                    }

                    break;
                case 1:
                    lastButton = ai;

                    if (aiContainerFragment == null) {
                        aiContainerFragment = AIContainerFragment_
                                .builder()
                                .arg("pid", pid)
                                .arg("isAdv", entity.isAdvAi())
                                .arg("aiUrl1", entity.getAiUrl1())
                                .arg("aiUrl2", entity.getAiUrl2())
                                .build();
                        addFragment(aiContainerFragment, "aiContainerFragment");
                    } else {
                        showFragment(aiContainerFragment);
                    }


                    break;
                case 2:
                    lastButton = data;

                    if (dataFragment == null) {
                        dataFragment = DataFragment_
                                .builder()
                                .arg("productName", entity.getName())
                                .build();
                        addFragment(dataFragment, "dataFragment");
                        // The pid is set on the instance after the add is committed, not passed as
                        // a builder argument.
                        dataFragment.setPid(String.valueOf(pid));
                    } else {
                        showFragment(dataFragment);
                    }


                    break;
                case 3:
                    lastButton = article;


                    if (neiCanFragment == null) {
                        neiCanFragment = ProductNeiCanFragment_
                                .builder()
                                .arg("pid", pid)
                                .arg("tel", entity.getTelService())
                                .build();
                        addFragment(neiCanFragment, "neiCanFragment");
                    } else {
                        showFragment(neiCanFragment);
                    }

                    break;
            }

            lastButton.setTypeface(null, Typeface.BOLD);
            lastButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tab_product));

            // The flash icon shows only when the product allows messages, and then only on tab 0.
            if (entity.isIs_display_message()) {
                view_titleBar_flash.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The fragment now on screen; both helpers hide it in the same transaction that adds or shows
     * the new one.
     */
    Fragment lastFragment;

    /**
     * Adds the fragment to R.id.main_context under a tag and keeps it in the manager, so later
     * visits can call showFragment instead of adding it again.
     */
    private void addFragment(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction tf = getSupportFragmentManager().beginTransaction();
            if (lastFragment != null) {
                tf.hide(lastFragment);
            }
            tf.add(R.id.main_context, fragment, tag).commit();
            lastFragment = fragment;
        }
    }

    private void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction tf = getSupportFragmentManager().beginTransaction();
            if (lastFragment != null) {
                tf.hide(lastFragment);
            }
            tf.show(fragment).commit();
            lastFragment = fragment;
        }
    }


    public void setTitle(String name) {
        view_titlebar_title.setText(name);
    }


    /**
     * Cached in each row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView name;
        TextView code;
        TextView price;
        TextView updown;
        ImageView flag;
        TextView gotoAiDetail;
    }

    /**
     * Lists stocks in a grid; a null list is replaced by an empty one, so getCount is 0. getItem
     * always returns null and getItemId always 0, so callers cannot use them to get a row's data.
     */
    public class GridAdapter extends BaseAdapter {
        List<StocksBean> stocks;

        public GridAdapter(List<StocksBean> list) {

            this.stocks = list;
            if (stocks == null)
                stocks = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return stocks.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ProductActivity.this).inflate(R.layout.product_adv_ai_item_view, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.ai_item_name);
                holder.code = (TextView) convertView.findViewById(R.id.ai_item_code);
                holder.price = (TextView) convertView.findViewById(R.id.ai_item_cur);
                holder.updown = (TextView) convertView.findViewById(R.id.ai_item_updown);
                holder.gotoAiDetail = (TextView) convertView.findViewById(R.id.goto_ai_detail);
                holder.flag = (ImageView) convertView.findViewById(R.id.ai_item_flag);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final StocksBean bean = stocks.get(position);

            holder.name.setText(bean.getName());
            holder.code.setText(bean.getCode());
            holder.price.setText(bean.getCurPrice());

            // A suspended stock shows its status text in black, with no percent sign.
            if ("停牌".equals(bean.getUpdown())) {
                holder.updown.setText(bean.getUpdown());
                holder.price.setTextColor(Color.BLACK);
                holder.updown.setTextColor(Color.BLACK);
            } else {
                holder.updown.setText(bean.getUpdown() + "%");

                // The colour comes from the current price against the last price. For example, cur
                // 10.5 and last 10.0 give the rise colour and a "+" prefix. If either price fails
                // to parse, the colours are left unchanged.
                try {
                    float cur = Float.parseFloat(bean.getCurPrice());
                    float last = Float.parseFloat(bean.getLastPrice());

                    if (cur > last) {
                        holder.price.setTextColor(upColor);
                        holder.updown.setTextColor(upColor);
                        holder.updown.setText("+" + bean.getUpdown() + "%");
                    } else if (cur < last) {
                        holder.price.setTextColor(downColor);
                        holder.updown.setTextColor(downColor);
                    } else {
                        holder.price.setTextColor(stopColor);
                        holder.updown.setTextColor(stopColor);
                    }
                } catch (Exception e) {

                }
            }


            // Icon 0 gives an orange background with the hot flag, icon 1 a blue one with the
            // value flag; any other value gets the gap colour and no flag.
            if (bean.getIcon() == 0) {
                convertView.setBackgroundColor(0xffe65c08);
                holder.flag.setImageResource(R.drawable.ai_hot);
            } else if (bean.getIcon() == 1) {
                convertView.setBackgroundColor(0xff089fe6);
                holder.flag.setImageResource(R.drawable.ai_value);
            } else {
                convertView.setBackgroundColor(getResources().getColor(R.color.gap_color));
                holder.flag.setImageResource(0);
            }

            // A click opens the stock AI screen with this row's code, name, id and prices.
            convertView.setOnClickListener(v -> ActivityUtil.goProductAIStockActivity(ProductActivity.this, bean.getCode(), bean.getName(), bean.getId(), bean.getCurPrice(), bean.getLastPrice(), bean.getUpdown(), 2));

            return convertView;
        }
    }


    /**
     * Returns a new adapter on every call; it draws with this activity's colours and resources.
     */
    public GridAdapter getAdapter(List<StocksBean> list) {

        return new GridAdapter(list);
    }


    private MainMenuDialogFunction mainMenuDialogFunction;


    /**
     * Levels 1 to 5 select from centerIcons; anything else, including 0 or negative levels,
     * returns 0.
     */
    public int getCenterIcon(int level) {
        return level > 0 && level <= 5 ? centerIcons[level - 1] : 0;
    }

    /**
     * These helpers forward title, secondTitle and secondTitleIcon, which stay null or 0 until
     * getProductInfo has run.
     */
    public void goIndustryProfitRankingActivity(ArrayList<IndustryRankingEntity> data, long pid) {
        ActivityUtil.goIndustryProfitRankingActivity(this, title, secondTitle, secondTitleIcon, data, pid);
    }

    public void goMacroDetailActivity() {
        ActivityUtil.goMacroDetailActivity(this, title, secondTitle, secondTitleIcon);
    }

    public void goIndustrySelfCompareActivity(String indexCode, String indexName, long pid) {
        ActivityUtil.goIndustrySelfCompareActivity(this, title, secondTitle, secondTitleIcon, indexCode, indexName, pid);
    }


    /**
     * Tapping the flash icon opens the product flash list.
     */
    @Click
    public void view_titleBar_flash() {
        ActivityUtil.goProductFlashListActivity(this);
    }
}
