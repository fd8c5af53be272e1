/*
 * Displays ten-year average gain statistics for one industry (type TYPE_ONE) or sector (TYPE_TWO)
 * against the broad market, with sub-industry rankings, monthly bar charts, a related-information
 * list and a risk tip. After the views are bound, initViews labels seven radio buttons from the
 * passed Top7IndustryEntity and wires the lists. It then asks the control to load data for
 * industryCode and fetches the information list straight from the web service. getProductIndustry
 * reads the Industry1Entity stored in mModel under key 1 into the shared fields entity,
 * industryName and month, then calls initValueByType, initDataMin and initData, which depend on
 * those fields. Choosing a radio button, or a row in the TYPE_TWO drop-down list, repeats both
 * loads for another code, and finish closes an open list before leaving the screen.
 */
package com.belderix.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.adapter.BaseListViewAdapter;
import com.belderix.base.control.SingleControl;
import com.belderix.common.Common;
import com.belderix.module.IndustryInformationEntity;
import com.belderix.module.IndustryTenYearsGrowthEntity;
import com.belderix.module.RiskTipEntity;
import com.belderix.module.Top7IndustryEntity;
import com.belderix.module.v425.DataEntity;
import com.belderix.module.v425.Industry1Entity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.receiver.AutoScrollRecyclerView;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.AutoScrollLinearLayoutManager;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.utils.recyclerview.decoration.ASimpleItemDecoration;
import com.belderix.view.DashLineView;
import com.belderix.view.DataMinView;
import com.belderix.view.DataMinView_;
import com.belderix.view.IndustryFklh1CompareView;
import com.belderix.view.IndustryFklh2CompareView;
import com.belderix.view.IndustryFklhCompareView;
import com.belderix.view.IndustryInformationItemView;
import com.belderix.view.IndustryInformationItemView_;
import com.belderix.view.ProductCompareView;
import com.belderix.view.RecycleViewDivider;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.StockPoolListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.product_industry1)
public class ProductIndustryActivity extends BaseActivity<SingleControl> implements RadioGroup.OnCheckedChangeListener {
    @ViewById
    ProductCompareView compareView;
    @ViewById
    TextView tvIncreasesProbability, tvIncreasesFirst, tvIncreasesSec, tvIncreasesThird, tvMonth, tvMonth2, tvMonth3;
    @ViewById
    TextView tvDecreasesProbability;
    @ViewById
    TextView tvRiseLead;
    @ViewById
    TextView tvDataMin;
    @ViewById
    RadioGroup rg;
    @ViewById
    TextView tvRiserobability, tvRiseMostMonth;
    @Extra
    Top7IndustryEntity data;
    @Extra
    String industryCode;
    @ViewById
    TextView firstTitle, compareTitle, stockPoolTitle;
    @ViewById
    RiskTipEntryView riskTipView;
    @ViewById
    IndustryFklh2CompareView barView;
    @ViewById
    IndustryFklhCompareView barView1;
    @ViewById
    IndustryFklh1CompareView barView2;
    @ViewById
    RecyclerView recyclerMessage;
    // title的一部分，用以更新其中的行业名称，月份
    @ViewById
    TextView title, title1, title2;
    @ViewById
    DashLineView dashLineView;
    @ViewById
    DashLineView dashLineView1;
    @ViewById
    DashLineView dashLineView2;
    @ViewById(R.id.view_titleBar_left)
    TextView back;
    @ViewById(R.id.view_titlebar_title)
    TextView titleTv;
    @ViewById
    StockPoolListView stockPoolListView;
    /**
     * Section titles kept as literal arrays; the rows of titles carry %s placeholders that
     * getProductIndustry fills with the industry name and month.
     */
    private final String[] compareTitles = new String[]{
            "行业与大盘平均涨幅对比",
            "板块与大盘平均涨幅对比",
    };
    private final String[] _titles = new String[]{
            "行业细分板块涨幅对比",
            "每月平均涨幅对比",
            "月度同期平均涨幅对比",
    };
    /**
     * Row 0 is used for industries and row 1 for sectors; row 0 has three templates and row 1 has
     * two.
     */
    private final String[][] titles = {
            {
                    "过去十年%s行业细分板块%s月份平均涨幅对比图",
                    "过去十年%s行业月度平均涨幅对比图",
                    "过去十年%s行业每年%s月份平均涨幅对比图",
            },
            {
                    "过去十年%s板块月度平均涨幅对比图",
                    "过去十年%s板块每年%s月份平均涨幅对比图",
            }
    };
    @ViewById
    RelativeLayout industryList;
    @ViewById
    ListView mListView;
    @ViewById
    AutoScrollRecyclerView recyclerView;
    @ViewById
    RadioButton rb01, rb02, rb03, rb04, rb05, rb06, rb07;
    @Extra
    ArrayList<HashMap<String, String>> childIndustry;
    /**
     * type selects industry or sector mode, position is the index of the highlighted row in the
     * sector drop-down list, and pos (1 to 7) picks which radio button starts checked.
     */
    @Extra
    int type, position, pos;
    @Extra
    long pid;
    @Extra
    boolean isShowSubIndustry;
    @Extra
    String productName;
    /**
     * 行业
     */
    public static final int TYPE_ONE = 0;
    /**
     * 板块
     */
    public static final int TYPE_TWO = 1;

    private BaseListViewAdapter adapter;
    private float density;

    @AfterViews
    void initViews() {
        // Any type other than the two constants leaves the screen at once, because later code
        // branches only on these two values.
        if (type != TYPE_ONE && type != TYPE_TWO) {
            finish();
            return;
        }
        // This runs before the radio group gets its listener, so the setChecked call made inside
        // initRbData does not fire onCheckedChanged and trigger a second load.
        initRbData();

        titleTv.setText("风口领航");
        density = getResources().getDisplayMetrics().density;
        ShapeDrawable gd = new ShapeDrawable();//创建drawable
        // Converts 10 dp to pixels, rounding to the nearest whole pixel; at density 3 this gives
        // 30 + 0.5 = 30.5, truncated to 30.
        int height = (int) (10 * getDM().density + 0.5f);
        gd.setIntrinsicHeight(height);//设置高度
        gd.setColorFilter(0xfff4f4f4, PorterDuff.Mode.SRC_IN);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new AutoScrollLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The decoration values are also dp converted the same way, for example 9 dp at density 2
        // gives 18 px and 1 dp gives 2 px.
        recyclerView.addItemDecoration(new ASimpleItemDecoration((int) (9 * density + 0.5f), (int) (1 * density + 0.5f), false, false));
        rg.setOnCheckedChangeListener(this);

        // Shows the loading dialog; it is cancelled in getProductIndustry and in the information
        // request's onSuccess.
        UiShowUtil.showDialog(this, true);

        // Only sector mode builds the drop-down adapter, so adapter stays null in industry mode;
        // showIndustryList touches it only when asked to show the list, which view_titlebar_title
        // requests only in this mode.
        if (type == TYPE_TWO) {
            int color = ContextCompat.getColor(this, R.color.theme_color);
            mListView.setDivider(new ColorDrawable(0xffebebeb));
            mListView.setDividerHeight(1);
            // Lists childIndustry, one map per row, showing its "name" entry and using its "code"
            // entry when the row is chosen.
            adapter = new BaseListViewAdapter<HashMap<String, String>>(this, childIndustry) {
                @Override
                public View bindView(int mPosition, View convertView, ViewGroup parent) {
                    ViewHolder holder = null;
                    // Standard holder reuse: a new row is inflated, sized to 43 dp high and tagged
                    // with its holder, while a recycled row gets its holder back from the tag.
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.pop_industry_list, null);
                        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (43 * ScreenUtil.getScreenDensity())));
                        holder = new ViewHolder();
                        holder.tv = (TextView) convertView.findViewById(R.id.tv);
                        convertView.setTag(holder);
                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }
                    // 设置数据源
                    holder.tv.setText(mList.get(mPosition).get("name"));
                    // The row whose index equals the activity's position field is drawn in the
                    // theme colour; every other row is reset to black, because recycled views keep
                    // their previous colour.
                    if (ProductIndustryActivity.this.position == mPosition) {
                        holder.tv.setTextColor(color);
                    } else {
                        holder.tv.setTextColor(0xff000000);
                    }
                    return convertView;
                }
            };
            mListView.setAdapter(adapter);
            // Picking a row stores its index in position, which drives the highlight, closes the
            // list and loads that sub-industry.
            mListView.setOnItemClickListener((parent, view, mPosition, id) -> {
                UiShowUtil.showDialog(this, true);
                position = mPosition;
                showIndustryList(false);
                getAllData(childIndustry.get(mPosition).get("code"));
                initIndustryInformation(childIndustry.get(mPosition).get("code"));
            });
        }
        // The first load always uses the industryCode extra, in both modes.
        getAllData(industryCode);
        initIndustryInformation(industryCode);
        // 获取风险提示
        if (Common.riskTip == null) {
            mControl.getRiskTip();
        } else {
            riskTipView.setData(Common.riskTip);
        }
    }

    // 根据传进来的pos修改rb01~07对应的行业名
    private void initRbData() {
        if (pos == 1) {
            rb01.setChecked(true);
        } else if (pos == 2) {
            rb02.setChecked(true);
        } else if (pos == 3) {
            rb03.setChecked(true);
        } else if (pos == 4) {
            rb04.setChecked(true);
        } else if (pos == 5) {
            rb05.setChecked(true);
        } else if (pos == 6) {
            rb06.setChecked(true);
        } else if (pos == 7) {
            rb07.setChecked(true);
        }
        // Names longer than two characters are split after the second character so they wrap onto
        // two lines, for example "ABCDE" becomes "AB" and "CDE" on a new line.
        if (data.getInduName().get(1).length() > 2) {
            this.rb01.setText(data.getInduName().get(1).substring(0, 2) + "\n" + data.getInduName().get(1).substring(2));
        } else {
            this.rb01.setText(data.getInduName().get(1));
        }
        if (data.getInduName().get(2).length() > 2) {
            this.rb02.setText(data.getInduName().get(2).substring(0, 2) + "\n" + data.getInduName().get(2).substring(2));
        } else {
            this.rb02.setText(data.getInduName().get(2));
        }
        if (data.getInduName().get(3).length() > 2) {
            this.rb03.setText(data.getInduName().get(3).substring(0, 2) + "\n" + data.getInduName().get(3).substring(2));
        } else {
            this.rb03.setText(data.getInduName().get(3));
        }
        if (data.getInduName().get(4).length() > 2) {
            this.rb04.setText(data.getInduName().get(4).substring(0, 2) + "\n" + data.getInduName().get(4).substring(2));
        } else {
            this.rb04.setText(data.getInduName().get(4));
        }
        if (data.getInduName().get(5).length() > 2) {
            this.rb05.setText(data.getInduName().get(5).substring(0, 2) + "\n" + data.getInduName().get(5).substring(2));
        } else {
            this.rb05.setText(data.getInduName().get(5));
        }
        if (data.getInduName().get(6).length() > 2) {
            this.rb06.setText(data.getInduName().get(6).substring(0, 2) + "\n" + data.getInduName().get(6).substring(2));
        } else {
            this.rb06.setText(data.getInduName().get(6));
        }
        if (data.getInduName().get(7).length() > 2) {
            this.rb07.setText(data.getInduName().get(7).substring(0, 2) + "\n" + data.getInduName().get(7).substring(2));
        } else {
            this.rb07.setText(data.getInduName().get(7));
        }
    }

    /**
     * State shared by getProductIndustry, initData and the other helpers; it is replaced on every
     * successful load.
     */
    private Industry1Entity entity;
    // 行业名称或者板块名称
    private String industryName;
    // 月分
    private String month;

    // ================================
    //     行业/板块  工具栏的当前月平均涨幅与上证综指平均涨幅对比
    // ================================
    public void getProductIndustry() {
        // Hides the loading dialog whether or not the model holds an entity.
        UiShowUtil.cancelDialog();
        entity = (Industry1Entity) mModel.get(1);
        if (entity != null) {
            industryName = entity.getIndustryName();
            try {
                // entity.getDate() is expected as yyyyMM and is reduced to the month without a
                // leading zero, for example "201905" becomes "5". On a parse error month keeps its
                // previous value.
                month = new SimpleDateFormat("M").format(new SimpleDateFormat("yyyyMM").parse(entity.getDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String periodText = "近10年" + month + "月份";
            String leadText = industryName + "平均涨幅领先大盘平均涨幅 ";
            String leadValue = entity.getCurMonthlxz();
            String label = periodText + leadText;
            // The colour span starts after label, so it covers the added space and leadValue.
            SpannableString ss = new SpannableString(label + " " + leadValue);
            // Any minus sign in the lead value selects the first colour, otherwise the second.
            // SPAN_EXCLUSIVE_INCLUSIVE would also colour text appended after the value.
            if (leadValue.contains("-"))
                ss.setSpan(new ForegroundColorSpan(0xFF1AAE52), label.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            else {
                ss.setSpan(new ForegroundColorSpan(0xFFEA262A), label.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tvRiseLead.setText(ss);
            // Entry 0 of getMonthOfYearRate fills the rise probability and entry 1 the fall
            // probability.
            tvIncreasesProbability.setText(entity.getMonthOfYearRate().get(0));
            tvDecreasesProbability.setText(entity.getMonthOfYearRate().get(1));
            // In sector mode the title gets the same closed-list drawable that showIndustryList
            // uses when the list is hidden.
            if (type == TYPE_TWO)
                titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.industry_unhold, 0);
            firstTitle.setText("近10年" + industryName + (type == TYPE_ONE ? "行业" : "板块") + month + "月份平均涨幅与大盘平均涨幅对比图(%)");

            // 修改titles中的行业名称和月份
            for (int i = 0; i < titles.length; i++) {
                for (int j = 0; j < titles[i].length; j++) {
                    // String.format fills the placeholders in order and ignores unused arguments,
                    // so templates with a single %s receive only the industry name.
                    titles[i][j] = String.format(titles[i][j], industryName, month);
                }
            }
            // 柱状条目数
            final int count = entity.getCurMonth().get(0).size();
            float[] values0 = new float[count];
            float[] values1 = new float[count];
            String[] names = new String[]{"", ""};
            // The first and last labels become the two range names, for example ["2010","2019"]
            // gives names ["2010","2019"]. With a single label names[1] stays an empty string.
            names[0] = entity.getCurMonth().get(2).get(0);
            // 确定有两个绘制范围
            if (entity.getCurMonth().get(2).size() > 1) {
                names[1] = entity.getCurMonth().get(2).get(entity.getCurMonth().get(2).size() - 1);
            }
            for (int i = 0; i < count; i++) {
                values0[i] = Float.parseFloat(entity.getCurMonth().get(0).get(i));
                values1[i] = Float.parseFloat(entity.getCurMonth().get(1).get(i));
            }
            // 行业和大盘的名称
            compareView.setData(values1, values0, names, industryName);
            initValueByType();

            // 初始化行业数据挖掘
            initDataMin(entity.getSecIndustry());
            initData();
        }
    }

    /**
     * Adapter for the related-information list; each item is a generated
     * IndustryInformationItemView bound to one DataBean.
     */
    private ARecyclerViewAdapter<IndustryInformationEntity.DataBean> industryInformationAdapter = new ARecyclerViewAdapter<IndustryInformationEntity.DataBean>(this) {
        @Override
        protected View createItemView(ViewGroup parent, int viewType) {
            return IndustryInformationItemView_.build(parent.getContext());
        }

        @Override
        protected void onBindView(com.belderix.utils.recyclerview.ViewHolder<IndustryInformationEntity.DataBean> holder, int position) {
            IndustryInformationItemView itemView = (IndustryInformationItemView) holder.getItemView();
            itemView.setData(holder.getData());
        }
    };

    /**
     * Runs on first load and on every code change, each time setting up recyclerMessage and then
     * requesting the information for the given code.
     */
    private void initIndustryInformation(String code) {

        recyclerMessage.setLayoutManager(new LinearLayoutManager(this));
        RecycleViewDivider itemDecoration = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, 32, 28, getResources().getColor(R.color.black_E2E2E2));
        recyclerMessage.addItemDecoration(itemDecoration);
        recyclerMessage.setAdapter(industryInformationAdapter);

        // bindToLifecycle ties the subscription to this activity's lifecycle, and
        // handleWebDataLevelOne unwraps the response before WebObserver delivers it.
        WebServiceManager.getInstance().getApiPostService().getIndustryInformation(code).compose(this.bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelOne())
                .subscribe(new WebObserver<IndustryInformationEntity>(this) {
                    @Override
                    public void onSuccess(IndustryInformationEntity information) {
                        UiShowUtil.cancelDialog();
                        // A null result or an empty list returns early and leaves whatever items
                        // the adapter already shows.
                        if (information == null || information.getData().size() <= 0) {
                            return;
                        } else {
                            industryInformationAdapter.fillData(information.getData());
                        }
                    }
                });
    }

    private ARecyclerViewAdapter<DataEntity> recommendStocksAdapter;

    /**
     * Pairs the sub-industry names and codes by index into DataEntity items, so the code list must
     * be at least as long as the name list.
     */
    private void initDataMin(Industry1Entity.SecIndustryBean secIndustry) {
        List<String> name = secIndustry.getInduName();
        List<String> code = secIndustry.getInduCode();
        List<DataEntity> stockEntities = new ArrayList<>();
        for (int i = 0; i < name.size(); i++) {
            DataEntity entity = new DataEntity();
            entity.setName(name.get(i));
            entity.setCode(code.get(i));
            stockEntities.add(entity);
        }

        // The adapter is created and attached only on the first call; later loads replace its
        // items through fillData.
        if (recommendStocksAdapter == null) {
            recommendStocksAdapter = new ARecyclerViewAdapter<DataEntity>(this, stockEntities) {
                @Override
                protected View createItemView(ViewGroup parent, int viewType) {
                    return DataMinView_.build(parent.getContext());
                }

                @Override
                protected void onBindView(com.belderix.utils.recyclerview.ViewHolder<DataEntity> holder, int position) {
                    DataMinView itemView = (DataMinView) holder.getItemView();
                    itemView.setData(stockEntities.get(position));
                }
            };
            recyclerView.setAdapter(recommendStocksAdapter);
        } else {
            recommendStocksAdapter.fillData(stockEntities);
        }

    }

    /**
     * Caches the single TextView of a drop-down row so recycled rows skip findViewById.
     */
    public static class ViewHolder {

        public TextView tv;

    }

    /**
     * The three chart lists are reused between loads and cleared in initData before being
     * refilled.
     */
    List<IndustryTenYearsGrowthEntity> list = new ArrayList<>();

    List<IndustryTenYearsGrowthEntity> list1 = new ArrayList<>();

    List<IndustryTenYearsGrowthEntity> list2 = new ArrayList<>();

    /**
     * Feeds the three bar charts: barView gets the sub-industry averages, barView1 the average for
     * each month, and barView2 the values from getMonthOfYear. Each value string is parsed to a
     * float and paired by index with its label.
     */
    private void initData() {
        colValues = new ArrayList<>();
        colValues1 = new ArrayList<>();
        colValues2 = new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        List<String> value = entity.getSecIndustry().getInduValue();
        colNames = entity.getSecIndustry().getInduName();

        // getEveryMonth() and getMonthOfYear() each hold values at index 0 and labels at index 1,
        // and each label list must be at least as long as its value list.
        List<String> value1 = entity.getEveryMonth().get(0);
        colNames1 = entity.getEveryMonth().get(1);

        List<String> value2 = entity.getMonthOfYear().get(0);
        colNames2 = entity.getMonthOfYear().get(1);

        // Clearing first stops a reload from appending a second set of bars to the previous one.
        list.clear();
        for (int i = 0; i < value.size(); i++) {
            IndustryTenYearsGrowthEntity mathEntity = new IndustryTenYearsGrowthEntity();
            mathEntity.setYear(colNames.get(i));
            mathEntity.setCount(Float.parseFloat(value.get(i)));
            list.add(mathEntity);
        }
        list1.clear();
        for (int i = 0; i < value1.size(); i++) {
            IndustryTenYearsGrowthEntity mathEntity = new IndustryTenYearsGrowthEntity();
            mathEntity.setCount(Float.parseFloat(value1.get(i)));
            mathEntity.setYear(colNames1.get(i));
            list1.add(mathEntity);
        }
        list2.clear();
        for (int i = 0; i < value2.size(); i++) {
            IndustryTenYearsGrowthEntity mathEntity = new IndustryTenYearsGrowthEntity();
            mathEntity.setCount(Float.parseFloat(value2.get(i)));
            mathEntity.setYear(colNames2.get(i));
            list2.add(mathEntity);
        }
        barView.setData(list);
        title.setText(industryName + "细分行业近10年" + month + "月份平均涨幅排行(%)");
        tvDataMin.setText(industryName + "细分行业数据挖掘");
        barView1.setData(list1);
        tvRiserobability.setText("近10年" + industryName + month + "月份上涨概率");
        tvRiseMostMonth.setText("近10年" + industryName + "上涨最大的前三个月份");
        title1.setText("近10年" + industryName + month + "月份涨幅对比图(%)");
        barView2.setData(list2);
        title2.setText("近10年" + industryName + "月度平均涨幅对比图(%)");
        // The top three months come from the first three entries of getEveryMonthf3, so that list
        // needs at least three elements; each growth value gets a percent sign appended.
        tvIncreasesFirst.setText(entity.getEveryMonthf3().get(0).getGrow() + "%");
        tvIncreasesSec.setText(entity.getEveryMonthf3().get(1).getGrow() + "%");
        tvIncreasesThird.setText(entity.getEveryMonthf3().get(2).getGrow() + "%");
        tvMonth.setText(entity.getEveryMonthf3().get(0).getMonth());
        tvMonth2.setText(entity.getEveryMonthf3().get(1).getMonth());
        tvMonth3.setText(entity.getEveryMonthf3().get(2).getMonth());
    }

    private List<String> colNames;
    private List<String> colNames1;
    private List<String> colNames2;

    private List<Float> colValues;

    private List<Float> colValues1;

    private List<Float> colValues2;

    private void initValueByPosition(int position) {
        if (entity != null) {
            colValues = new ArrayList<>();
            List<String> value = new ArrayList<>();
            int i = position + type;
            if (i == 0) {
                value = entity.getSecIndustry().getInduValue();
                colNames = entity.getSecIndustry().getInduName();
            } else if (i == 1) {
                value = entity.getEveryMonth().get(0);
                colNames = entity.getEveryMonth().get(1);
            } else if (i == 2) {
                value = entity.getMonthOfYear().get(0);
                colNames = entity.getMonthOfYear().get(1);
            }
            for (int j = 0; j < value.size(); j++) {
                colValues.add(Float.parseFloat(value.get(j)));
            }
        }
    }

    /**
     * Only industry mode keeps the sub-industry names and codes taken from the entity.
     */
    private void initValueByType() {
        if ((entity != null) && (type == TYPE_ONE)) {
            childIndustryNames = entity.getSecIndustry().getInduName();
            childIndustryCodes = entity.getSecIndustry().getInduCode();
        }
    }

    private List<String> childIndustryNames = null;
    private List<String> childIndustryCodes = null;

    /**
     * Button rbN selects entry N-1 of data.getInduSecode(), for example rb03 uses index 2, while
     * its label came from name index 3. An unlisted id leaves code empty, and the request is still
     * sent.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String code = "";
        switch (checkedId) {
            case R.id.rb01:
                code = data.getInduSecode().get(0);
                break;
            case R.id.rb02:
                code = data.getInduSecode().get(1);
                break;
            case R.id.rb03:
                code = data.getInduSecode().get(2);
                break;
            case R.id.rb04:
                code = data.getInduSecode().get(3);
                break;
            case R.id.rb05:
                code = data.getInduSecode().get(4);
                break;
            case R.id.rb06:
                code = data.getInduSecode().get(5);
                break;
            case R.id.rb07:
                code = data.getInduSecode().get(6);
                break;
        }
        // Reloads both the main data and the information list for the chosen code.
        mControl.getProductIndustry1(code);
        initIndustryInformation(code);
    }

    /**
     * 点击行业的列表
     */
    @Click
    void industryList() {
        showIndustryList(false);
    }

    /**
     * Back navigation and the left title button come through here, so an open drop-down list is
     * closed first and a second call leaves the screen.
     */
    @Override
    public void finish() {
        if (industryList.getVisibility() == View.VISIBLE) {
            showIndustryList(false);
        } else {
            super.finish();
        }
    }

    /**
     * Also swaps the title drawable between its open and closed forms.
     */
    public void showIndustryList(boolean isShow) {
        industryList.setVisibility(isShow ? View.VISIBLE : View.GONE);
        titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, isShow ? R.drawable.industry_hold : R.drawable.industry_unhold, 0);
        if (isShow) {
            // Invalidating forces every row to be rebuilt, so the highlight follows the current
            // position field.
            adapter.notifyDataSetInvalidated();
        }
    }

    @Click
    void view_titlebar_title() {
        if (type == TYPE_TWO) {
            showIndustryList(industryList.getVisibility() == View.VISIBLE ? false : true);
        }
    }

    @Click
    void view_titleBar_left() {
        finish();
    }

    /**
     * 获取风险提示
     */
    public void getRiskTip() {
        RiskTipEntity riskTip = (RiskTipEntity) mModel.get("riskTip");
        if (riskTip != null) {
            riskTipView.setData(riskTip);
        }
    }

    // 拿全部数据
    private void getAllData(String industryCode) {
        mControl.getProductIndustry1(industryCode);
    }

    @Click
    void goZBTDWebActivity() {
        ActivityUtil.goZBTDWebActivity(this);
    }
}
