/*
 * Binds each AnswerModel to an item_answer row showing the name, date, content and adoption state;
 * implementing LoadMoreModule gives the adapter a load-more module.
 */
package me.master.lawyerdd.ui.myfaq;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class AnswerAdapter extends BaseQuickAdapter<AnswerModel, BaseViewHolder> implements LoadMoreModule {


    public AnswerAdapter(List<AnswerModel> data) {
        super(R.layout.item_answer, data);
    }
   
    @Override
    protected void convert(BaseViewHolder holder, AnswerModel entity) {
        holder.setText(R.id.name_view, entity.getLs_nme());
        // setGone hides state_view when isAnswerAdopt returns true and shows it otherwise.
        holder.setGone(R.id.state_view, entity.isAnswerAdopt());
        holder.setText(R.id.date_view, entity.getDte());
        holder.setText(R.id.detail_view, entity.getCon());
    }
    
}
