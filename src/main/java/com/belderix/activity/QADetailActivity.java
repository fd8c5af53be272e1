/*
 * Shows one question with its paged answers and handles paying for, unlocking, answering and
 * choosing the best answer for it. initViews reads the question id and calls loadDetail, which
 * sends the question and the first answer page in one batch. The question goes through
 * bindQuestion, which sets canChooseBest and the header, lock and pay state. The answers fill the
 * inherited answers list, which getAnswerView renders. loadAnswers fetches later pages when the
 * list is pulled from its end, and the pay, answer and best-answer actions lead back to
 * loadDetail, directly or through onActivityResult with request code 23.
 */
package com.belderix.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.module.Answer;
import com.belderix.module.ListModule;
import com.belderix.module.PlacedOrder;
import com.belderix.module.Question;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.UserUtils;
import com.belderix.utils.ViewUtils;
import com.belderix.view.AlertPay;
import com.belderix.view.AnswerItemView;
import com.belderix.view.CircleAngleTitleView;
import com.belderix.view.CircleImageView;
import com.belderix.view.FloatButtonView;
import com.belderix.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 问答详情页
 */
@EActivity(R.layout.activity_qa_detail)
public class QADetailActivity extends BasePullRreshActivity<Answer> {
    @ViewById
    LinearLayout questionLayout;
    @ViewById
    RelativeLayout lockLayout;
    @ViewById
    CircleAngleTitleView answerButton;
    @ViewById
    TitleBar titleBar;
    @ViewById
    PullToRefreshListView refreshList;

    @ViewById
    View errorNetworkView;
    @ViewById
    View errorServicesView;
    @ViewById
    TextView lockText;
    @ViewById
    FloatButtonView floatButton;

    /**
     * Read from the "qid" extra in initViews and sent with every request here. A value of 0 or
     * less makes the activity finish.
     */
    private Long questionId;
    /**
     * Set by loadDetail and null until the first batch succeeds. The click handlers do nothing
     * while it is null.
     */
    private Question question;
    /**
     * Switches between the list and the network or server error views. It is built in initViews
     * before the first load so the error callbacks can use it.
     */
    private NetErrorUtils netErrorUtils ;
    /**
     * True only when the question belongs to the user (isOwn 1) and has no best answer yet
     * (hasBestAnswer 0). It is passed to every AnswerItemView when the view is bound.
     */
    private boolean canChooseBest;

    @AfterViews
    void initViews(){
        // getLongExtra returns a primitive, so a missing extra becomes 0 and fails the check
        // below.
        questionId = getIntent().getLongExtra("qid",0);
        if(questionId <=0){
            finish();
        }
        netErrorUtils = new NetErrorUtils(errorNetworkView,errorServicesView,errorClickListener,refreshList);
        // Only the pull from the end is enabled. A fresh first page comes from loadDetail, not
        // from a pull down.
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshList.setOnRefreshListener(this);
        refreshList.setOnItemClickListener(this);
        refreshList.setDividerPadding(0);
        // listView and answers are inherited. They are created only when still null, so existing
        // instances are kept.
        if(listView == null){
            listView = refreshList.getRefreshableView();
        }
        if(answers==null){
            answers = new ArrayList<>();
        }

        listView.setSelector(R.color.white);
        floatButton.initWithUserId(0l);
        floatButton.setVisibility(UserUtils.isAdviser() ? View.GONE : View.VISIBLE);
        loadDetail();
    }
    @Override
    public void loadAnswers(boolean getMore) {
        // A fresh load restarts paging at flag 0. A load for more keeps the flag saved from the
        // last page.
        if(!getMore){
            nextPageFlag = 0l;
        }
        // Tells onSuccess whether to replace the list or append to it.
        isRefresh = !getMore;
        UiShowUtil.showLoading(this,true);
        Http.getAnswerList(questionId, nextPageFlag, new Http.Callback<ListModule>(){
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                finishRefresh();
            }
            @Override
            public void onNetworkError(VolleyError error) {
                super.onNetworkError(error);
                finishRefresh();
            }
            @Override
            public void onSuccess(ListModule obj) {
                super.onSuccess(obj);
                // Cleared on a fresh load, and also when the list holds only the -101 placeholder.
                // This way the first real page replaces the "no answers" row instead of following
                // it.
                if(isRefresh || (answers.size() ==1 &&answers.get(0).id == -101)){
                    answers.clear();
                }
                if(obj != null){
                    nextPageFlag = obj.nextPageFlag;
                    // A null or non-positive flag ends paging. For example, a flag of 0 is stored
                    // as nextPageFlag but sets hasNextPage to false.
                    hasNextPage = (StringUtils.isNotEmpty(obj.nextPageFlag) && obj.nextPageFlag > 0);
                    answers.addAll(TouguJsonObject.parseList(obj.list, Answer.class));
                }
                // The adapter is created by whichever of this callback and loadDetail succeeds
                // first, then reused.
                if (adapter == null) {
                    adapter = new RefreshAdapter();
                    refreshList.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                // Also called on both error paths, so the pull indicator stops in every case.
                finishRefresh();
            }
        });
    }

    @Override
    public View getAnswerView(int position, View view, ViewGroup viewGroup) {
        // Once the question is loaded, the -101 placeholder becomes a 120dp white "no answers"
        // view. Before that it falls through and is bound like a real answer.
        if ( answers.get(position).id ==-101 && question !=null) {
            view = ViewUtils.createEmptyView(this, R.color.white, (int) (120 * getDisplayMetrics().density), 0, "暂无答案");
        } else if (view instanceof AnswerItemView) {
            ((AnswerItemView) view).bindAnswer(answers.get(position)  ,canChooseBest);
        } else {
            view = new AnswerItemView(this);
            ((AnswerItemView) view).bindAnswer(answers.get(position)  ,canChooseBest);
        }
        return view;
    }

    @Override
    public void finishRefresh() {
        // refreshList stays null until the views are bound, and the check keeps an early callback
        // from failing.
        if(refreshList !=null){
            refreshList.onRefreshComplete();
        }
    }

    /**
     * One dialog slot shared by the best-answer confirmation and the pay prompt. Each one
     * dismisses a showing dialog before replacing it, so at most one is on screen.
     */
    private Dialog dialog;
    /**
     * Asks the user to confirm giving the bonus to the answer's author. Only an answer with a user
     * gets a dialog. Confirming sends setBestAnswer, whose callback reloads the page.
     */
    private void confirmBestAnswer(final Answer answer){
        if(answer !=null && answer.user !=null) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new com.belderix.view.Alert.Builder(this).setMessage("将此答案选为最佳答案后 奖金将发送给" + answer.user.name)
                    .setPositiveButton(R.string.assent, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            UiShowUtil.showLoading(QADetailActivity.this, true);
                            Http.setBestAnswer(questionId, answer.aid, bestAnswerCallback);
                        }
                    }).setPositiveTextColor(getResources().getColor(R.color.blue_3E74F6)).setNegativeButton(R.string.cancel, null).create();;
            dialog.show();
        }
    }

    /**
     * 获取问题详情
     */
    private void loadDetail(){
        UiShowUtil.showLoading(this,true);
        // One callback serves both batched requests. The map passed to onSuccess is keyed by the
        // tags 1 and 2 given to the requests at the end of this method.
        Http.BatchedCallback callback=	new Http.BatchedCallback(){
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                if(netErrorUtils !=null){
                    // An error response passes false and a network failure passes true, so the two
                    // cases can show different error views.
                    netErrorUtils.showError(false);
                }

            }
            @Override
            public void onNetworkError(VolleyError error) {
                super.onNetworkError(error);
                if(netErrorUtils !=null){
                    netErrorUtils.showError(true);
                }
            }

            @Override
            public void onSuccess(Map<Object,JSONObject> obj) {
                super.onSuccess(obj);
                UiShowUtil.dismissLoading();

                // Key 1 holds the question body. If the key is absent, the earlier question and
                // header stay as they were.
                if(obj.containsKey(1)){//问题
                    question = TouguJsonObject.parseObjectFromBody(obj.get(1),Question.class);
                    bindQuestion();
                }

                // A new list replaces the old one, so each reload starts again from the first
                // page, whatever was appended before.
                answers = new ArrayList<>();
                if(obj.containsKey(2)){//答案
                    JSONObject answerPage = TouguJsonObject.parseObjectFromBody(obj.get(2),JSONObject.class);
                    // When the key is absent, nextPageFlag keeps its old value and only
                    // hasNextPage changes.
                    if(StringUtils.isNotEmpty(answerPage.get("nextPageFlag"))) {
                        nextPageFlag = answerPage.getLongValue("nextPageFlag");
                        hasNextPage = answerPage.getLongValue("nextPageFlag") > 0;
                    }else{
                        // A missing flag ends paging. A present flag sets hasNextPage from its
                        // value.
                        hasNextPage = false;
                    }
                    // Only a non-empty "list" field is parsed, and an empty parsed list adds
                    // nothing.
                    if(StringUtils.isNotEmpty(answerPage.get("list"))){
                        List<Answer> resultList =TouguJsonObject.parseList(answerPage.getJSONArray("list"),Answer.class);
                        if (resultList!=null&&resultList.size()>0){
                            answers.addAll(resultList);
                        }
                    }
                }
                // This also runs when key 2 is absent, so a missing answer page still shows the
                // placeholder row.
                if(answers.size()<=0){
                    // id 为 -101 的占位项，用于显示"暂无答案"
                    answers.add(TouguJsonObject.parseObject("{\"id\":\"-101\"}",Answer.class));
                }
                if (adapter == null) {
                    adapter = new RefreshAdapter();
                    refreshList.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                finishRefresh();
            }
        };

        // The tags 1 and 2 here must match the keys read in onSuccess. The answer page starts at
        // flag 0.
        Http.sendBatch(Http.questionDetailRequest(questionId, callback, 1),Http.answerListRequest(questionId,0,callback,2));
    }

    private void bindQuestion(){
        // Set before the null check, so canChooseBest is cleared whenever question is null.
        canChooseBest = question != null && question.isOwn==1 && question.hasBestAnswer ==0;
        if(questionLayout == null || question == null){
            return;
        }
        // These header views are looked up by id on each call, not through the bound fields.
        CircleImageView item_header = (CircleImageView) findViewById(R.id.item_header);
        TextView item_name = (TextView) findViewById(R.id.item_name);
        TextView item_time = (TextView) findViewById(R.id.item_time);
        TextView item_context = (TextView) findViewById(R.id.item_context);
        TextView item_count = (TextView) findViewById(R.id.item_count);
        TextView item_reward = (TextView) findViewById(R.id.item_reward);
        TextView item_tag = (TextView) findViewById(R.id.item_tag);

        if (question.user != null) {
            if (StringUtils.isNotBlank(question.user.userImg)) {
                ImageLoader.getInstance().displayImage(question.user.userImg, item_header);
            } else {
                item_header.setImageResource(R.drawable.default_header);
            }
            item_name.setText(StringUtils.nullToEmpty(question.user.name));
        } else {
            item_header.setImageResource(R.drawable.default_header);
            item_name.setText("");
        }
        item_time.setText(DateUtils.formatTime(question.createTime));

        item_context.setText(question.content);
        item_count.setText(question.answerNum + "人回答");
        // Example: answerNum 3 shows "3人回答", while 0 hides the count.
        item_count.setVisibility(question.answerNum > 0 ? View.VISIBLE : View.GONE);
        item_reward.setText(StringUtils.nullToEmpty(question.rewardText));
        item_reward.setVisibility(StringUtils.isNotEmpty(question.rewardText) ? View.VISIBLE : View.GONE);
        // The tag is chosen in this order: unpaid (status 0), then a named answerer, then, when
        // there is no best answer, the bonus-sent text for bonusStatus 2 or else the
        // no-best-answer text. A question that has a best answer and no named answerer gets an
        // empty tag.
        if(question.status == 0){
            item_tag.setText("未支付");
        }else if (question.targetUser != null) {
            item_tag.setText(Html.fromHtml("已指定<font color='#FFAA1E'>" + question.targetUser.name + "</font>回答"));
        } else if (question.hasBestAnswer == 0) {
            if (question.bonusStatus == 2) {
                item_tag.setText("奖励已发放");
            } else {
                item_tag.setText("未指定最佳答案");
            }
        } else {
            item_tag.setText("");
        }
        // The button shows only when canAnswer is 1. Its label offers a follow-up question to the
        // owner and an answer to everyone else.
        answerButton.setVisibility(question.canAnswer ==1?View.VISIBLE: View.GONE);
        answerButton.setText(question.isOwn==1 ? "我要追问" : "我要回答");

        // isLock 1 shows the lock panel and hides the list, and 0 does the reverse. Any other
        // value hides both.
        lockLayout.setVisibility(question.isLock == 1?View.VISIBLE: View.GONE);
        refreshList.setVisibility(question.isLock == 0?View.VISIBLE: View.GONE);
        lockText.setText("您需要支付"+ question.viewAnswerPrice + "元解锁查看");
        // The prompt opens on every bind of an unpaid question, including each reload.
        if(question.status == 0){//未支付时显示支付操作
            showPayDialog();
        }
    }

    /**
     * 显示支付窗口
     */
    private void showPayDialog(){
        // The button places an order of type 2 for this question and opens the pay screen with
        // code 23. A failed order only shows a toast telling the user to finish paying from their
        // Q&A list.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertPay.Builder(this).setContentText("需要支付" + question.bonusPrice + "元提问")
                .setBeanButton("去支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        UiShowUtil.showLoading(QADetailActivity.this, true);
                        Http.placeOrder(2, questionId, new Http.Callback<PlacedOrder>() {
                            @Override
                            public void onError(int errorCode, String msg) {
                                super.onError(errorCode, msg);
                                UiShowUtil.showToast(QADetailActivity.this, "支付异常，请在我的问答中完成支付");
                            }
                            @Override
                            public void onNetworkError(VolleyError error) {
                                super.onNetworkError(error);
                                UiShowUtil.showToast(QADetailActivity.this, "支付异常，请在我的问答中完成支付");
                            }

                            @Override
                            public void onSuccess(PlacedOrder obj) {
                                super.onSuccess(obj);
                                // The order is passed as its toString form. A RESULT_OK from the
                                // pay screen reaches onActivityResult and reloads the page.
                                ActivityUtil.startPay(QADetailActivity.this, obj.toString(), 23);
                            }
                        });
                    }
                }).create();
        dialog.show();
    }

    /**
     * Wired to the lock panel's pay view. It places an order of type 3 for question.qid and opens
     * the pay screen with code 23. It needs a loaded question with a user, and errors are left to
     * the default callback handlers.
     */
    @Click
    void onPayClick(){
        if(question!=null && question.user!=null){
            UiShowUtil.showLoading(this,false);
            Http.placeOrder(3,question.qid, new Http.Callback<PlacedOrder>(){
                @Override
                public void onSuccess(PlacedOrder obj) {
                    super.onSuccess(obj);
                    ActivityUtil.startPay(QADetailActivity.this,obj.toString(),23);
                }
            });
        }
    }

    @Click
    void onAskClick(){
        if(question !=null){
            if(question.status == 0 && question.isOwn == 1){
                showPayDialog();
            }else {
                ActivityUtil.startAnswerQuestion(QADetailActivity.this, question.qid,question.isOwn,23);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 23 && resultCode==RESULT_OK){
            loadDetail();
            setResult(RESULT_OK);
        }
    }

    /**
     * Reloads only when the server reports true, so a refused choice leaves the page unchanged.
     */
    private Http.Callback<Boolean> bestAnswerCallback = new Http.Callback<Boolean>(){
        @Override
        public void onSuccess(Boolean obj) {
            super.onSuccess(obj);
            if(obj){
                loadDetail();
            }
        }
    };



    /**
     * Both error views retry the same way: hide the error, then run loadDetail again.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.error_network:
                    if(netErrorUtils != null){
                        netErrorUtils.hideError();
                    }
                    loadDetail();
                    break;
                case R.id.error_services:
                    if(netErrorUtils != null){
                        netErrorUtils.hideError();
                    }
                    loadDetail();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // List positions are one above the answers index, so position 1 maps to answers[0]. Only a
        // real answer with canSetBest 1 opens the confirmation, and the placeholder never does.
        if (answers != null && answers.size() > 0 && answers.get(position-1).id !=-101 && answers.get(position-1).canSetBest == 1) {
            confirmBestAnswer(answers.get(position-1));
        }
    }


}
