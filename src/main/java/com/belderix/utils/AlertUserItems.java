/*
 * Shows a list of users in a popup pinned to the bottom of the screen and reports the tapped user
 * through AlertItemsClick. The constructor builds the popup and its list once. showItems stores
 * the list and listener, shows the popup, and attaches a fresh adapter with an item animation.
 * onItemClick forwards the chosen user and closes the popup. The users and itemClickListener
 * fields are shared by showItems, the adapter and the click handler, so showItems must run before
 * any row is drawn or tapped. Closing goes through the overridden dismiss, which acts on the popup
 * rather than on the Dialog window.
 */
package com.belderix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.User;
import com.belderix.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：
 * 非模拟提示框
 */
public class AlertUserItems extends Dialog implements AdapterView.OnItemClickListener{

    /**
     * Built once in the constructor and reused by every showItems call.
     */
    private PopupWindow popupWindow;
    private Activity activity;
    private AlertItemsClick itemClickListener;
    private ListView listView;
    /**
     * Replaced on each showItems call; a null list is swapped for an empty one so the adapter can
     * call size on it.
     */
    private List<User> users;

    public AlertUserItems(Activity context) {
        super(context);
        if(context == null){
            throw new IllegalStateException("重要参数不能为空!");
        }
        this.activity = context;
        View contentView = View.inflate(context, R.layout.alert_items_popu, null);
        listView = (ListView) contentView.findViewById(R.id.alert_items_list);
        listView.setOnItemClickListener(this);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.alert_items_anim);
        // A background drawable, even an empty one, is what lets outside touches close the popup
        // on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Focusable so the popup takes key input, letting the back key close it.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    public void showItems(View rootView, List<User> users, AlertItemsClick click) {
        // Closing any open popup first makes the isShowing test below pass, so a second call
        // replaces the list and listener instead of being ignored.
        dismiss();
        if (popupWindow != null && !popupWindow.isShowing()) {
            this.users = users;
            if(this.users == null){
                this.users = new ArrayList<>();
            }
            itemClickListener = click;
            // rootView only supplies the window; with BOTTOM and CENTER_HORIZONTAL and zero
            // offsets the popup sits centered at the bottom edge.
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            Animation animation = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_get_photo_popu_item);
            animation.setInterpolator(new OvershootInterpolator());
            LayoutAnimationController lac = new LayoutAnimationController(animation);
            lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
            // The delay is a fraction of the animation's duration per row, so 1 starts each row
            // one full duration after the one before: with a 200 ms animation, row three would
            // start at 400 ms.
            lac.setDelay(1);
            listView.setLayoutAnimation(lac);
            // A new adapter is set after the layout animation is attached, so the rows of the new
            // list are laid out with that animation.
            listView.setAdapter(new ItemsAdapter());
        }
    }

    /**
     * Closes only the popup; the Dialog's own dismiss is not called.
     */
    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 点击事件监听
     */
    public interface AlertItemsClick {
        void onUserSelected(User user);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(itemClickListener != null && users != null && position >= 0 && position < users.size()){
            itemClickListener.onUserSelected(users.get(position));
        }
        dismiss();
    }

    private class ItemsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // users is non-null here because the adapter is only created in showItems, after a
            // null list has been replaced.
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Falls back to the row position when the entry is null.
            return users.get(position) != null ? users.get(position).id : position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A recycled row with a holder tag is reused; otherwise the row is inflated and its
            // child views are looked up once.
            if (convertView != null && convertView.getTag() != null) {
                vh = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(activity, R.layout.alert_item_tougu_view, null);
                vh = new ViewHolder();
                vh.headerView = (CircleImageView) convertView.findViewById(R.id.item_header);
                vh.nameView = (TextView) convertView.findViewById(R.id.item_name);
                vh.fansView = (TextView) convertView.findViewById(R.id.item_fans);
                vh.profitView = (TextView) convertView.findViewById(R.id.item_profit);
                vh.profitTitleView = (TextView) convertView.findViewById(R.id.item_profit_title);
                convertView.setTag(vh);
            }

            // Null entries skip binding.
            if (users.get(position) != null) {
                if (StringUtils.isNotBlank(users.get(position).userImg)) {
                    ImageLoader.getInstance().displayImage(users.get(position).userImg, vh.headerView);
                } else {
                    vh.headerView.setImageResource(R.drawable.default_header);
                }

                vh.nameView.setText(StringUtils.toSafeString(users.get(position).name));
                // authState 1 adds the badge on the name's right side; any other value passes 0,
                // removing a badge left by a recycled row.
                vh.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, users.get(position).authState == 1 ? R.drawable.tougu_v_icon : 0, 0);
                // The fee is joined with the 元 suffix, so the text passed on is never null even
                // when the fee is.
                vh.fansView.setText(StringUtils.toSafeString(users.get(position).advisoryFee + "元"));
                // uid -1 hides the profit title and value; other rows set both visible again,
                // which recycled rows need after being hidden.
                if(users.get(position).uid == -1){
                    vh.profitTitleView.setVisibility(View.GONE);
                    vh.profitView.setVisibility(View.GONE);
                }else{
                    vh.profitView.setText(StringUtils.toSafeString(users.get(position).profitSum));
                    // The text color comes from ViewUtils.getProfitColor for the same profitSum
                    // shown as text.
                    vh.profitView.setTextColor(ViewUtils.getProfitColor(getContext(), users.get(position).profitSum));
                    vh.profitTitleView.setVisibility(View.VISIBLE);
                    vh.profitView.setVisibility(View.VISIBLE);
                }
            }

            return convertView;
        }
    }

    private class ViewHolder {
        public TextView nameView;
        public TextView fansView;
        public TextView profitView;
        public TextView profitTitleView;
        public CircleImageView headerView;
    }
}
