/*
 * Shows a list of agreement entries, one text row per CaseAgreePeopleModel, giving the person's
 * name followed by the confirmation time; CasesProgressAdapter fills it through setNewInstance.
 */
package me.master.lawyerdd.ui.cases.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.data.CaseAgreePeopleModel;

/***
 * 同意名单
 */
public class AgreePeopleAdapter extends BaseQuickAdapter<CaseAgreePeopleModel, BaseViewHolder> {

    public AgreePeopleAdapter() {
        // Starts with an empty ArrayList so the rows can be supplied later with setNewInstance.
        super(R.layout.item_case_people_agree_txt, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseAgreePeopleModel item) {
        // Joins name, the literal 确认于 and creat_time into one string, so a null field shows as the
        // text null.
        holder.setText(R.id.tv_name, item.name + "确认于" + item.creat_time);
    }
}
