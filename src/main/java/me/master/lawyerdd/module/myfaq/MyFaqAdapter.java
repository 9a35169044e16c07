/*
 * Fills item_my_question rows from MyFaqModel by copying the title, state text, content and date
 * into four text views. The list passed to the constructor becomes the adapter's data, which
 * MyFaqActivity later replaces on refresh or extends on load-more.
 */
package me.master.lawyerdd.module.myfaq;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class MyFaqAdapter extends BaseQuickAdapter<MyFaqModel, BaseViewHolder> {

	public MyFaqAdapter(@Nullable List<MyFaqModel> data) {
		super(R.layout.item_my_question, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, MyFaqModel item) {
		holder.setText(R.id.title_view, item.getTit());
		// The state is shown as the text supplied in the model, not derived from a code the way
		// AnswerModel does it.
		holder.setText(R.id.state_view, item.getSte_text());
		holder.setText(R.id.detail_view, item.getCon());
		holder.setText(R.id.date_view, item.getDte());
	}
}
