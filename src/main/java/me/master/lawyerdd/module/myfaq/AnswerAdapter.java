/*
 * Fills item_answer rows from AnswerModel. convert copies the answerer's name, the date and the
 * content into text views, and uses isAnswerAdopt to set the state view's visibility.
 */
package me.master.lawyerdd.module.myfaq;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class AnswerAdapter extends BaseQuickAdapter<AnswerModel, BaseViewHolder> {

	public AnswerAdapter(@Nullable List<AnswerModel> data) {
		super(R.layout.item_answer, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, AnswerModel item) {
		holder.setText(R.id.name_view, item.getLs_nme());
		// The boolean passed to setGone decides whether the state view is shown or gone. It is
		// true only when ste is exactly "2".
		holder.setGone(R.id.state_view, item.isAnswerAdopt());
		holder.setText(R.id.date_view, item.getDte());
		holder.setText(R.id.detail_view, item.getCon());
	}
}
