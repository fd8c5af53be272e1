/*
 * Shows a consultant's profile, service description and a list of subscription durations for the
 * consultant id passed as the "cuid" extra, then starts the subscription workflow for the chosen
 * duration. onCreate starts a background fetch through mControl, and
 * getSubscriptionGuideDataSuccess fills the views from the TouGuEntity in mModel and builds one
 * row per duration. Picking a row through allCheckBoxClick stores its price, duration and id in
 * the activity's fields, which btAgree reads. When the entity asks for a risk test, the test is
 * opened first, and onActivityResult re-enters btAgree once the test reports result code 201.
 */
package com.belderix.activity.subscription;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belderix.MainApplication;
import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.module.User;
import com.belderix.module.subscription.TouGuEntity;
import com.belderix.module.subscription.TouGuServerEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.IconUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.MobClickUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.ToastUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.CircleImageView;
import com.belderix.view.TitleBar;

import java.util.ArrayList;
import java.util.Iterator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_subcription_guide)
public class SubScriptionGuideActivity extends BaseActivity<SingleControl> {

    @ViewById
    TitleBar belderix_titleBar;

    @ViewById
    Button btAgree;

    @ViewById
    CircleImageView comb_base_header;
    @ViewById
    TextView comb_base_name;
    @ViewById
    TextView comb_base_des;
    @ViewById
    TextView comb_base_totalProfit;
    @ViewById
    TextView serverContent;
    @ViewById
    LinearLayout subscribeItemContainer;

    /**
     * Consultant id from the intent; 0 means the extra was absent.
     */
    private long cuId;

    /**
     * Loaded data; stays null until the load succeeds, and btAgree refuses to continue while it is
     * null.
     */
    private TouGuEntity entity;
    private String name = "";
    private String serverName = "";
    /**
     * Duration of the selected row; -1 means no row has been picked yet, which btAgree checks
     * before going on.
     */
    private int payType = -1;
    /**
     * Price of the selected row, copied from its "price" field; -1 until a row is picked.
     */
    private long payMoney = -1;
    /**
     * Id of the selected row, forwarded to the workflow together with payMoney.
     */
    private int expireId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cuId = getIntent().getLongExtra("cuid", 0);
        if (0 == cuId) {
            finish();
        }
        // The loading dialog opened here is closed at the end of getSubscriptionGuideDataSuccess.
        UiShowUtil.showDialog(this, true);
        getData(cuId);
    }

    @AfterViews
    void initViews() {
        belderix_titleBar.setTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onBarClick(boolean isLeft) {
                if (isLeft)
                    finish();
            }
        });
    }

    @Background
    void getData(long cuid) {
        mControl.getSubscriptionGuideData(cuid);
    }

    /**
     * Reads the entity stored under key 1 in mModel, fills the header and service text, and adds
     * one subscription row per entry of the expire map, ordered by duration. The loading dialog is
     * closed whether or not the entity is present.
     */
    public void getSubscriptionGuideDataSuccess() {
        String title = "";
        entity = (TouGuEntity) mModel.get(1);
        if (null != entity) {
            User consultantUser = entity.getConsultantUser();
            TouGuServerEntity serverEntity = entity.getServer();
            if (null != consultantUser) {//投顾信息
                name = consultantUser.name;
                title = name;

                // Only http(s) image URLs are loaded; anything else falls back to the default
                // picture.
                if (StringUtils.startWithHttp(consultantUser.userImg)) {
                    ImageLoader.getInstance().showImage(consultantUser.userImg, comb_base_header);
                } else {
                    comb_base_header.setImageResource(R.drawable.main_topic_default_pic);
                }
                comb_base_name.setText(consultantUser.name);

                // Puts the role icon to the right of the name; the other three positions take 0,
                // meaning no drawable.
                comb_base_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, IconUtil.getIconByRoleType(consultantUser.roleType), 0);

                comb_base_des.setText(consultantUser.yearsEmployment);
                comb_base_totalProfit.setText(consultantUser.profitSum);
            }
            if (null != serverEntity) {//服务信息
                serverName = serverEntity.getServerName();
                if (!TextUtils.isEmpty(serverEntity.getServerDesc())) {
                    // The description uses <br/> as its line break, and it is turned into newlines
                    // for the TextView.
                    serverContent.setText(serverEntity.getServerDesc().replaceAll("<br/>", "\n"));
                } else {
                    serverContent.setText("暂无服务内容");
                }
            }
            // Each expire entry is a JSON object keyed by its display label; the label is copied
            // into the object as "key" so the row can show it after sorting.
            Iterator<String> keys = entity.getExpire().keySet().iterator();
            ArrayList<JSONObject> values = new ArrayList<>();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject one = entity.getExpire().getJSONObject(key);
                one.put("key", key);
                int curDur = one.getInteger("duration");

                // insert sorted by duration (ascending)
                values.add(one);
                for (int i = 0; i < values.size(); i++) {
                    int duration = values.get(i).getInteger("duration");
                    if (curDur < duration) {
                        values.add(i, one);
                        values.remove(values.size() - 1);
                        break;
                    }
                }
            }



            for (int i = 0; i < values.size(); i++) {
                JSONObject one = values.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.subscribe_item, null);
                // The row's JSON object is kept as the view tag so allCheckBoxClick can read
                // price, duration and id from the clicked row.
                view.setTag(one);
                TextView tv = (TextView) view.findViewById(R.id.subscribe_item_title);
                tv.setText(one.getString("key"));
                TextView tv1 = (TextView) view.findViewById(R.id.desMonth);
                tv1.setText(serverName);
                TextView tv2 = (TextView) view.findViewById(R.id.desMonth);
                tv2.setText(serverName);
                // Price labels are filled only when the entity allows prices to be shown;
                // otherwise they keep the layout's defaults.
                if(entity.isShowPrice()) {
                    TextView  tv3 = (TextView) view.findViewById(R.id.nowPriceMonth);
                    tv3.setText(one.getString("priceText"));
                    TextView tv4 = (TextView) view.findViewById(R.id.originPriceMonth);
                    tv4.setText(one.getIntValue("oldPriceText") + "元");
                }
                subscribeItemContainer.addView(view);
            }
            belderix_titleBar.showTitle(title);
        }
        UiShowUtil.cancelDialog();
    }

    /**
     * Takes a row view from the container, makes its check box the only checked one, and copies
     * that row's price, duration and id into the fields btAgree uses.
     */
    public void allCheckBoxClick(View mView) {
        resetCheckBox();
        CheckBox month = (CheckBox) mView.findViewById(R.id.cbMonth);
        month.setChecked(true);

        JSONObject one = (JSONObject) mView.getTag();
        payMoney = one.getIntValue("price");
        payType = one.getIntValue("duration");
        expireId = one.getIntValue("id");
    }

    /**
     * Clears every row's check box so at most one row remains selected after a click.
     */
    private void resetCheckBox() {
        for (int i = 0; i < subscribeItemContainer.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) subscribeItemContainer.getChildAt(i).findViewById(R.id.cbMonth);
            checkBox.setChecked(false);
        }

    }

    /**
     * Checks, in order, that data is loaded, a row is picked and the consultant is present. It
     * then either shows the risk-test dialog or starts the workflow with the chosen values.
     */
    @Click
    void btAgree() {
        if(null != entity) {
            if (-1 != payType) {
                // Turns the duration into a month label, e.g. duration 3 gives "3月".
                String serviceTimeStr=payType+"月";
                if (null == entity.getConsultantUser()) {
                    ToastUtil.showToastShort(this, "投顾信息不完整，请稍后再试");
                    return;
                }

                // When a test is required, the workflow is not started here; onActivityResult
                // calls this method again after the test reports back.
                if(entity.getUserSecuritySet().isShowTest()) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(MainApplication.getInstance().getCurrentActivity()).create();
                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    window.setContentView(R.layout.dialog_test);

                    window.findViewById(R.id.dialog_test_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });

                    window.findViewById(R.id.dialog_test_go).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobClickUtil.onEventByProtocol(SubScriptionGuideActivity.this, "belderix://testResult");
                            // 风险评测
                            ActivityUtil.goWebViewActivity(SubScriptionGuideActivity.this, "风险评测", entity.getUserSecuritySet().getTestUrl(), "belderix://testResult");
                            alertDialog.dismiss();
                        }
                    });
                } else {
                    ActivityUtil.goSubscriptionWorkFlow(this, entity, serviceTimeStr, payMoney,expireId);
                }


            } else {
                ToastUtil.showToastShort(this, "请选择付费类型");
            }
        } else {
            ToastUtil.showToastShort(this, "数据加载异常");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode);
        System.out.println(resultCode);
        // Result code 201 turns the test flag off, so calling btAgree again takes the workflow
        // branch. Any other result sets RESULT_OK and closes this screen.
        if (201 == resultCode) {
            entity.getUserSecuritySet().setShowTest(false);
            btAgree();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
