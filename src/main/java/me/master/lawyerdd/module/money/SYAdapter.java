/*
 * Shows each SYModel as an item_record_sy row, with its type text, date and price in three text
 * views.
 */
package me.master.lawyerdd.module.money;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class SYAdapter extends BaseQuickAdapter<SYModel, BaseViewHolder> {

  public SYAdapter(@Nullable List<SYModel> data) {
    super(R.layout.item_record_sy, data);
  }

  /**
   * Runs for each row as it is bound; the values are set exactly as the getters return them.
   */
  @Override protected void convert(BaseViewHolder helper, SYModel item) {
    helper.setText(R.id.title_view, item.getType_text());
    helper.setText(R.id.subtitle_view, item.getDte());
    helper.setText(R.id.point_view, item.getProducePrice());
  }
}
