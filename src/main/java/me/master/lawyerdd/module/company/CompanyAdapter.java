/*
 * Shows a list of SelectedModel items with the item_company_business layout, writing each item's
 * text into its item_view and copying the item's isSelected flag onto the view's selected state,
 * so the layout's selected styling follows the model.
 */
package me.master.lawyerdd.module.company;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class CompanyAdapter extends BaseQuickAdapter<SelectedModel, BaseViewHolder> {

  public CompanyAdapter(@Nullable List<SelectedModel> data) {
    super(R.layout.item_company_business, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, SelectedModel item) {
    TextView textView = helper.getView(R.id.item_view);
    textView.setText(item.getText());
    textView.setSelected(item.isSelected());
  }
}
