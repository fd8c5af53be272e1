/*
 * Shows two lists of analysis entries for one stock: industry items and company news items, each
 * filled into its own container. setData clears both containers and then adds one child view per
 * list entry, or a grey placeholder card when a list is empty. Tapping either title logs an
 * analytics event and, once setId has supplied a non-empty id, opens an analysis list screen for
 * that id. The child views and title fields are bound by the underscored subclass, so instances
 * must come from its build methods or from layout inflation before setData is called.
 */
package com.belderix.view.v3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockPoolBasicEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.fundamental_analysis)
public class FundamentalAnalysisView extends LinearLayout {
    @ViewById
    LinearLayout industryAnalysisContainer;
    @ViewById
    TextView industryAnalysisTitle;
    @ViewById
    LinearLayout stockAnalysisContainer;
    @ViewById
    TextView stockAnalysisTitle;

    /**
     * Key passed to the analysis list screen; stays null until setId is called, and clicks then
     * only log their event.
     */
    private String id;

    public FundamentalAnalysisView(Context context) {
        this(context, null);
    }

    public FundamentalAnalysisView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FundamentalAnalysisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Safe to call repeatedly, because both containers are emptied first. A null entity leaves
     * both sections blank, with no placeholder.
     */
    public void setData(StockPoolBasicEntity entity) {
        industryAnalysisContainer.removeAllViews();
        stockAnalysisContainer.removeAllViews();
        if (entity != null) {
            // An empty industry list gets a centred placeholder text instead of item views, so the
            // section never collapses to zero height.
            if (entity.getIndustries().size() == 0) {
                TextView tv = new TextView(getContext());
                tv.setText("暂无数据");
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                tv.setTextColor(Color.parseColor("#999999"));
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundColor(Color.WHITE);
                // Height is 75 dp converted by screen density, so a density of 2.0 gives 150 px.
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenDensity() * 75));
                // The side margins are 5 raw pixels and are not scaled. The bottom margin is 3 dp,
                // which is 6 px at density 2.0.
                lp.setMargins(5, 0, 5, (int) (ScreenUtil.getScreenDensity() * 3));
                tv.setLayoutParams(lp);
                industryAnalysisContainer.addView(tv);
            } else {
                // Each entry gets a freshly built item view, added in list order. The cast
                // requires the list elements to be IndustryBean instances.
                for (int i = 0; i < entity.getIndustries().size(); i++) {
                    IndustryAnalysisItemView item = IndustryAnalysisItemView_.build(getContext());
                    item.setData((StockPoolBasicEntity.IndustryBean) entity.getIndustries().get(i));
                    industryAnalysisContainer.addView(item);
                }
            }
            // The company section mirrors the industry section: a placeholder with the same style
            // and size when empty, otherwise one item per entry.
            if (entity.getStockNews().size() == 0) {
                TextView tv = new TextView(getContext());
                tv.setText("暂无数据");
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                tv.setTextColor(Color.parseColor("#999999"));
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundColor(Color.WHITE);
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenDensity() * 75));
                lp.setMargins(5, 0, 5, (int) (ScreenUtil.getScreenDensity() * 3));
                tv.setLayoutParams(lp);
                stockAnalysisContainer.addView(tv);
            } else {
                // Each element must be a StockNewsBean for the cast to succeed.
                for (int i = 0; i < entity.getStockNews().size(); i++) {
                    StockAnalysisItemView item = StockAnalysisItemView_.build(getContext());
                    item.setData((StockPoolBasicEntity.StockNewsBean) entity.getStockNews().get(i));
                    stockAnalysisContainer.addView(item);
                }
            }
        }

    }

    /**
     * All three ids are routed here. A tap on finAnalysisFolder falls to the default branch and
     * does nothing.
     */
    @Click({R.id.finAnalysisFolder, R.id.industryAnalysisTitle, R.id.stockAnalysisTitle})
    void onMyClick(View mView) {
        switch (mView.getId()) {
            case R.id.industryAnalysisTitle:
                MobclickAgent.onEvent(getContext(), "stock_industry");
                // Without an id, the event is still recorded but no screen is opened. The cast
                // below requires the view's context to be an Activity.
                if (!TextUtils.isEmpty(id)) {
                    // The industry title passes 2 as the list type.
                    ActivityUtil.goPoolAnalysisListActivity((Activity) getContext(),
                            2, id);
                }
                break;

            case R.id.stockAnalysisTitle:
                MobclickAgent.onEvent(getContext(), "stock_company");
                if (!TextUtils.isEmpty(id)) {
                    // The company title passes 3 as the list type, with the same id.
                    ActivityUtil.goPoolAnalysisListActivity((Activity) getContext(),
                            3, id);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Must be called before the titles are tapped for navigation to happen. It has no effect on
     * the displayed data.
     */
    public void setId(String id) {
        this.id = id;
    }
}
