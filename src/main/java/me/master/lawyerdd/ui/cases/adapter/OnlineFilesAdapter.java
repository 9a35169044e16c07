/*
 * Shows each CaseFileModel as a row with only its file name, starting empty; ContactListAdapter
 * fills one per entry and opens tapped files according to their file_type.
 */
package me.master.lawyerdd.ui.cases.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.data.CaseFileModel;

public class OnlineFilesAdapter extends BaseQuickAdapter<CaseFileModel, BaseViewHolder> {

    public OnlineFilesAdapter() {
        super(R.layout.item_case_file, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseFileModel item) {
        helper.setText(R.id.tv_file_name, item.file_name);
    }
}
