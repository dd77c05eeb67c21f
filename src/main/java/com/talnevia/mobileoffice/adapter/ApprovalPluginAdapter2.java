/*
 * Renders an approval form from a list of control items, picking one of ten row layouts by item
 * type and writing user input back into each item's control data. Text fields (types 1, 2, 7, 8)
 * keep tipsValue in step with their EditText through one watcher per view. Tap-driven fields (3,
 * 4, 5, 6, 10) only register child clicks and show stored values. The picture field (type 9) hosts
 * a nested PhotoListAdapter grid: a tile tap asks for storage permission, registers the grid with
 * NewApprovalActivity and opens Matisse, and onPhotosPicked later rebuilds the grid and stores the
 * paths.
 */
package com.talnevia.mobileoffice.adapter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.common.keyboard.SimpleTextWatcher;
import com.talnevia.mobileoffice.adapter.approval.ApprovalImageItem;
import com.talnevia.mobileoffice.adapter.approval.ApprovalProcessControlItem;
import com.talnevia.mobileoffice.bean.ImageBean;
import com.talnevia.mobileoffice.ui.activity.NewApprovalActivity;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class ApprovalPluginAdapter2 extends BaseMultiItemQuickAdapter<ApprovalProcessControlItem, BaseViewHolder> implements PhotoListAdapter.ItemChildClickListener {

    public ApprovalPluginAdapter2(List<ApprovalProcessControlItem> datas) {
        super(datas);
        // Each type number registered here selects that row's layout, and bindPluginItem switches
        // on the same numbers. A new field type therefore needs both an addItemType entry and a
        // matching case, or its row is inflated but left unbound.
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
    protected void convert(BaseViewHolder helper, ApprovalProcessControlItem item) {
        bindPluginItem(helper, item);
    }

    protected void bindPluginItem(BaseViewHolder helper, ApprovalProcessControlItem item) {
        switch (helper.getItemViewType()) {
            case 1:
            case 2:
            case 7:
                // Single-line, multi-line and amount fields share one binding and differ only in
                // their layouts.
                bindInputField(helper, item);
                break;
            // Date, single-choice and multi-choice fields are picked by tapping tv_content; the
            // adapter's child-click listener handles the choice. tv_content shows the stored
            // tips value.
            case 3:
            case 5:
            case 6:
                bindRequiredTitle(helper, item);
                helper.addOnClickListener(R.id.tv_content);
                helper.setText(R.id.tv_content, item.getControl().getData().getTipsValue());
                break;
            // Date range. Start and end can each be tapped. tv_start_date and tv_end_date show the
            // start and end values and tv_time_length the tips value, and all three required
            // marks follow the same isPlugChecked flag.
            case 4:
                bindDateRange(helper, item);
                helper.addOnClickListener(R.id.tv_start_date)
                        .addOnClickListener(R.id.tv_end_date)
                        .setText(R.id.tv_time_length,item.getControl().getData().getTipsValue())
                        .setText(R.id.tv_start_date,item.getControl().getData().getStartTimeValue())
                        .setText(R.id.tv_end_date,item.getControl().getData().getEndTimeValue());

                helper.getView(R.id.tv_is_must1).setVisibility(item.getControl().getData().isPlugChecked()? View.VISIBLE:View.GONE);
                helper.getView(R.id.tv_is_must2).setVisibility(item.getControl().getData().isPlugChecked()? View.VISIBLE:View.GONE);
                helper.getView(R.id.tv_is_must3).setVisibility(item.getControl().getData().isPlugChecked()? View.VISIBLE:View.GONE);
                break;
            // Contacts field: it is tappable like the picker fields, but it gets no title, only
            // the tips value and the required mark.
            case 10:
                helper.addOnClickListener(R.id.tv_content);
                helper.setText(R.id.tv_content, item.getControl().getData().getTipsValue());
                helper.getView(R.id.tv_is_must).setVisibility(item.getControl().getData().isPlugChecked()? View.VISIBLE:View.GONE);
                break;
            case 8:
                bindRequiredTitle(helper, item);
                // The reason field reuses the watcher binding, but unlike bindInputField it sets
                // no hint and no title from here other than bindRequiredTitle.
                EditText editText = helper.getView(R.id.et_content);
                bindTipsValueWatcher(editText, item);
                break;
            case 9:
                bindRequiredTitle(helper, item);
                setupImagePicker(helper, item);
                break;
            default:
                break;
        }
    }

    private void setupImagePicker(BaseViewHolder helper, ApprovalProcessControlItem item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler);

        // A recycled row may already carry a grid adapter. Only a grid holding more than the lone
        // add tile is kept. A missing adapter, or one with a single entry, is replaced by a fresh
        // three-column grid that holds just the add tile.
        PhotoListAdapter photoListAdapter = (PhotoListAdapter) recyclerView.getAdapter();
        if (photoListAdapter != null && photoListAdapter.getData().size() > 1) {
            // 如果不为空，就不重复设置
        } else {
            List<ApprovalImageItem> mList = new ArrayList<>();
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            // Type 1 marks the add-photo tile, built from a drawable rather than a path. Picked
            // photos use type 0, as in onPhotosPicked.
            ApprovalImageItem imageItem = new ApprovalImageItem(1, new ImageBean(R.drawable.ic_photo));
            mList.add(imageItem);

            photoListAdapter = new PhotoListAdapter(mList);
            recyclerView.setAdapter(photoListAdapter);
            photoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The cast requires the hosting context to be NewApprovalActivity. Any other
                    // host throws ClassCastException on the first tile tap.
                    NewApprovalActivity newApprovalActivity = (NewApprovalActivity) mContext;

                    new RxPermissions(newApprovalActivity)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                // A denial only shows a toast. The picker is not opened and
                                // tipsValue is left unchanged.
                                if (granted) {
                                    openImagePicker(adapter, newApprovalActivity, helper);
                                } else {
                                    UiUtils.showShortToast("请同意权限后进行操作");
                                }
                            });
                }
            });
            photoListAdapter.setListener(this);
        }
    }

    /**
     * Records the grid adapter and the form row's layout position on the activity before launching
     * the picker, so the result can be routed back to this field. The position is read at tap time
     * from the helper captured during setup. Matisse allows up to 9 files of any MIME type, no
     * camera capture and portrait only, and it returns to the activity with request code 100.
     */
    private void openImagePicker(BaseQuickAdapter adapter, NewApprovalActivity newApprovalActivity, BaseViewHolder helper) {
        // 开始选择图片
        newApprovalActivity.setPendingAdapter(adapter, helper.getLayoutPosition());
        Matisse.from(((SupportActivity) mContext))
                .choose(MimeType.ofAll())
                .countable(true)
                .maxSelectable(9)
                .capture(false)
                .gridExpectedSize(400)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new GlideEngine())
                .forResult(100);
    }

    /**
     * Sets the title and required mark. tv_is_must is VISIBLE when isPlugChecked() is true and
     * GONE otherwise, so an optional field leaves no gap for it.
     */
    private void bindRequiredTitle(BaseViewHolder helper, ApprovalProcessControlItem item) {
        helper.setText(R.id.tv_name, item.getControl().getData().getTitle());
        helper.getView(R.id.tv_is_must).setVisibility(item.getControl().getData().isPlugChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Start and end labels come from startTime and endTime. The chosen start and end values are
     * set separately on tv_start_date and tv_end_date in bindPluginItem.
     */
    private void bindDateRange(BaseViewHolder helper, ApprovalProcessControlItem item) {
        helper.setText(R.id.tv_start_name, item.getControl().getData().getStartTime())
                .setText(R.id.tv_end_name, item.getControl().getData().getEndTime());
    }

    private void bindInputField(BaseViewHolder helper, ApprovalProcessControlItem item) {
        helper.setText(R.id.tv_name, item.getControl().getData().getTitle());
        EditText editText = helper.getView(R.id.et_content);
        // The hint comes from tips and the editable text from tipsValue, so an empty stored value
        // shows the prompt instead.
        editText.setHint(item.getControl().getData().getTips());
        bindTipsValueWatcher(editText, item);

        helper.getView(R.id.tv_is_must).setVisibility(item.getControl().getData().isPlugChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the item's stored tips value and replaces any watcher left from an earlier binding.
     */
    private void bindTipsValueWatcher(EditText editText, ApprovalProcessControlItem item) {
        // The tag under R.id.et_content holds the watcher from this view's previous binding.
        // Without removing it, the setText below would fire it and write this item's value into
        // whichever item the recycled view showed before.
        Object old = editText.getTag(R.id.et_content);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        // The old watcher is removed before this call and the new one is added after it. Filling
        // in the stored value therefore writes back into no item.
        editText.setText(item.getControl().getData().getTipsValue());
        TextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                item.getControl().getData().setTipsValue(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        // Stores the watcher on the view so that the next binding of this recycled EditText can
        // find and remove it.
        editText.setTag(R.id.et_content, watcher);
    }

    @Override
    public void onItemChildClick(BaseViewHolder holder, View view, int position) {

    }

    public void onPhotosPicked(Intent data, BaseQuickAdapter adapter, int layoutPosition) {
        // 根据选择结果刷新图片列表，并保存图片路径
        StringBuffer stringBuffer = new StringBuffer();
        // Each path becomes a type-0 tile and is appended with a trailing comma. For example,
        // picks a.jpg and b.jpg give a tipsValue of "a.jpg,b.jpg,", and no picks give an empty
        // string.
        List<String> result = Matisse.obtainPathResult(data);
        List<ApprovalImageItem> mList = new ArrayList<>();
        for (String imagePath : result) {
            ApprovalImageItem item = new ApprovalImageItem(0, new ImageBean(imagePath));
            mList.add(item);
            stringBuffer.append(imagePath + ",");
        }
        // The add tile is appended only while fewer than 9 photos are shown, which matches
        // maxSelectable(9). For example, 3 picks yield 4 tiles and 9 picks yield 9.
        if (result.size() < 9) {
            ApprovalImageItem i = new ApprovalImageItem(1, new ImageBean(R.drawable.ic_photo));
            mList.add(i);
        }
        // layoutPosition indexes this adapter's own data. It must be the picture field's row
        // position, such as the one recorded through setPendingAdapter, and the form list must not
        // have shifted since the pick began.
        ApprovalProcessControlItem approvalProcessControlItem = getData().get(layoutPosition);
        approvalProcessControlItem.getControl().getData().setTipsValue(stringBuffer.toString());

        // Replaces the grid's whole list with the new tiles. The previous photos are not kept, so
        // each pick overwrites the earlier selection.
        adapter.setNewData(mList);
        adapter.notifyDataSetChanged();
    }
}
