/*
 * Row for one day of history. It shows that day's date as a two-line label and stacks one
 * ProductNeiCanContentItem per content entry under it, passing the pid to each. The @ViewById
 * fields are filled only after the layout is inflated, so setData must be called on an inflated
 * instance.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.NeiCanHistoryEntity;
import com.belderix.module.NeiCanTopicEntity;
import com.belderix.utils.DateUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.product_neican_content_container_item)
public class ProductNeiCanContentContainerItem extends LinearLayout {

    @ViewById
    TextView itemTime;
    @ViewById
    LinearLayout llContent;

    public ProductNeiCanContentContainerItem(Context context) {
        super(context);
    }

    public ProductNeiCanContentContainerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductNeiCanContentContainerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(long pid,NeiCanHistoryEntity.DatesBean entity){
        // The pattern puts a line break between its two parts, so itemTime shows them on two
        // lines.
        itemTime.setText(DateUtils.getDateStr(entity.getDate(), "MM-dd\nEEEE"));

        // Cleared first so that reusing the row for another day replaces the earlier items instead
        // of adding to them.
        llContent.removeAllViews();

        // A null contents list leaves the area empty. Every entry is cast to NeiCanTopicEntity, so
        // each one must be of that type.
        if(entity.getContents() != null){
            for(int i = 0;i< entity.getContents().size();i++){
                ProductNeiCanContentItem itemView = ProductNeiCanContentItem_.build(getContext());
                itemView.setData(pid,(NeiCanTopicEntity) entity.getContents().get(i));
                llContent.addView(itemView);
            }
        }

    }

}
