/*
 * Renders a customer entry form as a list whose rows come in five kinds, and picks each row's
 * layout from the entity's item type. The constructor registers type codes 1 to 5 against the
 * text, number, date, single-select and multi-select layouts. The base adapter then calls convert
 * for each bound row, which casts the item and passes it to bindEntity. bindEntity reads the row's
 * field descriptor from getData(), namely the required flag, the label and the stored selection,
 * and writes them into that layout's views. Select rows register child click targets, so taps
 * reach the owning screen through the base adapter's item-child click listener.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AddNewCustomerEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddCustomerAdapter extends BaseMultiItemQuickAdapter {
    /**
     * The list must hold AddNewCustomerEntity objects, because convert casts each item to that
     * type; the value of their getItemType picks the registered layout.
     */
    public AddCustomerAdapter(List data) {
        super(data);
        //绑定 layout
        this.addItemType(1, R.layout.layout_text);
        this.addItemType(2, R.layout.layout_num);
        this.addItemType(3, R.layout.layout_date);
        this.addItemType(4, R.layout.layout_select);
        this.addItemType(5, R.layout.layout_selects);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindEntity(helper, (AddNewCustomerEntity) item);
    }

    /**
     * Fills one row from its entity by switching on the item type. A type outside 1 to 5 matches
     * no case and leaves the row's views as they were.
     */
    protected void bindEntity(BaseViewHolder holder, AddNewCustomerEntity bean) {

        // Type 1 and type 2 rows share the same rules: the field shows the stored value and cannot
        // take focus, so it cannot be typed into directly. A type 3 row shows its stored date.
        switch (bean.getItemType()) {
            case 1:
                TextView title_content = holder.getView(R.id.tv_title_content);
                TextView content_is_must = holder.getView(R.id.tv_content_is_must);
                EditText editText = holder.getView(R.id.et_content);
                // In every case, a required value other than 1 or 2 leaves the marker's visibility
                // as the reused view already had it.
                if (bean.getData().getRequired() == 1) {
                    //1必填 2非必填

                    content_is_must.setVisibility(View.VISIBLE);

                } else if(bean.getData().getRequired() == 2){
                    content_is_must.setVisibility(View.INVISIBLE);
                }
                title_content.setText(bean.getData().getLabelName());

                // The field shows the stored value, or is cleared when that value is empty.
                if (!TextUtils.isEmpty(bean.getData().getSelectedStr())){
                    editText.setText(bean.getData().getSelectedStr());
                } else {
                    editText.setText("");
                }
                editText.setFocusable(false);
                break;
            case 2:
                TextView title_num = holder.getView(R.id.tv_title_num);
                TextView num_is_must = holder.getView(R.id.tv_num_is_must);
                EditText et_num = holder.getView(R.id.et_num);
                if (bean.getData().getRequired() == 1) {
                    //1必填 2非必填
                    num_is_must.setVisibility(View.VISIBLE);
                } else if(bean.getData().getRequired() == 2){
                    num_is_must.setVisibility(View.INVISIBLE);
                }
                title_num.setText(bean.getData().getLabelName());
                if (!TextUtils.isEmpty(bean.getData().getSelectedStr())){
                    et_num.setText(bean.getData().getSelectedStr());
                } else {
                    et_num.setText("");
                }
                et_num.setFocusable(false);
                break;
            case 3:
                TextView title_date = holder.getView(R.id.tv_title);
                TextView date_is_must = holder.getView(R.id.tv_is_must);
                if (bean.getData().getRequired() == 1) {
                    //1必填 2非必填
                    date_is_must.setVisibility(View.VISIBLE);
                } else if(bean.getData().getRequired() == 2){
                    date_is_must.setVisibility(View.INVISIBLE);
                }
                title_date.setText(bean.getData().getLabelName());
                // The date view receives the stored string as it is, with no explicit empty branch
                // like the one the text and number rows have.
                holder.setText(R.id.tv_date, bean.getData().getSelectedStr());
                break;
            case 4:
                TextView title_select = holder.getView(R.id.tv_title_select);
                TextView select_is_must = holder.getView(R.id.tv_select_is_must);
                // The single-select row shows its chosen value in a nested RecyclerView instead of
                // a plain text view.
                RecyclerView recyclerView = holder.getView(R.id.recycler_view);
                if (bean.getData().getRequired() == 1) {
                    //1必填 2非必填
                    select_is_must.setVisibility(View.VISIBLE);
                } else if(bean.getData().getRequired() == 2){
                    select_is_must.setVisibility(View.INVISIBLE);
                }
                title_select.setText(bean.getData().getLabelName());
                //添加点击事件
                holder.addOnClickListener(R.id.ll_select);

                // A non-empty selection becomes a one-element list. A fresh LinearLayoutManager
                // and SelectItemAdapter are attached on every bind, so the nested list always
                // shows this row's value and never one left over from a reused view.
                if (!TextUtils.isEmpty(bean.getData().getSelectedStr())){
                    String selectedStr = bean.getData().getSelectedStr();
                    bean.getData().setSelectedStr(selectedStr);
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(selectedStr);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    SelectItemAdapter selectItemAdapter = new SelectItemAdapter();
                    recyclerView.setAdapter(selectItemAdapter);
                    selectItemAdapter.setNewData(strings);
                } else {
                    // Removing the adapter clears any entries that a reused row still shows from
                    // an earlier binding.
                    recyclerView.setAdapter(null);
                }
                break;
            case 5:
                TextView title_selects = holder.getView(R.id.tv_title_selects);
                TextView selects_is_must = holder.getView(R.id.tv_selects_is_must);
                RecyclerView recyclerViews = holder.getView(R.id.recycler_view);
                if (bean.getData().getRequired() == 1) {
                    //1必填 2非必填
                    selects_is_must.setVisibility(View.VISIBLE);
                } else if(bean.getData().getRequired() == 2){
                    selects_is_must.setVisibility(View.INVISIBLE);
                }
                title_selects.setText(bean.getData().getLabelName());
                //添加点击事件
                holder.addOnClickListener(R.id.ll_selects);

                // The stored selection is a comma-separated string, so "a,b,c" yields three
                // entries in the nested list. String.split drops trailing empty pieces, so "a,b,"
                // yields two. Arrays.asList returns a fixed-size list backed by the split array.
                if (!TextUtils.isEmpty(bean.getData().getSelectedStr())){
                    String selectedStr = bean.getData().getSelectedStr();
                    bean.getData().setSelectedStr(selectedStr);
                    //切割
                    List<String> stringList = Arrays.asList(selectedStr.split(","));

                    recyclerViews.setLayoutManager(new LinearLayoutManager(mContext));
                    SelectItemAdapter selectItemAdapter = new SelectItemAdapter();
                    recyclerViews.setAdapter(selectItemAdapter);
                    selectItemAdapter.setNewData(stringList);
                } else {
                    // Applies the same reset as the single-select row when nothing has been
                    // chosen.
                    recyclerViews.setAdapter(null);
                }
                break;

        }
    }
}
