/*
 * Shows shareholder data for the stock named by the code argument. After views are injected, it
 * shows a dialog and asks the control for holder data. getStockMarketHolder then reads model entry
 * 1 and fills two containers. Base-data rows are built only when exactly six values arrive, each
 * paired by index with a fixed title. Each chart becomes a ShareholderView given its index.
 * onNetWorkError only dismisses the dialog.
 */
package com.belderix.fragment.v3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.BaseFragment;
import com.belderix.module.HolderEntity;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.v3.ShareholderView;
import com.belderix.view.v3.ShareholderView_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.shareholder_fragment)
public class ShareholderFragment extends BaseFragment<SingleControl> {

    @ViewById
    LinearLayout baseDataContainer;
    @ViewById
    LinearLayout shareholderContainer;

    @FragmentArg
    String code;

    /**
     * The order must match the order of the six baseData values, since rows pair them by index.
     */
    private String[] baseDataContainerTitles = {"总股本", "流通股本", "股东人数", "第一股东", "前十大股东占比", "机构投资者占比"};

    private LayoutInflater inflater;

    @AfterViews
    void initViews() {
        // The inflater is created here, so getStockMarketHolder depends on initViews having run.
        inflater = LayoutInflater.from(getContext());
        UiShowUtil.showDialog(getContext(), true);
        mControl.getStockMarketHolder(code);
    }

    public void getStockMarketHolder() {
        UiShowUtil.cancelDialog();
        HolderEntity entity = mModel.get(1);
        if (entity != null) {
            // Requiring exactly six values, the length of the titles array, keeps get(i) in range.
            if (entity.getBaseData() != null && entity.getBaseData().size() == 6) {
                //添加基本信息
                for (int i = 0; i < baseDataContainerTitles.length; i++) {
                    View mView = inflater.inflate(R.layout.holder_index_item, null, false);
                    // Each row is at least 30dp tall, converted to pixels with the screen density.
                    mView.setMinimumHeight((int) (30 * ScreenUtil.getScreenDensity()));
                    TextView title = (TextView) mView.findViewById(R.id.title);
                    TextView content = (TextView) mView.findViewById(R.id.content);
                    title.setText(baseDataContainerTitles[i]);
                    content.setText(entity.getBaseData().get(i));
                    baseDataContainer.addView(mView);
                }
            }

            //添加饼状图
            if (entity.getCharts() != null && entity.getCharts().size() > 0) {
                for (int i = 0; i < entity.getCharts().size(); i++) {
                    // ShareholderView_ is the AndroidAnnotations subclass; build creates the view
                    // with its injections done.
                    ShareholderView item = ShareholderView_.build(getContext());
                    item.setData(i, entity.getCharts().get(i));
                    shareholderContainer.addView(item);
                }
            }
        }

    }

    public void onNetWorkError() {
        UiShowUtil.cancelDialog();
    }

}
