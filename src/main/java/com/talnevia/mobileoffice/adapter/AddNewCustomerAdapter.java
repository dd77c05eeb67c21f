/*
 * Renders a form of AddNewCustomerEntity rows, with the layout picked by item type. Types 1 and 2
 * bind an EditText, type 3 a date text that opens a time picker, and types 4 and 5 a nested list
 * of chosen values. Every row keeps its answer in the entity's data selectedStr, so the data list
 * itself holds the form's values. Edit rows sync through a TextWatcher and date rows through the
 * picker callback. Select rows only display selectedStr and register a child click on ll_select or
 * ll_selects, which the hosting screen handles to change the choice.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AddNewCustomerEntity;
import com.talnevia.mobileoffice.common.keyboard.SimpleTextWatcher;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.TimePickerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddNewCustomerAdapter extends BaseMultiItemQuickAdapter<AddNewCustomerEntity,BaseViewHolder> {

    /**
     * The numbers passed to addItemType must match the cases in bindItem's switch, so a new row
     * type needs both a registration here and a case there.
     */
    public AddNewCustomerAdapter(List data) {
        super(data);
        addItemType(1, R.layout.layout_text);
        addItemType(2, R.layout.layout_num);
        addItemType(3, R.layout.layout_date);
        addItemType(4, R.layout.layout_select);
        addItemType(5, R.layout.layout_selects);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddNewCustomerEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, AddNewCustomerEntity item) {
        switch (item.getItemType()) {
            case 1:
                TextView tvTitleContent = holder.getView(R.id.tv_title_content);
                TextView mContentIsNull = holder.getView(R.id.tv_content_is_must);
                EditText etContent = holder.getView(R.id.et_content);

                // Required 1 shows the must-fill marker and 2 hides it; any other value leaves
                // whatever visibility the recycled view last had.
                if (item.getData().getRequired() == 1) {
                    mContentIsNull.setVisibility(View.VISIBLE);
                } else if (item.getData().getRequired() == 2) {
                    mContentIsNull.setVisibility(View.INVISIBLE);
                }
                tvTitleContent.setText(item.getData().getLabelName());
                // Row views are recycled, so the watcher from the previous bind is kept as a tag
                // under the EditText's id and removed first; otherwise the setText below would
                // fire it and write this row's text into the earlier item.
                if (etContent.getTag(R.id.et_content) instanceof TextWatcher) {
                    etContent.removeTextChangedListener((TextWatcher) etContent.getTag(R.id.et_content));
                }
                // An empty selectedStr clears the field, so a recycled view does not show another
                // row's input.
                if(!TextUtils.isEmpty(item.getData().getSelectedStr())){
                    etContent.setText(item.getData().getSelectedStr());
                    item.getData().setSelectedStr(item.getData().getSelectedStr());
                } else {
                    etContent.setText("");
                }
                // The watcher is added only after setText, so putting in the stored text does not
                // trigger a write-back.
                TextWatcher contentWatcher = new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        item.getData().setSelectedStr(s.toString());
                    }
                };
                etContent.addTextChangedListener(contentWatcher);
                etContent.setTag(R.id.et_content, contentWatcher);

                break;
            case 2:
                TextView tvTitle = holder.getView(R.id.tv_title_num);
                TextView tvNumIsNull = holder.getView(R.id.tv_num_is_must);
                EditText etNum = holder.getView(R.id.et_num);

                if(item.getData().getRequired() == 1){
                    tvNumIsNull.setVisibility(View.VISIBLE);
                }else if(item.getData().getRequired() == 2){
                    tvNumIsNull.setVisibility(View.INVISIBLE);
                }

                tvTitle.setText(item.getData().getLabelName());
                // Same recycling guard as the type 1 row: the old watcher is dropped before the
                // stored number is written into the field.
                if (etNum.getTag(R.id.et_num) instanceof TextWatcher) {
                    etNum.removeTextChangedListener((TextWatcher) etNum.getTag(R.id.et_num));
                }
                if(!TextUtils.isEmpty(item.getData().getSelectedStr())){
                    etNum.setText(item.getData().getSelectedStr());
                    item.getData().setSelectedStr(item.getData().getSelectedStr());
                } else {
                    etNum.setText("");
                }

                TextWatcher numWatcher = new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        item.getData().setSelectedStr(s.toString());
                    }
                };
                // The new watcher is also stored as the tag, so the next bind of this view can
                // find and remove it.
                etNum.addTextChangedListener(numWatcher);
                etNum.setTag(R.id.et_num, numWatcher);
                break;
            case 3:
                TextView tvTitleDate = holder.getView(R.id.tv_title);
                TextView tvDateIs = holder.getView(R.id.tv_is_must);
                TextView tvDate = holder.getView(R.id.tv_date);

                if(item.getData().getRequired() == 1){
                    tvDateIs.setVisibility(View.VISIBLE);
                }else if(item.getData().getRequired() == 2){
                    tvDateIs.setVisibility(View.INVISIBLE);
                }

                tvTitleDate.setText(item.getData().getLabelName());
                tvDate.setText(item.getData().getSelectedStr());
                // The picked day is written back to the entity as "yyyy-MM-dd", as the text rows are.
                tvDate.setOnClickListener(v -> TimePickerFactory.createDefaultTimePicker(mContext, (date, view) -> {
                    // The entity is updated first and the label is then read back from it, so the
                    // row and the stored value stay the same.
                    item.getData().setSelectedStr(DateUtils.format3(date, "yyyy-MM-dd"));
                    ((TextView) view).setText(item.getData().getSelectedStr());
                }).show(v));
                break;
            case 4:
                TextView tvTitleSelect = holder.getView(R.id.tv_title_select);
                TextView tvSelectIs = holder.getView(R.id.tv_select_is_must);
                RecyclerView recyclerSelect = holder.getView(R.id.recycler_view);

                if(item.getData().getRequired() == 1){
                    tvSelectIs.setVisibility(View.VISIBLE);
                }else if(item.getData().getRequired() == 2){
                    tvSelectIs.setVisibility(View.INVISIBLE);
                }

                tvTitleSelect.setText(item.getData().getLabelName());
                // This adapter never changes the selection itself; the child-click handler for
                // ll_select must update selectedStr and refresh the row.
                holder.addOnClickListener(R.id.ll_select);

                // For a single choice, the whole selectedStr becomes the only entry of a fresh
                // SelectItemAdapter, which is built again on each bind.
                if(!TextUtils.isEmpty(item.getData().getSelectedStr())){
                    String str = item.getData().getSelectedStr();
                    item.getData().setSelectedStr(str);
                    List<String> mStrs = new ArrayList<>();
                    mStrs.add(str);
                    recyclerSelect.setLayoutManager(new LinearLayoutManager(mContext));
                    SelectItemAdapter adapter = new SelectItemAdapter();
                    recyclerSelect.setAdapter(adapter);
                    adapter.setNewData(mStrs);
                } else {
                    // Dropping the nested adapter when nothing is chosen keeps a recycled list
                    // from showing another row's choices.
                    recyclerSelect.setAdapter(null);
                }
                break;
            case 5:
                TextView tvTitleSelects = holder.getView(R.id.tv_title_selects);
                TextView tvSelectsIs = holder.getView(R.id.tv_selects_is_must);
                RecyclerView recyclerSelects = holder.getView(R.id.recycler_view);

                if(item.getData().getRequired() == 1){
                    tvSelectsIs.setVisibility(View.VISIBLE);
                }else if(item.getData().getRequired() == 2){
                    tvSelectsIs.setVisibility(View.INVISIBLE);
                }

                tvTitleSelects.setText(item.getData().getLabelName());
                // As with ll_select, the handler behind ll_selects has to write the new
                // comma-joined choices into selectedStr.
                holder.addOnClickListener(R.id.ll_selects);
                if(!TextUtils.isEmpty(item.getData().getSelectedStr())){
                    String str = item.getData().getSelectedStr();
                    item.getData().setSelectedStr(str);

                    // Multiple choices are stored comma-joined and split on every comma, so
                    // "A,B,C" lists three rows: A, B and C.
                    List<String> strings = Arrays.asList(str.split(","));
                    recyclerSelects.setLayoutManager(new LinearLayoutManager(mContext));
                    SelectItemAdapter adapter = new SelectItemAdapter();
                    recyclerSelects.setAdapter(adapter);
                    adapter.setNewData(strings);
                } else {
                    recyclerSelects.setAdapter(null);
                }
                break;
            default:
                break;
        }
    }
}
