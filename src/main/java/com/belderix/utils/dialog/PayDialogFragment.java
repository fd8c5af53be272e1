/*
 * A payment-method picker dialog that takes a list of integer type codes and an amount.
 * newInstance packs both into the fragment arguments, and onCreate reads them back and drops the
 * first code 2. onCreateView shows one row per remaining code in a RecyclerView, and
 * selectedPosition, shared by the binder, the row-click handler and the pay button, marks a single
 * checked row. Pressing pay reports the checked code to the registered listener, dismisses and
 * calls UiShowUtil.showDialog; releasing the back key reports cancellation instead. onResume sizes
 * the window each time the dialog resumes.
 */
package com.belderix.utils.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.belderix.R;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.utils.recyclerview.listener.ASimpleOnItemClickListener;
import com.belderix.utils.recyclerview.listener.ASimpleOnItemTouchListener;

import java.util.ArrayList;

public class PayDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    private ArrayList<Integer> typeList;
    /**
     * Index into typeList of the checked row; it starts at 0, so the first row is checked until
     * the user taps another.
     */
    private int selectedPosition;
    private double money;
    private PayDialogFragment dialogFragment;
    private ARecyclerViewAdapter adapter;

    public static PayDialogFragment newInstance(ArrayList<Integer> typeList, double money) {
        PayDialogFragment fragment = new PayDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("typeList", typeList);
        bundle.putDouble("money", money);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedPosition = 0;
        // The list is used and mutated in place, so its size after filtering decides how many rows
        // appear.
        typeList = (ArrayList<Integer>) getArguments().getSerializable("typeList");
        //去除类型为2的付款方式
        for (Integer item : typeList) {
            if (item == 2) {
                // Because item is an Integer, the remove(Object) overload runs and removes the
                // value 2, not the element at index 2.
                typeList.remove(item);
                // Stopping right after the removal means only the first 2 is dropped and the
                // for-each iterator is not advanced over the changed list.
                break;
            }
        }
        Logger.i(typeList.size() + "size");
        // Falls back to -1 only when the argument is absent, which newInstance never allows.
        money = getArguments().getDouble("money",-1);
        int style = DialogFragment.STYLE_NO_TITLE, theme = android.R.style.Theme_Holo_Light_Dialog;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.pay_dialog_layout, container, false);

        TextView tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
        // The double is appended with Java's default formatting, so an amount of 50 shows as 50.0.
        tvTitle.setText("本次充值金额"+money+"元");

        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);

        adapter = new ARecyclerViewAdapter(getActivity(), typeList) {
            @Override
            protected View createItemView(ViewGroup parent, int viewType) {
                return _createItemView(parent, R.layout.pay_item);
            }

            @Override
            protected void onBindView(ViewHolder holder, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.ivHeader);
                TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                TextView tvSecondTitle = (TextView) holder.getView(R.id.tvSecondTitle);
                CheckBox checkbox = (CheckBox) holder.getView(R.id.checkbox);

                // Codes other than 3 and 4 set no icon or text on the row.
                switch (typeList.get(position)) {
                    case 3:
                        imageView.setImageResource(R.drawable.weixin);
                        tvTitle.setText("微信充值");
                        tvSecondTitle.setText("使用微信充值,安全便捷");
                        break;
                    case 4:
                        imageView.setImageResource(R.drawable.zhifubao);
                        tvTitle.setText("支付宝充值");
                        tvSecondTitle.setText("支持有支付宝,网银的用户使用");
                        break;
                }
                // Only the row at selectedPosition is checked, which keeps the list single-choice.
                if (position == selectedPosition) {
                    checkbox.setChecked(true);
                } else {
                    checkbox.setChecked(false);
                }
            }
        };

        recyclerView.addOnItemTouchListener(new ASimpleOnItemTouchListener(getContext(), new ASimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                selectedPosition = position;
                // Rebinding every row lets onBindView uncheck the previous row and check the new
                // one.
                adapter.notifyDataSetChanged();
            }
        }));

        recyclerView.setAdapter(adapter);
        Button btPay = (Button) mView.findViewById(R.id.btPay);
        btPay.setOnClickListener(this);

        dialogFragment = this;
        getDialog().setOnKeyListener(this);
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click does nothing and the dialog stays open; with one, at least
        // one type must remain, since typeList.get(selectedPosition) is read.
        if (onDialogListener!=null){
            onDialogListener.onPayListener(typeList.get(selectedPosition));
            dismiss();
            UiShowUtil.showDialog(getActivity(),true);
        }
    }

    private OnDialogListener onDialogListener;

    public void setOnDialogListener(OnDialogListener listener) {
        this.onDialogListener = listener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Checking ACTION_UP fires canceled once per press rather than on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (onDialogListener != null)
                onDialogListener.canceled();
        }
        // Returning false leaves the back key to the dialog's normal handling, so it still closes.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Division happens before multiplication in integer math, e.g. 1080x1920 gives 1080/10*9 =
        // 972 wide and 1920/5*2 = 768 high.
        window.setLayout(screenWidth / 10 * 9, screenHeight / 5 * 2);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Callbacks for the dialog's two outcomes: onPayListener receives the chosen type code, and
     * canceled follows a back-key release.
     */
    public interface OnDialogListener {
        void onPayListener(int payType);

        /**
         * 关闭对话事件
         */
        void canceled();
    }
}
