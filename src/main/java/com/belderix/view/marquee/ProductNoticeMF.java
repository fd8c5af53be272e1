/*
 * Marquee factory that turns each notice feed into a TextView. The text is the bracketed type
 * name, then an optional name and code, then the title. The bracketed type is highlighted, and the
 * text is grey once the notice is read.
 */
package com.belderix.view.marquee;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.ProductNoticeEntity;
import com.belderix.utils.StringUtils;

public class ProductNoticeMF extends MarqueeFactory<TextView, ProductNoticeEntity.FeedsBean> {
    private LayoutInflater inflater;

    public ProductNoticeMF(Context mContext) {
        super(mContext);
        inflater=LayoutInflater.from(mContext);
    }

    @Override
    public TextView generateMarqueeItemView(ProductNoticeEntity.FeedsBean data) {
        TextView mView = (TextView) inflater.inflate(R.layout.product_notice_item, null);
        String type = StringUtils.getNotEmptyString(data.getTypeName());
        String codeContent = "";
        // Only types 2 and 3 carry a name and code, and missing parts become empty strings so the
        // text never reads "null".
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
        SpannableString ss = new SpannableString(txt);
        // The span covers the type plus its two one-char brackets: for type "AB" the text begins
        // with four bracketed chars and the span runs from 0 to 4.
        ss.setSpan(new ForegroundColorSpan(0xff1a97ed), 0, type.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mView.setText(ss);
        // The span keeps its own color, so read state recolors only the text after the bracketed
        // type.
        if (data.isRead()) {
            mView.setTextColor(0xff999999);
        } else {
            mView.setTextColor(0xff000000);
        }
        return mView;
    }
}
