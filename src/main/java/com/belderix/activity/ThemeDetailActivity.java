/*
 * Shows the theme detail for one stock: it reads the stock code and name from the intent extras,
 * titles the screen as name(code), and hands the code to the recycler view that shows the themes.
 */
package com.belderix.activity;

import android.text.TextUtils;

import com.belderix.R;
import com.belderix.view.CoreThemeRecyclerView;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_theme_detail)
public class ThemeDetailActivity extends BaseActivity {
    @ViewById
    TitleBarV3 titleBar;

    @ViewById
    CoreThemeRecyclerView recyclerView;

    @Extra
    String stockCode;

    @Extra
    String stockName;

    /**
     * A null or empty code closes the screen, and the return keeps the title and list from being
     * set up. With name X and code 600000 the title is X(600000).
     */
    @AfterViews
    void initViews() {
        if(TextUtils.isEmpty(stockCode)) {
            finish();
            return;
        }
        titleBar.showTitle(String.format("%s(%s)", stockName, stockCode));
        recyclerView.setStockCode(stockCode);
    }
}
