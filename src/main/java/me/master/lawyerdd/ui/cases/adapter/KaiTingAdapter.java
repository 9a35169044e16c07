/*
 * Lists court-session records for a case, showing the court, time, judge name and phone, address
 * and an uploaded-by line on each row; only the first row is bound with its text views enabled.
 */
package me.master.lawyerdd.ui.cases.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.data.CaseSetKaiModel;

public class KaiTingAdapter extends BaseQuickAdapter<CaseSetKaiModel, BaseViewHolder> implements LoadMoreModule {
    public KaiTingAdapter(List<CaseSetKaiModel> data) {
        super(R.layout.item_case_kaiting, data);
        // Taps on each row's file link go to the owner's child-click listener with the row
        // position.
        addChildClickViewIds(R.id.tv_show_kaiting_file);
    }


    @Override
    protected void convert(BaseViewHolder holder, CaseSetKaiModel item) {
        // getItemPosition finds the item's index in the adapter data, so only the row at index 0
        // has these six views enabled and every later row is bound disabled.
        holder.setEnabled(R.id.tv_info, getItemPosition(item) == 0);
        holder.setEnabled(R.id.tv_date, getItemPosition(item) == 0);
        holder.setEnabled(R.id.tv_name, getItemPosition(item) == 0);
        holder.setEnabled(R.id.tv_phone, getItemPosition(item) == 0);
        holder.setEnabled(R.id.tv_address, getItemPosition(item) == 0);
        holder.setEnabled(R.id.tv_hint, getItemPosition(item) == 0);

        holder.setText(R.id.tv_info, item.court_name);
        holder.setText(R.id.tv_date, item.time);
        holder.setText(R.id.tv_name, item.judge_name);
        holder.setText(R.id.tv_phone, item.judge_phone);
        holder.setText(R.id.tv_address, item.adress);
        // The hint joins uid_name and creat_time into one sentence, so uploader A and time T give
        // 该信息由A上传于T.
        holder.setText(R.id.tv_hint, "该信息由" + item.uid_name + "上传于" + item.creat_time);
    }
}
