/*
 * Binds one row of a product picker per ProductBean.DataBean.ListBean. The row shows a photo, the
 * name, a spec line, the guidance and selling prices, and a choose icon that mirrors the bean's
 * isChoose flag.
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

public class ProductChooseAdapter extends BaseQuickAdapter {
    public ProductChooseAdapter() {
        super(R.layout.item_pd_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindProductChoose(helper, (ProductBean.DataBean.ListBean) item);
    }

    protected void bindProductChoose(BaseViewHolder holder, ProductBean.DataBean.ListBean bean) {
        ImageView photo = holder.getView(R.id.iv_photo);
        ImageView is_choose = holder.getView(R.id.iv_is_choose);
        TextView title = holder.getView(R.id.tv_title);
        TextView msg = holder.getView(R.id.tv_msg);
        TextView state_price = holder.getView(R.id.tv_state_price);
        TextView fix_price = holder.getView(R.id.tv_fix_price);
        ImageLoader2.loadRoundedImage(mContext, bean.getImgPath(), R.drawable.ic_product_default, 10, photo);
        title.setText(TextUtils.isEmpty(bean.getName()) ? "--" : bean.getName());
        // The spec line joins brand and vehicle name, each followed by the line separator only
        // when it is present. Then comes 中规 when standards equals "1" and 非中规 otherwise, null
        // included, followed by a separator and the colour. For example, brand "X", no vehicle,
        // standards "1" and colour "red" give "X", separator, 中规, separator, "red".
        msg.setText((TextUtils.isEmpty(bean.getBrandName()) ? "" : bean.getBrandName() + mContext.getString(R.string.line)) + (TextUtils.isEmpty(bean.getVehicleName()) ? "" : bean.getVehicleName() + mContext.getString(R.string.line)) + (TextUtils.equals("1",bean.getStandards()) ? "中规" : "非中规") + mContext.getString(R.string.line) + (TextUtils.isEmpty(bean.getColor()) ? "" : bean.getColor()));
        // Both prices pass through String.valueOf and formatTenThousandAmount, and then the
        // ten_thousand unit string is appended.
        state_price.setText(StringHelper.formatTenThousandAmount(String.valueOf(bean.getGuidancePrice())) + mContext.getString(R.string.ten_thousand));
        fix_price.setText(StringHelper.formatTenThousandAmount(String.valueOf(bean.getPrice())) + mContext.getString(R.string.ten_thousand));
        //判断选中状态
        if (bean.isChoose()) {
            // Both branches set the icon, so a reused row never keeps another row's choose state.
            is_choose.setBackgroundResource(R.drawable.ic_choose_yes);
        } else {
            is_choose.setBackgroundResource(R.drawable.ic_choose_no);
        }
    }
}
