/*
 * A popup list of IdName entries, anchored at the bottom. show stores the list, the callback and
 * an optional target TextView, anchors the popup at the bottom of the anchor's window, and sets a
 * new adapter with a staggered entrance animation. Tapping a row passes the IdName to the
 * callback, writes its name into the target TextView when one was given, and closes the popup. The
 * Dialog base is not shown; dismiss closes only the popup.
 */
package com.belderix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.IdName;

import java.util.ArrayList;
import java.util.List;

public class AlertTitleItems extends Dialog implements AdapterView.OnItemClickListener {
    private Activity activity;
    private ListView listView;
    private List<IdName> list;
    private PopupWindow itemsPop;
    private AlertItemsClick itemsClick;
    private TextView textView;

    public interface AlertItemsClick {
        void onClick(IdName id);
    }

    private class ItemsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        /**
         * The row id is the entry's id field.
         */
        @Override
        public long getItemId(int i) {
            return list.get(i).id;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView textView;
            if (view == null || view instanceof TextView) {
                textView = new TextView(activity);
                textView.setBackgroundResource(android.R.color.transparent);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(activity.getResources().getColor(R.color.black_323232));
                // 10 dp of vertical padding, e.g. 30 px at density 3.0.
                int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
                textView.setPadding(0, padding, 0, padding);
                textView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
            } else {
                textView = (TextView) view;
            }
            textView.setText(list.get(i).name);
            return textView;
        }


    }

    public AlertTitleItems(Activity a) {
        super(a);
        if (a == null) throw new IllegalStateException("重要参数不能为空!");
        this.activity = a;
        View contentView = View.inflate(a, R.layout.alert_items_popu, null);
        listView = (ListView) contentView.findViewById(R.id.alert_items_list);
        listView.setOnItemClickListener(this);
        itemsPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemsPop.setAnimationStyle(R.style.alert_items_anim);
        itemsPop.setBackgroundDrawable(new BitmapDrawable());
        itemsPop.setOutsideTouchable(true);
        // Focusable true lets the popup take focus, so key input such as Back goes to it while it
        // is open.
        itemsPop.setFocusable(true);
        itemsPop.setTouchable(true);
        itemsPop.update();
    }

    /**
     * Overload that fills a TextView with the chosen name, without a callback.
     */
    public void show(View view, List<IdName> list, TextView textView) {
        show(view, list, null, textView);
    }

    /**
     * Overload with a callback only; no TextView is updated.
     */
    public void show(View view, List<IdName> list, AlertItemsClick click) {
        show(view, list, click, null);
    }

    public void show(View view, List<IdName> list, AlertItemsClick click, TextView textView) {
        // Closing any open popup first lets a new call reopen it with fresh data instead of
        // failing the isShowing check.
        dismiss();
        if (itemsPop != null && !itemsPop.isShowing()) {
            this.list = list;
            // A null list becomes an empty one, so getCount and the click check see size 0 instead
            // of null.
            if (this.list == null) this.list = new ArrayList<>();
            itemsClick = click;
            this.textView = textView;
            itemsPop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_get_photo_popu_item);
            animation.setInterpolator(new OvershootInterpolator());
            LayoutAnimationController lac = new LayoutAnimationController(animation);
            lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
            // The delay is a fraction of the animation duration, so 1F starts each row one full
            // duration after the previous one, with the top row first under ORDER_NORMAL.
            lac.setDelay(1F);
            //给ListView设置动画
            listView.setLayoutAnimation(lac);
            // A new adapter is set on each show, so the rows reflect the list stored above.
            listView.setAdapter(new ItemsAdapter());
        }
    }

    @Override
    public void dismiss() {
        if (itemsPop != null && itemsPop.isShowing()) {
            itemsPop.dismiss();
        }
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
        // Out-of-range positions are ignored, but the popup still closes.
        if (list != null && i >= 0 && i < list.size()) {
            if (itemsClick != null) itemsClick.onClick(list.get(i));
            if (textView != null) textView.setText(list.get(i).name);
        }
        dismiss();
    }
}
