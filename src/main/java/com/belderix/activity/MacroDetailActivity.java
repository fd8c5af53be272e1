/*
 * Screen that shows a macroeconomic reading: a star-rated interpretation, money-supply (M1/M2) and
 * CPI charts, and a tabbed set of macro indices with HTML descriptions. initViews shows a progress
 * dialog and asks mControl for the detail, M1M2 and CPI data, while the macro index series is
 * fetched directly through Rx. The public methods getMacroDetail, getM1M2 and getCPI read their
 * results from mModel under the keys "data", "M1M2" and "CPI" and fill the views. The fields
 * entity, cpiList and cpiType let later tab, touch and checkbox events redraw from data that is
 * already loaded. Image tags inside the descriptions are filled in asynchronously by
 * URLImageParser.
 */
package com.belderix.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.common.Common;
import com.belderix.module.CpiEntity;
import com.belderix.module.M1M2Entity;
import com.belderix.module.MacroDetailEntity;
import com.belderix.module.MacroFinIndexEntity;
import com.belderix.module.MyJsonObject;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DoubleUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.Util;
import com.belderix.view.AlertUtil;
import com.belderix.view.BorderTextView;
import com.belderix.view.CpiView;
import com.belderix.view.M1M2LineView;
import com.belderix.view.MacroFinIndexView;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.TabIndicatorViewV2;
import com.belderix.view.v3.TitleBarV3;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_overall_detail)
public class MacroDetailActivity extends BaseActivity<SingleControl> {

    @ViewById
    TitleBarV3 titleBar;
    @Extra
    String title;
    @Extra
    String secondTitle;
    @Extra
    int secondTitleIcon;
    @ViewById
    ImageView moneyIconIntro;
    @ViewById
    TextView moneySupplyDesc;
    @ViewById
    TextView cpiDesc;
    @ViewById
    TextView macroIndexDesc;

    @ViewById
    AppCompatRatingBar ratingBar;
    @ViewById
    TextView macroTime;
    @ViewById
    TextView macroDesc;

    @ViewById
    RiskTipEntryView riskTipView;
    @ViewById
    CpiView cpiView;
    @ViewById
    M1M2LineView m1M2LineView;
    @ViewById
    ConstraintLayout macroFinIndexDescView;
    @ViewById
    MacroFinIndexView macroFinIndexView;
    @ViewById
    TextView m1M2UpdateTime;
    @ViewById
    TextView cpiUpdateTime;
    @ViewById
    BorderTextView goMacroList;
    @ViewById
    AppCompatCheckBox cbNational;
    @ViewById
    AppCompatCheckBox cbCity;
    @ViewById
    AppCompatCheckBox cbRural;

    @ViewById
    ImageView cpiIconIntro;
    @ViewById
    TextView cpiTime;
    @ViewById
    TextView cpiNational;
    @ViewById
    TextView cpiCity;
    @ViewById
    TextView cpiRural;

    //宏观列表
    @ViewById
    TabIndicatorViewV2 macroIndexIndicatorView;
    @ViewById
    ImageView macroIndexIconIntro;
    @ViewById
    TextView firstTitleView;

    @ViewById
    LinearLayout cpiIndicatorContainer;

    @ViewById
    TabIndicatorViewV2 cpiIndicatorView;
    /**
     * Parsed CPI rows; null until getCPI parses a payload, and indexed directly by chart positions
     * in showCpiIndicatorText.
     */
    private List<CpiEntity> cpiList;
    /**
     * Index of the first row in the selected window: row count minus cpiType times 12. For
     * example, 120 rows and the 3-year tab give 120 - 36 = 84.
     */
    private int cpiStart;

    /**
     * This and the next two strings are static help texts that allClick shows in an OK dialog, one
     * per info icon.
     */
    private final String MONEY_SUPPLY_INTRODUCE = "货币供应月度数据一般是每月15日左右公布上一月的数据，数据会发表在" +
            "中国人民银行官方网站。季度数据一般是季后8周，发表在中国人民银行统计季报。";

    private final String CPI_INTRODUCE = "CPI 一般是每月9日或者10日公布(一般是每月第九天，五月与十月黄金假期会顺延，1月会稍迟宣布）" +
            "，大多为周五时间公布。";

    private final String MACRO_INDEX_INTRODUCE = "宏观景气指数是反映宏观经济运行情况的综合统计指数。它是在企业景气调查的基础上，利用" +
            "调查资料编制出的各行业的景气指数和它们的增加值来计算的。";

    /**
     * Last detail payload, kept so that tab switches in showMacroIndexDescByPosition can re-read
     * the macro_economic texts.
     */
    private MacroDetailEntity entity;

    @AfterViews
    void initViews() {
        titleBar.showTitle("宏观解读");

        // The progress dialog is dismissed in getMacroDetail, and only when a detail entity is
        // present in mModel.
        UiShowUtil.showDialog(this, true);
        mControl.getMacroDetail();
        mControl.getM1M2();
        mControl.getCPI();
        // Unlike the three control requests above, the macro index series is requested directly
        // from the web service.
        getMacroFinIndex();

        // While the finger moves, the readout follows the touched point; on release it shows
        // effectPoint, the point the chart reports back.
        cpiView.setOnTouchActionListener(new CpiView.IOnTouchActionListener() {
            @Override
            public void onTouchDownAndMove(int currentPoint) {
                showCpiIndicatorText(currentPoint);
            }

            @Override
            public void onTouchUp(int currentPoint, int effectPoint) {
                showCpiIndicatorText(effectPoint);
            }
        });

        // A stroke width of getDM().density pixels equals 1dp, and the corner radius works out to
        // 25dp.
        goMacroList.setStroke((int) getDM().density, 0xff089fe6)
                .setCornerRadius(25 * getDM().density)
                .applyBackground();

        riskTipView.setData(Common.riskTip);
        initTabIndicator();
    }


    private void initTabIndicator() {
        cpiIndicatorView.setTextSize(12);
        cpiIndicatorView.setTabTextColors(0xff089fe6, Color.WHITE);
        cpiIndicatorView.setType(1);
        cpiIndicatorView.setTitles(Arrays.asList("近1年指数", "近3年指数", "近10年指数"));
        cpiIndicatorView.setOnTabSelectedListener(new TabIndicatorViewV2.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Maps the tab index to the number of years shown: 0 gives 1, 1 gives 3, 2 gives
                // 10. cpiStart is then recomputed and the chart is redrawn for that span.
                switch (position) {
                    case 0:
                        cpiType = 1;
                        break;
                    case 1:
                        cpiType = 3;
                        break;
                    case 2:
                        cpiType = 10;
                        break;
                }
                cpiStart = cpiList.size() - cpiType * 12;
                cpiView.goInvalidate(cpiType);
            }

            @Override
            public void onTabReselected(int position) {
            }
        });

        macroIndexIndicatorView.setTextSize(12);
        macroIndexIndicatorView.setTabTextColors(0xff089fe6, Color.WHITE);
        macroIndexIndicatorView.setType(1);
        // Tab order matches the position cases in showMacroIndexDescByPosition: warning,
        // consistent, leading, lagging.
        macroIndexIndicatorView.setTitles(Arrays.asList("宏观预警指数", "宏观一致指数", "宏观先行指数", "宏观滞后指数"));
        macroIndexIndicatorView.setOnTabSelectedListener(new TabIndicatorViewV2.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                showMacroIndexDescByPosition(position);
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
    }

    /**
     * Fills the interpretation block and the money-supply and CPI reasons from the "data" entry.
     * Each section is skipped when its sub-object is null, and nothing changes when the entry
     * itself is null.
     */
    public void getMacroDetail() {
        entity = (MacroDetailEntity) mModel.get("data");
        if (entity != null) {
            if (entity.getInterpretation() != null) {
                ratingBar.setRating(entity.getInterpretation().getStar_level());
                // URLImageParser is passed so that img tags load into macroDesc; the other
                // descriptions are parsed without an image getter.
                macroDesc.setText(Html.fromHtml(entity.getInterpretation().getContent(), new URLImageParser(macroDesc), null));
                macroTime.setText(entity.getInterpretation().getTitle());
            }
            if (entity.getMoney_supply() != null) {
                moneySupplyDesc.setText(Html.fromHtml(entity.getMoney_supply().getData_reason()));
            }
            if (entity.getCpi() != null) {
                cpiDesc.setText(Html.fromHtml(entity.getCpi().getData_reason()));
            }

            // Re-renders the selected macro tab's text, because tab events that arrive before this
            // point have no entity to read.
            showMacroIndexDescByPosition(currentMacroIndexPosition);

            UiShowUtil.cancelDialog();
        }
    }

    /**
     * Starts at 0, so the first load describes the warning-index tab.
     */
    private int currentMacroIndexPosition;

    public void getM1M2() {
        MyJsonObject jsonObject = (MyJsonObject) mModel.get("M1M2");
        if (jsonObject != null) {
            m1M2UpdateTime.setText(jsonObject.getString("m1M2UpdateTime"));
            // Rows come from a nested JSON string stored under "source"; a null or empty list
            // leaves the chart untouched.
            List<M1M2Entity> m1M2List = TouguJsonObject.parseList(jsonObject.getString("source"), M1M2Entity.class);
            if (m1M2List != null && m1M2List.size() != 0) {
                m1M2LineView.setData(m1M2List);
            }
        }
    }

    /**
     * Three info icons each open their own help dialog; the list button logs an analytics event
     * and then navigates.
     */
    @Click({R.id.moneyIconIntro, R.id.cpiIconIntro, R.id.goMacroList, R.id.macroIndexIconIntro})
    void allClick(View v) {
        switch (v.getId()) {
            case R.id.moneyIconIntro:
                AlertUtil.showOkDialog(this, MONEY_SUPPLY_INTRODUCE);
                break;
            case R.id.cpiIconIntro:
                AlertUtil.showOkDialog(this, CPI_INTRODUCE);
                break;
            case R.id.macroIndexIconIntro:
                AlertUtil.showOkDialog(this, MACRO_INDEX_INTRODUCE);
                break;
            case R.id.goMacroList:
                MobclickAgent.onEvent(this, "macro_history_list");
                ActivityUtil.goOverallAnalysisActivity(this);
                break;
        }
    }

    private void showMacroIndexDescByPosition(int position) {
        // The index chart is redrawn for the position even when the entity has not loaded yet.
        macroFinIndexView.goInvalidate(position);

        if (entity != null && entity.getMacro_economic() != null) {
            switch (position) {
                case 0:
                    macroFinIndexDescView.setVisibility(View.GONE);
                    macroIndexDesc.setText(Html.fromHtml(entity.getMacro_economic().getMacro_warning()));
                    break;
                case 1:
                    macroFinIndexDescView.setVisibility(View.GONE);
                    macroIndexDesc.setText(Html.fromHtml(entity.getMacro_economic().getMacro_consistent()));
                    break;
                case 2:
                    // Only the leading and lagging tabs show the extra title block, and its
                    // heading is set to that tab's name.
                    macroFinIndexDescView.setVisibility(View.VISIBLE);
                    firstTitleView.setText("宏观先行指数");
                    macroIndexDesc.setText(Html.fromHtml(entity.getMacro_economic().getMacro_first()));
                    break;
                case 3:
                    macroFinIndexDescView.setVisibility(View.VISIBLE);
                    firstTitleView.setText("宏观滞后指数");
                    macroIndexDesc.setText(Html.fromHtml(entity.getMacro_economic().getMacro_lag()));
                    break;
            }
        }
    }

    /**
     * cpi list
     */
    public void getCPI() {
        // Reads the CPI payload, then charts it and shows the tab row only when at least one row
        // was parsed.
        MyJsonObject jsonObject = (MyJsonObject) mModel.get("CPI");
        if (jsonObject != null) {
            cpiUpdateTime.setText(jsonObject.getString("cpiUpdateTime"));
            // Also writes the M1/M2 update time, so whichever of getM1M2 and getCPI runs last sets
            // that label.
            m1M2UpdateTime.setText(jsonObject.getString("m1M2UpdateTime"));
            cpiList = TouguJsonObject.parseList(jsonObject.getString("source"), CpiEntity.class);

            if (cpiList != null && cpiList.size() != 0) {
                cpiView.setData(cpiList);
                // Selects the second tab, which is the 3-year span in initTabIndicator's mapping.
                cpiIndicatorView.selectPosition(1, true);
                cpiIndicatorContainer.setVisibility(View.VISIBLE);
                // Uses the value cpiType holds at this point, which is 1 at declaration unless a
                // tab listener has already changed it.
                cpiStart = cpiList.size() - cpiType * 12;
                // The initial readout shows the last row in the list.
                showCpiIndicatorText(cpiList.size() - 1);
            }
        }
    }

    /**
     * position is an index into cpiList as reported by the chart; the three values are formatted
     * through formatFloatDot2.
     */
    private void showCpiIndicatorText(int position) {
        if (!Util.isEmpty(cpiList)) {
            cpiTime.setText(cpiList.get(position).getYear());
            cpiNational.setText(DoubleUtil.formatFloatDot2(cpiList.get(position).getNational()));
            cpiCity.setText(DoubleUtil.formatFloatDot2(cpiList.get(position).getCity()));
            cpiRural.setText(DoubleUtil.formatFloatDot2(cpiList.get(position).getRural()));
        }
    }

    /**
     * Number of years in the CPI window, set from the selected tab. Multiplied by 12, it gives the
     * number of rows counted back from the end.
     */
    private int cpiType = 1;

    /**
     * Whichever box changed, all three states are passed, so the chart always receives the full
     * set of visible series; the event is ignored until cpiList exists.
     */
    @CheckedChange({R.id.cbNational, R.id.cbCity, R.id.cbRural})
    void checkBoxChanged(AppCompatCheckBox cb) {
        if (cpiList != null) {
            cpiView.goInvalidate(cbNational.isChecked(), cbCity.isChecked(),
                    cbRural.isChecked());
        }
    }

    /**
     * 宏观经济指标
     */
    public void getMacroFinIndex() {
        // bindToLifecycle ties the subscription to this activity's lifecycle; on success the list
        // goes straight to the index chart.
        WebServiceManager.getInstance().getApiGetService().getMacroFinIndex()
                .compose(this.bindToLifecycle())
                .compose(RxFlatMapFunction.<List<MacroFinIndexEntity>>handleWebDataLevelThree())
                .subscribe(new WebObserver<List<MacroFinIndexEntity>>(this) {
                    @Override
                    public void onSuccess(List<MacroFinIndexEntity> data) {
                        macroFinIndexView.setData(data);
                    }
                });
    }


    /**
     * html 中包含url包含img标签
     */
    public class URLImageParser implements Html.ImageGetter {
        /**
         * The view whose text is re-set after each image finishes loading.
         */
        TextView mTextView;

        public URLImageParser(TextView tv) {
            this.mTextView = tv;
        }

        /**
         * Html.fromHtml calls this once per img tag and needs a Drawable immediately, so an empty
         * URLDrawable is returned and filled in later.
         */
        public Drawable getDrawable(String source) {
            final URLDrawable urlDrawable = new URLDrawable();

            // get the actual source
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {

                // Setting bounds to the bitmap size gives the image span its real dimensions.
                // Re-setting the same text forces a relayout so the line height grows to fit.
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    urlDrawable.bitmap = loadedImage;
                    urlDrawable.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());
                    mTextView.invalidate();
                    //高度自适应后，需刷新显示
                    mTextView.setText(mTextView.getText());
                }
            });
            return urlDrawable;
        }
    }


    /**
     * Placeholder whose bitmap is assigned after the image loads; its bounds stay empty until
     * then.
     */
    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            // Before loading completes, nothing is drawn; afterwards, the bitmap is drawn at the
            // drawable's origin using its paint.
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
