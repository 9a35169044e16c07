/*
 * Turns each SetMealModel into an item_set_meal row showing its nme and its price passed through
 * DDs.formatPriceWith$, and marks the row's buy button as a child-click source.
 */
package me.master.lawyerdd.module.user;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;

public class SetMealAdapter extends BaseQuickAdapter<SetMealModel, BaseViewHolder> {
  public SetMealAdapter(@Nullable List<SetMealModel> data) {
    super(R.layout.item_set_meal, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, SetMealModel item) {
    helper.setText(R.id.name_view, item.getNme());
    helper.setText(R.id.price_view, DDs.formatPriceWith$(item.getPrice()));
    // BaseQuickAdapter routes taps on buy_view to the adapter's item-child click listener, which
    // the hosting screen must set.
    helper.addOnClickListener(R.id.buy_view);
  }
}
