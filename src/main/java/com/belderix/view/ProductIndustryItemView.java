/*
 * Row view for one industry. It shows a plate name, a title and a ProductScrollBarView fed with
 * the given values and column names. For type 0 with child industries enabled, it also shows a
 * flow of bordered, tappable chips under a dashed line. The @ViewById fields are filled only after
 * the ProductIndustryItemView_ subclass inflates the layout, so setData must run on an instance
 * created through that subclass. Tapping a chip calls ActivityUtil.goProductSecondIndustryActivity
 * with the stored pid and product name, the full child list and the position of that chip.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.product_industry_item)
public class ProductIndustryItemView extends LinearLayout {

    @ViewById
    TextView plateName;
    @ViewById
    TextView title;
    @ViewById
    ProductScrollBarView barView;
    @ViewById
    AutoFlowLayout container;
    @ViewById
    DashLineView dashLineView;

    /**
     * Read once at construction and used to turn dp sizes into pixels for the chip padding.
     */
    private float density = ScreenUtil.getScreenDensity();

    private long pid;

    private String productName;

    /**
     * Rebuilt on each setData that shows chips, with one code/name map per chip in chip order.
     * Every chip's click handler passes this whole list, so the list must stay in step with the
     * container's children.
     */
    private ArrayList<HashMap<String, String>> childIndustry;

    public ProductIndustryItemView(Context context) {
        this(context, null);
    }

    public ProductIndustryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductIndustryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(long pid, int type, boolean isShowChildIndustry, String plateName, String title, List<Float> values, List<String> colNames, List<String> childIndustryNames, List<String> childIndustryCodes, String productName) {
        // Any other type returns without touching the views, so the row keeps whatever it showed
        // before.
        if (type == 0 || type == 1) {

            this.pid = pid;
            this.productName = productName;
            this.title.setText(title);
            this.plateName.setText(plateName);
            barView.setData(values, colNames, false);

            // Chips appear only for type 0 with isShowChildIndustry set; type 1 always hides the
            // container and the dash line.
            if (type == 0 && isShowChildIndustry) {
                container.setVisibility(View.VISIBLE);
                dashLineView.setVisibility(View.VISIBLE);

                container.removeAllViews();
                childIndustry = new ArrayList<>();
                // Names and codes are parallel lists indexed together, so childIndustryCodes needs
                // at least as many entries as childIndustryNames. Clearing the container first
                // makes each chip's position tag equal i.
                for (int i = 0; i < childIndustryNames.size(); i++) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("code", childIndustryCodes.get(i));
                    map.put("name", childIndustryNames.get(i));
                    childIndustry.add(map);
                    container.addView(getTextView(childIndustryNames.get(i), childIndustryCodes.get(i)), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } else {
                container.setVisibility(View.GONE);
                dashLineView.setVisibility(View.GONE);
            }
        }

    }

    private TextView getTextView(String name, String code) {
        BorderTextView textView = new BorderTextView(getContext());
        textView.setTextColor(0xFF089FE6);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setStroke(2, 0xFF089FE6).setCornerRadius(30).applyBackground();
        textView.setText(name);
        // Padding is 20dp left/right and 6dp top/bottom; for example, density 2 gives 40px and
        // 12px.
        textView.setPadding((int) (20 * density), (int) (6 * density), (int) (20 * density), (int) (6 * density));
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        // The position is the container's child count before this chip is added, because addView
        // runs only after this method returns; for example, the third chip gets "2".
        map.put("position", container.getChildCount() + "");
        textView.setTag(map);
        textView.setOnClickListener(v -> {
            HashMap<String, String> clickedTag= (HashMap<String, String>) v.getTag();
            // pid, productName and childIndustry are read when the click happens, not when the
            // chip is built. The cast requires the view's context to be an Activity.
            ActivityUtil.goProductSecondIndustryActivity((Activity) getContext(),pid,clickedTag.get("code"), childIndustry, Integer.parseInt(clickedTag.get("position")), productName);
        });
        return textView;
    }
}
