/*
 * Lists the announcements of one product, identified by the pid extra, as a paging list whose rows
 * come from notice_item. loadData asks mControl for the page at nextPageFlag. getProductFeeds
 * reads the result from mModel slot 1, advances nextPageFlag and appends the feeds. Tapping a row
 * marks it read and opens a stock, AI stock or news screen according to its type.
 */
package com.belderix.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.baseui.BaseRefreshXmlActivity;
import com.belderix.module.ProductNoticeEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ViewHolder;

public class NoticeListActivity extends BaseRefreshXmlActivity<ProductNoticeEntity.FeedsBean, SingleControl> {
    private long pid;

    @Override
    public void initViews() {
        this.pid = this.getIntent().getLongExtra("pid", -1L);
        // Without a pid extra, the default of -1 closes the screen before any title, divider or
        // loading is set up.
        if (this.pid == -1L) {
            this.finish();
        } else {
            this.titleBar.showTitle("公告");
            this.setDivider(new ColorDrawable(-1118482), 1.0F);
            this.showLoadingDialog();
            this.loadData();
            this.setOnItemClickListener((parent, view, position, id) -> {
                // Header rows are subtracted to turn the list position into an index; positions
                // past the end of the list are ignored.
                int realPos = position - getHeaderViewsCount();
                if (this.list != null && this.list.size() > realPos) {
                    this.list.get(realPos).setRead(true);
                    // The read flag is set only in memory, and the list is redrawn so that convert
                    // applies the read color to this row.
                    this.notifyDataSetInvalidated();
                    ProductNoticeEntity.FeedsBean entity = this.list.get(realPos);
                    // Type 2 opens stock detail and type 3 the AI stock screen. Any other type
                    // opens a news detail page loaded from the entry's url.
                    if (entity.getType() == 2) {
                        ActivityUtil.goProductStockDetailActivity(this, String.valueOf(entity.getId()), entity.getCode(), entity.getName());
                    } else {
                        if (entity.getType() == 3) {
                            ActivityUtil.goProductAIStockActivity(this, entity.getCode(), entity.getName(), entity.getId() +
                                    "", "", "", "", entity.getType());
                        } else {
                            ActivityUtil.goNewsDetailV3(this, "详情", entity.getUrl(), true, false, -4, true);
                        }
                    }
                }
            });
        }
    }

    public void loadData() {
        this.mControl.getProductFeeds(this.pid, this.nextPageFlag);
    }

    public void convert(ViewHolder holder, ProductNoticeEntity.FeedsBean data) {
        if (data.isRead()) {
            holder.setTextColor(R.id.tv, -6710887);
        } else {
            holder.setTextColor(R.id.tv, Color.BLACK);
        }
        String type = data.getTypeName();
        String codeContent = "";
        // Types 2 and 3 put name（code） before the title, with a missing part replaced by an empty
        // string. For example, name Foo and code 123 give Foo（123）.
        if (data.getType() == 2 || data.getType() == 3) {
            String code = data.getCode();
            String name = data.getName();
            if (TextUtils.isEmpty(code)) {
                code = "";
            }
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            codeContent = name + "（" + code + "）";
        }
        String txt = "【" + type + "】" + codeContent + data.getTitle();
        // The text is set only when both the type name and the title are non-empty. The blue span
        // covers 【, the type and 】, that is type.length() + 2 characters: for type 公告, the first
        // four characters.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(data.getTitle())) {
            SpannableString ss = new SpannableString(txt);
            ss.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.theme_color_blue)), 0, type.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv, ss);
        }
    }

    public int getItemLayoutId() {
        return R.layout.notice_item;
    }

    public void getProductFeeds() {
        this.onRefreshComplete();
        // The page result is read from model slot 1. A null entity leaves nextPageFlag, list and
        // hasMore unchanged.
        ProductNoticeEntity entity = (ProductNoticeEntity) this.mModel.get(1);
        if (entity != null) {
            this.nextPageFlag = entity.getNextId();
            this.addData(entity.getFeeds());
            // If the list is still empty after adding the page, hasMore becomes false and paging
            // stops.
            if (this.list.size() == 0) {
                this.hasMore = false;
            }
        }
    }

    public void onNetWorkError() {
        this.onRefreshComplete();
    }
}
