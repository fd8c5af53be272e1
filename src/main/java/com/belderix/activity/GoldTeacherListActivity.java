/*
 * Lists senior mentors in a paged refresh list. loadData requests up to 20 lecturers starting at
 * the cursor in nextPageFlag. It stores the response's next_id as the next cursor and appends the
 * lecturers through the base class, which renders each row with a reused TeacherItemView. The
 * subscription is bound to the activity lifecycle, and success, failure and business errors all
 * end the refresh indicator.
 */
package com.belderix.activity;

import android.view.View;
import android.view.ViewGroup;

import com.belderix.base.control.SingleControl;
import com.belderix.baseui.BaseRefreshViewActivity;
import com.belderix.module.LectureListEntity;
import com.belderix.module.TPEntity;
import com.belderix.net.logic.ApiGetService;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.TeacherItemView;
import com.belderix.view.TeacherItemView_;

public class GoldTeacherListActivity extends
        BaseRefreshViewActivity<TPEntity.Lecture, SingleControl> {

    private final ApiGetService apiGetService = WebServiceManager.getInstance().getApiGetService();

    @Override
    public void initViews() {
        // The loading dialog opened here is dismissed only when a response succeeds.
        UiShowUtil.showDialog(this, true);
        titleBar.showTitle("资深导师");
        loadData();
    }

    @Override
    public void onNetWorkError() {

    }

    @Override
    public void loadData() {
        // nextPageFlag is the paging cursor and 20 is the page size. handleWebDataLevelOne unwraps
        // the response before it reaches the observer.
        apiGetService.getLectureList(nextPageFlag, 20).compose(bindToLifecycle()).compose(RxFlatMapFunction.<LectureListEntity>handleWebDataLevelOne()).subscribe(
                new WebObserver<LectureListEntity>(this) {
                    @Override
                    public void onSuccess(LectureListEntity entity) {
                        UiShowUtil.cancelDialog();
                        onRefreshComplete();
                        if (entity != null) {
                            // The cursor advances before addData, so the next call to loadData
                            // asks for the following page.
                            nextPageFlag = entity.getNext_id();
                            addData(entity.getLecturers());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        onRefreshComplete();
                    }

                    @Override
                    public void onBusiness(int code, String msg) {
                        super.onBusiness(code, msg);
                        onRefreshComplete();
                    }
                }
        );
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // A row is built only when no recycled view is offered. Otherwise the existing
        // TeacherItemView is rebound to the item at this position.
        if (convertView == null) {
            convertView = TeacherItemView_.build(this);
        }
        ((TeacherItemView) convertView).setData(list.get(position));
        return convertView;
    }

}
