/*
 * Shows the files chosen for upload by name only, starting from an empty list, and passes taps on
 * each row's delete icon to the owner's child-click listener.
 */
package me.master.lawyerdd.ui.cases.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.data.CaseFileModel;

public class LocalFilesAdapter extends BaseQuickAdapter<CaseFileModel, BaseViewHolder> {
    public LocalFilesAdapter() {
        super(R.layout.item_case_upload_file, new ArrayList<>());
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseFileModel item) {
        helper.setText(R.id.tv_file_name, item.file_name);
    }
}
