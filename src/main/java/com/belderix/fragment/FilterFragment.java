/*
 * Shows a two-column grid of ten sample DataBean entries, with a button that toggles a flag handed
 * to MyAdapter. onCreateView inflates the layout, wires the grid and button, and then fills the
 * shared list. Each click flips the flag and replaces the grid's adapter with a new MyAdapter
 * built from the same list and the new flag value.
 */
package com.belderix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belderix.R;
import com.belderix.activity.subscription.DataBean;
import com.belderix.activity.subscription.MyAdapter;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends Fragment {
    public RecyclerView rv;
    public Button btnManager;
    private boolean isShow = false;
    List<DataBean> reports = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes from the layout file are
        // not applied.
        View view = inflater.inflate(R.layout.fragment_patrol_filter, null);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        rv = (RecyclerView) view.findViewById(R.id.gv_patrol_item);
        btnManager = (Button) view.findViewById(R.id.btn_manager);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter gets isShow by value, so each toggle sets a new adapter with the current flag.
        final MyAdapter adapter = new MyAdapter(getActivity(), reports, isShow);
        rv.setAdapter(adapter);
        btnManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is set to "保存" on every click, including clicks that switch the flag
                // back off.
                btnManager.setText("保存");
                isShow = !isShow;
                rv.setAdapter(new MyAdapter(getActivity(), reports, isShow));
            }
        });
    }

    private void initData() {
        // Fills exactly ten entries: index 0 is labelled "全部", the other nine share one sample
        // label, and every entry gets status_choosen 1.
        for (int i = 0; i < 10; i++) {
            DataBean bean = new DataBean();
            if (i == 0) {
                bean.name = "全部";
            } else {
                bean.name = "样例资金流向";
            }
            bean.status_choosen = 1;
            reports.add(bean);
        }
    }
}
