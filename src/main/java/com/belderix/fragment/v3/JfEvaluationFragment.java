/*
 * Shows a stock's composite rating page. Setup shows a loading dialog and issues two control
 * requests for the code argument. The control then calls back getJFEvaSuccess and
 * getStockPoolBoardInfoFromZXG, which read their results from mModel and fill the views. The
 * rating distribution becomes five bars scaled against the largest count. The two count lines are
 * scaled so the larger count keeps the full line and the smaller gets its share of 200 dp.
 */
package com.belderix.fragment.v3;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.BaseFragment;
import com.belderix.module.PlaneItemEntity;
import com.belderix.module.StockPoolAgencyEntity;
import com.belderix.module.v3.JFEvaEntity;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.PredictionView;
import com.belderix.view.RatingView;
import com.belderix.view.v3.AvgLinearLayout;
import com.belderix.view.v3.ConceptPlaneItemView;
import com.belderix.view.v3.ConceptPlaneItemView_;
import com.belderix.view.v3.TitleBarV3;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.jf_evaluation_fragment)
public class JfEvaluationFragment extends BaseFragment<SingleControl> {
    /**
     * Filled from the fragment arguments; code is sent with both requests made in initViews.
     */
    @FragmentArg
    String code;
    @FragmentArg
    boolean isShowTitle;
    @ViewById
    AvgLinearLayout ratingDis;
    @ViewById
    TextView ratingDes;
    @ViewById
    TextView indenDis;
    @ViewById
    View indenRatingLine;
    @ViewById
    TextView avgDis;
    @ViewById
    View avgRatingLine;
    @ViewById
    TextView businessName;
    @ViewById
    TextView businessRating;
    @ViewById
    TextView jfRating;
    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    RatingView ratingView;
    @ViewById
    TextView evaluationTitle;
    @ViewById
    TextView evaluationTime;
    @ViewById
    PredictionView predictionView;
    @ViewById
    ViewGroup conceptPlaneContainer;

    private JFEvaEntity entity;

    @AfterViews
    void initViews() {
        // The title bar is made visible only when isShowTitle is true; otherwise the layout's own
        // visibility stays.
        if (isShowTitle){
            titleBar.setVisibility(View.VISIBLE);
            titleBar.showTitle("示例综评");
        }
        // This dialog is cancelled at the start of getJFEvaSuccess.
        UiShowUtil.showDialog(getActivity(),true);
        mControl.getJFEva(code);
        mControl.getStockPoolBoardInfoFormZXG(code);
    }

    /**
     * Clears the container and, for a non-null entity, adds four item views 5 dp square without
     * setting data on them.
     */
    public void setAgencyData(StockPoolAgencyEntity entity){
        conceptPlaneContainer.removeAllViews();
        if (entity != null){
            for (int i = 0; i < 4; ++i){
                ConceptPlaneItemView item = ConceptPlaneItemView_.build(getContext());
                conceptPlaneContainer.addView(item, new ViewGroup.LayoutParams((int)(ScreenUtil.getScreenDensity() * 5.0F),(int)(ScreenUtil.getScreenDensity() * 5.0F)));
            }
        }
    }

    public void getStockPoolBoardInfoFromZXG(){
        // Reads model slot 7 and clears the container first, so a repeated callback replaces the
        // items; a null or empty list leaves the container empty.
        List<PlaneItemEntity> list = mModel.getList(7);
        conceptPlaneContainer.removeAllViews();

        if (list != null && list.size() != 0){
            for (int i = 0; i < list.size(); ++i){
                ConceptPlaneItemView item = ConceptPlaneItemView_.build(getContext());
                item.setData(list.get(i));
                conceptPlaneContainer.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public void getJFEvaSuccess(){
        UiShowUtil.cancelDialog();

        // Reads model slot 1; when it is null every view keeps its current content.
        entity = (JFEvaEntity) mModel.get(1);
        if (entity != null){
            evaluationTitle.setText(StringUtils.returnStr(entity.getStockName()) + "示例综评");
            evaluationTime.setText(StringUtils.returnStr(entity.getTime()));
            ratingView.setRating(entity.getRating());

            List<Integer> ratingDisList = entity.getRatingDis();
            // Bars are drawn only for exactly five counts, matched by index to the five titles and
            // colors below.
            if (ratingDisList != null && ratingDisList.size() == 5){
                int ratingMax = Collections.max(ratingDisList);
                List<String> titles = Arrays.asList("卖出","减持","中性","增持","买入");
                List<Integer> colors = Arrays.asList(Color.parseColor("#1BAE53"),Color.parseColor("#37B868")
                        ,Color.parseColor("#E2E2E2"),Color.parseColor("#EF5F65"),Color.parseColor("#EB343C"));

                for (int i = 0; i < 5; ++ i){
                    // Each rating column is inflated without a parent and then added to ratingDis.
                    View mView = LayoutInflater.from(getActivity()).inflate(R.layout.rating_item,null);
                    ((TextView) mView.findViewById(R.id.topText)).setText(String.valueOf(ratingDisList.get(i)) + "家");
                    ((TextView) mView.findViewById(R.id.bottomText)).setText(titles.get(i));

                    // Bars are 40 dp wide and at most 91 dp tall.
                    int barWidth = (int)(40 * ScreenUtil.getScreenDensity());

                    float maxLen = ScreenUtil.getScreenDensity() * 91;

                    // Bar height scaled relative to the largest rating count
                    int barHeight = (int)( ratingDisList.get(i) * maxLen / ratingMax);

                    // Example: counts with a maximum of 8 at density 2 give maxLen 182, so a count
                    // of 4 gets a 91 px bar and a count of 8 the full 182 px.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(barWidth, barHeight);

                    mView.findViewById(R.id.centerView).setBackgroundColor(colors.get(i));
                    mView.findViewById(R.id.centerView).setLayoutParams(lp);

                    ratingDis.addView(mView);
                }
            }

            ratingDes.setText(StringUtils.returnStr(entity.getStockName()) + "独立评级家数" + entity.getRatingTotalCount() + "家,行业平均" + entity.getRatingAvgCount() + "家");

            indenDis.setText(entity.getRatingTotalCount() + "家");
            avgDis.setText(entity.getRatingAvgCount() + "家");

            // The larger count keeps its line's layout width, and the smaller line is set to its
            // ratio of 200 dp. With total 10, average 5 and density 2, the average line becomes
            // 5*200*2/10=200 px. Equal counts leave both lines unchanged.
            if (entity.getRatingTotalCount() > entity.getRatingAvgCount()){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) avgRatingLine.getLayoutParams();
                lp.width = (int)(entity.getRatingAvgCount() * 200 * ScreenUtil.getScreenDensity() /  entity.getRatingTotalCount());
                avgRatingLine.setLayoutParams(lp);
            } else if (entity.getRatingTotalCount() < entity.getRatingAvgCount()){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indenRatingLine.getLayoutParams();
                lp.width = (int)(entity.getRatingTotalCount() * 200 * ScreenUtil.getScreenDensity() /  entity.getRatingAvgCount());
                indenRatingLine.setLayoutParams(lp);
            }

            businessName.setText(StringUtils.returnStr("行业排名（" + entity.getBusinessName() + "）"));
            businessRating.setText((StringUtils.returnStr(entity.getBusinessRating())));

            jfRating.setText(StringUtils.returnStr(entity.getJfRating()));

            // The nested EPS list is passed to the prediction view unchanged.
            List<List<String>> list = entity.getLatestEps();
            predictionView.setData(list);
        }
    }
}
