/*
 * Binds case types to radio buttons for filtering, taking each button's label and checked state
 * from the model so the selection is kept in the data rather than in the views.
 */
package me.master.lawyerdd.ui.cases.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeRadioButton;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.data.CaseTypeModel;

/***
 *案件筛选
 */
public class CaseFilterAdapter extends BaseQuickAdapter<CaseTypeModel, BaseViewHolder> {
    public CaseFilterAdapter(List<CaseTypeModel> data) {
        super(R.layout.item_case_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseTypeModel item) {
        holder.setText(R.id.rb_1, item.name);
        ShapeRadioButton rb_1 = holder.getView(R.id.rb_1);
        // Checked state is set on every bind because a recycled row would otherwise keep the
        // previous item's state.
        rb_1.setChecked(item.isChecked);
    }
}
