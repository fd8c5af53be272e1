/*
 * Shows a StockGroup as a title of plate and percent, followed by one CombinedPositionItemView per
 * stock, with thin grey dividers between rows. When a listener is given, each row becomes
 * clickable with id R.id.item_view and its StockInfo as tag. The same listener also receives the
 * item's action-image clicks, which carry the code string as tag.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockGroup;
import com.belderix.utils.StringUtils;

public class GupiaoZuheGroupView extends LinearLayout {

    private TextView titleView;
    private LinearLayout itemContainer;

    public GupiaoZuheGroupView(Context context) {
        super(context);
        initView(context);
    }

    public GupiaoZuheGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GupiaoZuheGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context)
    {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.list_item_create_zuhe_gupiao_group, this);
        titleView = (TextView)findViewById(R.id.item_title);
        itemContainer = (LinearLayout)findViewById(R.id.item_context);
    }

    /**
     * 绑定组合数据
     */
    public void bindGroup(StockGroup group, OnClickListener listener)
    {
       if (group != null) {
           // Null parts become empty; plate "A" with percent "30%" gives "A 30%".
           titleView.setText(StringUtils.nullToEmpty(group.plate) + " " + StringUtils.nullToEmpty(group.percent));
           // Old rows are cleared only when stockInfos is non-null; a null group or a null list
           // leaves the earlier rows in place.
           if (group.stockInfos != null) {
               itemContainer.removeAllViews();
               float density = getResources().getDisplayMetrics().density;
               for (int i = 0; i < group.stockInfos.size(); i++) {
                   CombinedPositionItemView itemView = new CombinedPositionItemView(getContext());
                   itemView.setItemDataWithClick(group.stockInfos.get(i).name, group.stockInfos.get(i).percent, group.stockInfos.get(i).createTime, group.stockInfos.get(i).code,
                           group.stockInfos.get(i).buyPrice, group.stockInfos.get(i).nowPrice, group.stockInfos.get(i).stockRise, group.stockInfos.get(i).rise, group.stockInfos.get(i).count, group.stockInfos.get(i).hasAdd, listener);
                   if (listener != null) {
                       // The fixed id lets a shared listener tell a row click from an action-image
                       // click, which has the image's own id.
                       itemView.setId(R.id.item_view);
                       itemView.setTag(group.stockInfos.get(i));
                       itemView.setBackgroundResource(R.drawable.list_item_selector_bg);
                       itemView.setOnClickListener(listener);
                   }
                   itemContainer.addView(itemView);
                   // Dividers go only between rows, so n stocks produce n - 1 lines.
                   if (i != group.stockInfos.size() - 1) {
                       View lineView = new View(getContext());
                       // The divider is 0.7dp high; at density 3.0 that is (int)2.1 = 2 px, and
                       // below about 1.43 density it rounds to 0.
                       LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(0.7 * density));
                       lineView.setLayoutParams(lp);
                       lineView.setBackgroundColor(getResources().getColor(R.color.gray_D8D8D8));
                       itemContainer.addView(lineView);
                   }
               }
           }
       }
     }


}
