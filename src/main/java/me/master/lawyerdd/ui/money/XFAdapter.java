/*
 * Fills each row of item_record_xf with an XFModel's type text, date and consumed price. The price
 * is styled according to whether AppConfig.isFreeOrder accepts the item's pay type. Implementing
 * LoadMoreModule gives the adapter the load-more module that the record screen pages with.
 */
package me.master.lawyerdd.ui.money;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;

public class XFAdapter extends BaseQuickAdapter<XFModel, BaseViewHolder> implements LoadMoreModule {

  public XFAdapter(List<XFModel> lst) {
    super(R.layout.item_record_xf, lst);
  }

  @Override
  protected void convert(@NotNull BaseViewHolder helper, XFModel item) {
    helper.setText(R.id.title_view, item.getType_text());
    helper.setText(R.id.subtitle_view, item.getDte());
    helper.setText(R.id.point_view, item.getConsumePrice());
    // 免单订单的金额显示为红色删除线
    if (AppConfig.isFreeOrder(item.getPay_type())) {
      TextView view = helper.getView(R.id.point_view);
      view.setTextColor(Color.RED);
      // Both branches set the colour and the flag explicitly, because rows are reused. OR sets the
      // strike-through bit here, and AND with its complement below clears it, leaving the other
      // paint flags unchanged.
      view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    } else {
      TextView view = helper.getView(R.id.point_view);
      view.setTextColor(getContext().getResources().getColor(R.color.appTextPrimary));
      view.setPaintFlags(view.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
    }
  }
}
