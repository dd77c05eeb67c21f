/*
 * Displays the fields of an approval in read-only form, mapping each item's type, 1 to 10, to its
 * own layout. bindItem sends each type to helpers: text inputs and amounts share bindInputField,
 * choices join the selected option names, and date ranges show start, end and length. Image fields
 * get a nested three-column grid that opens a preview on tap. Views registered with
 * addOnClickListener report taps to the adapter's child-click listener, while edit fields are made
 * non-focusable so values cannot be typed over.
 */
package com.talnevia.mobileoffice.adapter;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.approval.ApprovalDetailItem;
import com.talnevia.mobileoffice.bean.ApprovalDetailBean;
import com.talnevia.mobileoffice.ui.activity.PhotoPreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApprovalPluginAdapter extends BaseMultiItemQuickAdapter<ApprovalDetailItem, BaseViewHolder> {
    public ApprovalPluginAdapter(List<ApprovalDetailItem> data) {
        super(data);
        addItemType(1, R.layout.item_approval_single_input_plugin1);
        addItemType(2, R.layout.item_approval_multi_input_plugin2);
        addItemType(3, R.layout.item_approval_date_plugin3);
        addItemType(4, R.layout.item_approval_date_group__plugin4);
        addItemType(5, R.layout.item_approval_single_chose_plugin5);
        addItemType(6, R.layout.item_approval_multi_chose_plugin6);
        addItemType(7, R.layout.item_approval_amount_plugin7);
        addItemType(8, R.layout.item_approval_reason_plugin8);
        addItemType(9, R.layout.item_approval_pic_plugin9);
        addItemType(10, R.layout.item_approval_contacts_plugin10);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalDetailItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ApprovalDetailItem item) {
        // The type comes from the item and picks the layout registered in the constructor; a type
        // without a case here gets its layout but no data.
        switch (holder.getItemViewType()) {
            case 1:
            case 2:
            case 7:
                bindInputField(holder, item);
                break;
            case 3:
                bindTitleAndMust(holder, item);
                // Taps on the value text are reported to the owner; this adapter itself only shows
                // the stored value.
                holder.addOnClickListener(R.id.tv_content);
                holder.setText(R.id.tv_content, item.getData().getTipsValue());
                break;
            case 4:
                bindDateRange(holder, item);
                holder.addOnClickListener(R.id.tv_start_date)
                        .addOnClickListener(R.id.tv_end_date);
                // A date range layout has three required markers, and all of them follow the one
                // required flag.
                holder.getView(R.id.tv_is_must1).setVisibility(item.getData().isPlugChecked() ? View.VISIBLE : View.GONE);
                holder.getView(R.id.tv_is_must2).setVisibility(item.getData().isPlugChecked() ? View.VISIBLE : View.GONE);
                holder.getView(R.id.tv_is_must3).setVisibility(item.getData().isPlugChecked() ? View.VISIBLE : View.GONE);
                break;
            case 5:
            case 6:
                bindSelectedOptions(holder, item);
                bindTitleAndMust(holder, item);
                holder.addOnClickListener(R.id.tv_content);
                break;
            case 8:
                bindTitleAndMust(holder, item);
                EditText etReason = holder.getView(R.id.et_content);
                etReason.setText(item.getData().getTipsValue());
                // Made non-focusable so the reason is shown but the keyboard cannot edit it.
                etReason.setFocusable(false);
                break;
            case 9:
                bindTitleAndMust(holder, item);
                bindPhotoGrid(holder, item);
                break;
            case 10:
                // Contact rows skip bindTitleAndMust and set only the tappable value and the
                // marker, so no title text is set from the data.
                holder.addOnClickListener(R.id.tv_content);
                holder.setText(R.id.tv_content, item.getData().getTipsValue());
                holder.getView(R.id.tv_is_must).setVisibility(item.getData().isPlugChecked() ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    private void bindSelectedOptions(BaseViewHolder holder, ApprovalDetailItem item) {
        // Joins only the selected option names, each followed by a space, so options A selected, B
        // not, C selected give "A C "; with none selected the text is empty.
        List<ApprovalDetailBean.DataBeanX.JsonArrayBean.DataBean.OptionsBean> optionsBeans = item.getData().getOptions();
        StringBuffer stringBuffer = new StringBuffer();
        for (ApprovalDetailBean.DataBeanX.JsonArrayBean.DataBean.OptionsBean bean : optionsBeans) {
            if (bean.isIsSelected()) {
                stringBuffer.append(bean.getName());
                stringBuffer.append(" ");
            }
        }
        holder.setText(R.id.tv_content, stringBuffer.toString());
    }

    private void bindPhotoGrid(BaseViewHolder holder, ApprovalDetailItem item) {
        RecyclerView recyclerView = holder.getView(R.id.recycler);
        ImageUrlAdapter adapter = (ImageUrlAdapter) recyclerView.getAdapter();
        // A grid already showing more than one URL is kept and not rebuilt; an empty grid, or one
        // holding a single URL, is rebuilt from the value.
        if (adapter != null && adapter.getData().size() > 1) {
            return;
        }
        // Values are separated by semicolons; "a.jpg;b.jpg;" yields two URLs because split drops
        // trailing empty strings, and an empty value yields one empty entry.
        List<String> fileUrlList = Arrays.asList(item.getData().getTipsValue().split(";"));
        // Copied into an ArrayList because onPhotoClick takes that type.
        ArrayList<String> urlList = new ArrayList<>();
        for (String fileUrl : fileUrlList) {
            urlList.add(fileUrl);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        ImageUrlAdapter urlAdapter = new ImageUrlAdapter(urlList);
        recyclerView.setAdapter(urlAdapter);
        // The click captures urlList, so the preview opens on the whole list at the tapped index.
        urlAdapter.setOnItemClickListener((adapter1, view, position) -> onPhotoClick(urlList, adapter1, view, position));
    }

    private void onPhotoClick(ArrayList<String> urlList, BaseQuickAdapter adapter1, View view, int position) {
        PhotoPreviewActivity.start(mContext, urlList, position);
    }

    private void bindTitleAndMust(BaseViewHolder holder, ApprovalDetailItem item) {
        holder.setText(R.id.tv_name, item.getData().getTitle());
        holder.getView(R.id.tv_is_must).setVisibility(item.getData().isPlugChecked() ? View.VISIBLE : View.GONE);
    }

    private void bindDateRange(BaseViewHolder holder, ApprovalDetailItem item) {
        holder.setText(R.id.tv_start_name, item.getData().getStartTime())
                .setText(R.id.tv_end_name, item.getData().getEndTime())
                .setText(R.id.tv_start_date, item.getData().getStartTimeValue())
                .setText(R.id.tv_end_date, item.getData().getEndTimeValue())
                .setText(R.id.tv_time_length, item.getData().getTipsValue());
    }

    private void bindInputField(BaseViewHolder holder, ApprovalDetailItem item) {
        holder.setText(R.id.tv_name, item.getData().getTitle());
        EditText etContent = holder.getView(R.id.et_content);
        // Shared by types 1, 2 and 7; turning focus off keeps the value read-only for each of
        // them.
        etContent.setFocusable(false);
        etContent.setText(item.getData().getTipsValue());
        holder.getView(R.id.tv_is_must).setVisibility(item.getData().isPlugChecked() ? View.VISIBLE : View.GONE);
    }

}
