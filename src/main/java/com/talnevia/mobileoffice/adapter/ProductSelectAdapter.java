/*
 * Binds the same item_pd_choose layout as ProductChooseAdapter, one row per
 * ProductBean.DataBean.ListBean, with the same rules for photo, name, spec line, prices and choose
 * icon.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ProductBean;
import com.talnevia.mobileoffice.utils.ImageLoader2;
import com.talnevia.mobileoffice.utils.StringHelper;

public class ProductSelectAdapter extends BaseQuickAdapter {
    public ProductSelectAdapter() {
        super(R.layout.item_pd_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindProductSelect(helper, (ProductBean.DataBean.ListBean) item);
    }

    protected void bindProductSelect(BaseViewHolder holder, ProductBean.DataBean.ListBean bean) {
        ImageView photo = holder.getView(R.id.iv_photo);
        ImageView is_choose = holder.getView(R.id.iv_is_choose);
        TextView title = holder.getView(R.id.tv_title);
        TextView msg = holder.getView(R.id.tv_msg);
        TextView state_price = holder.getView(R.id.tv_state_price);
        TextView fix_price = holder.getView(R.id.tv_fix_price);
        ImageLoader2.loadRoundedImage(mContext, bean.getImgPath(), R.drawable.ic_product_default, 10, photo);
        title.setText(TextUtils.isEmpty(bean.getName()) ? "--" : bean.getName());
        // Brand and vehicle name each appear with a trailing separator only when they are
        // non-empty. A standards value of exactly "1" shows 中规 and any other value, null included,
        // shows 非中规; a separator and the colour follow. For example, no brand, vehicle "V",
        // standards "2" and no colour give "V", separator, 非中规, separator.
        msg.setText((TextUtils.isEmpty(bean.getBrandName()) ? "" : bean.getBrandName() + mContext.getString(R.string.line)) + (TextUtils.isEmpty(bean.getVehicleName()) ? "" : bean.getVehicleName() + mContext.getString(R.string.line)) + (TextUtils.equals("1",bean.getStandards()) ? "中规" : "非中规") + mContext.getString(R.string.line) + (TextUtils.isEmpty(bean.getColor()) ? "" : bean.getColor()));
        // The guidance price and the selling price are each stringified, formatted by
        // formatTenThousandAmount and suffixed with the ten_thousand unit string.
        state_price.setText(StringHelper.formatTenThousandAmount(String.valueOf(bean.getGuidancePrice())) + mContext.getString(R.string.ten_thousand));
        fix_price.setText(StringHelper.formatTenThousandAmount(String.valueOf(bean.getPrice())) + mContext.getString(R.string.ten_thousand));
        
        //判断选中状态
        if (bean.isChoose()) {
            // The icon is set on both paths, so a recycled row always reflects this bean's
            // isChoose flag.
            is_choose.setBackgroundResource(R.drawable.ic_choose_yes);
        } else {
            is_choose.setBackgroundResource(R.drawable.ic_choose_no);
        }
    }

}
