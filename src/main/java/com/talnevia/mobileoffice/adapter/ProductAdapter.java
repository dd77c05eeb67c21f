/*
 * Binds one product row per CustomerPDBean.DataBean with a photo loaded through ImageLoader2, the
 * name and two prices, each shown in units of ten thousand.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.CustomerPDBean;
import com.talnevia.mobileoffice.utils.ImageLoader2;
import com.talnevia.mobileoffice.utils.StringHelper;

public class ProductAdapter extends BaseQuickAdapter {
    public ProductAdapter() {
        super(R.layout.item_customer_pd);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindProduct(helper, (CustomerPDBean.DataBean) item);
    }

    protected void bindProduct(BaseViewHolder holder, CustomerPDBean.DataBean bean) {
        ImageView photo = holder.getView(R.id.iv_photo);
        TextView title = holder.getView(R.id.tv_title);
        TextView guide_price = holder.getView(R.id.tv_guide_price);
        TextView price = holder.getView(R.id.tv_price);
        // The image path and the ic_product_default drawable go to ImageLoader2 together with the
        // target photo view.
        ImageLoader2.loadRoundedImage(mContext, bean.getImgPath(), R.drawable.ic_product_default, 10, photo);
        // An empty or null name shows "--".
        title.setText(TextUtils.isEmpty(bean.getName()) ? "--" : bean.getName());
        // Each price is turned into a string, formatted by StringHelper.formatTenThousandAmount
        // and followed by the ten_thousand unit string. The next line does the same for the
        // selling price.
        guide_price.setText(StringHelper.formatTenThousandAmount(String.valueOf(bean.getGuidancePrice())) + mContext.getString(R.string.ten_thousand));
        price.setText(StringHelper.formatTenThousandAmount(String.valueOf(bean.getPrice())) + mContext.getString(R.string.ten_thousand));
    }

}
