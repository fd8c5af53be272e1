/*
 * Shows theme information for one stock code passed in as an argument. initViews gives the code to
 * the CoreThemeRecyclerView, inflates a header holding a concept-theme module and a highlights
 * list, and adds it to that view's adapter. It then calls getStockThemeInfo, which sets up the
 * highlights list, shows a loading dialog and requests the stock's theme info. On success it
 * closes the dialog, hands the concept themes to the module view and, when highlights exist, sets
 * an adapter of label/value rows.
 */
package com.belderix.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;
import com.belderix.module.StockThemeInfoEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.utils.recyclerview.adapter.HeaderAndFooterAdapter;
import com.belderix.utils.recyclerview.decoration.ASimpleItemDecoration;
import com.belderix.view.ConceptThemeModuleView;
import com.belderix.view.CoreThemeRecyclerView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_core_theme)
public class CoreThemeFragment extends BaseFragment{

    @FragmentArg
    String stockCode;
    @ViewById(R.id.id_stickynavlayout_innerscrollview)
    CoreThemeRecyclerView recyclerView;
    private ConceptThemeModuleView conceptThemeModuleView;
    private RecyclerView themeHighlightsRecyclerView;

    @AfterViews
    void initViews(){
        recyclerView.setStockCode(stockCode);
        // Inflating with a null parent means the root's layout_* attributes are not applied; the
        // header adapter supplies its own placement.
        View headerView = getLayoutInflater().inflate(R.layout.view_header_core_theme,null);
        HeaderAndFooterAdapter adapter = recyclerView.getAdapter();
        adapter.addHeaderView(headerView);
        // Both lookups must run before getStockThemeInfo, which uses these fields at once.
        conceptThemeModuleView = (ConceptThemeModuleView) headerView.findViewById(R.id.conceptThemeModuleView);
        themeHighlightsRecyclerView = (RecyclerView) headerView.findViewById(R.id.themeHighlightsRecyclerView);
        getStockThemeInfo();
    }

    private void getStockThemeInfo(){
        // The dialog is dismissed in onSuccess below.
        UiShowUtil.showDialog(mActivity,true);
        themeHighlightsRecyclerView.setHasFixedSize(true);
        themeHighlightsRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The spacing is 5 dp converted to pixels with rounding; at density 2.0, 5*2+0.5 = 10.5
        // truncates to 10 px. getStockThemeInfo runs once from initViews, so only one decoration
        // is added.
        themeHighlightsRecyclerView.addItemDecoration(new ASimpleItemDecoration(0,(int)(5 * ScreenUtil.getScreenDensity() + 0.5f),false,false));
        WebServiceManager.getInstance().getApiPostService().getStockThemeInfo(stockCode)
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.<StockThemeInfoEntity>handleWebDataLevelTwo())
                .subscribe(new WebObserver<StockThemeInfoEntity>(mActivity){
                    @Override
                    public void onSuccess(StockThemeInfoEntity entity) {
                        UiShowUtil.cancelDialog();
                        // With a null entity the dialog is already closed and both header views
                        // keep their earlier state.
                        if (entity != null){
                            List<StockThemeInfoEntity.ConceptItem> conceptThemes = entity.getConceptSubject();
                            conceptThemeModuleView.setData(conceptThemes);
                            final List<StockThemeInfoEntity.ThemeHighLightsItem> themeHighLightsList = entity.getCuleusSubject();
                            // A null or empty highlights list leaves the list with no adapter, so
                            // nothing is drawn for it.
                            if (themeHighLightsList != null && themeHighLightsList.size() > 0){
                                // The anonymous adapter captures the final list, and onBindView
                                // reads the label and value straight from it by position.
                                themeHighlightsRecyclerView.setAdapter(new ARecyclerViewAdapter<StockThemeInfoEntity.ThemeHighLightsItem>(mActivity,themeHighLightsList){
                                    @Override
                                    protected View createItemView(ViewGroup parent, int viewType) {
                                        return _createItemView(parent,R.layout.view_theme_high_lights_item);
                                    }

                                    @Override
                                    protected void onBindView(ViewHolder holder, int position) {
                                        holder.setText(R.id.labelView,themeHighLightsList.get(position).getLabel());
                                        holder.setText(R.id.valueView,themeHighLightsList.get(position).getValue());
                                    }
                                });
                            }
                        }
                    }
                });

    }
}
