/*
 * Binds each MyFaqModel to an item_my_question row showing the title, state text, content and
 * date; LoadMoreModule provides the load-more support that MyFaqActivity uses.
 */
package me.master.lawyerdd.ui.myfaq;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class MyFaqAdapter extends BaseQuickAdapter<MyFaqModel, BaseViewHolder> implements LoadMoreModule {


    public MyFaqAdapter(List<MyFaqModel> data) {
        super(R.layout.item_my_question, data);
    }
   
    @Override
    protected void convert(BaseViewHolder holder, MyFaqModel entity) {
        holder.setText(R.id.title_view, entity.getTit());
        // The state is shown directly as the text from getSte_text, with no code mapping in this
        // adapter.
        holder.setText(R.id.state_view, entity.getSte_text());
        holder.setText(R.id.detail_view, entity.getCon());
        holder.setText(R.id.date_view, entity.getDte());
    }
    
}
