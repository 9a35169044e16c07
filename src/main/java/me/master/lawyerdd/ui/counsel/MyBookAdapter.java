/*
 * Fills one row of the booking record list from a MyCounselModel: time, counterpart name, meeting
 * time and state text, with the state text coloured by its raw code. LoadMoreModule lets the list
 * page in further records.
 */
package me.master.lawyerdd.ui.counsel;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.utils.Prefs;

public class MyBookAdapter extends BaseQuickAdapter<MyCounselModel, BaseViewHolder> implements LoadMoreModule {
  public MyBookAdapter(List<MyCounselModel> data) {
    super(R.layout.item_counsel_record_book, data);
  }


  @Override
  protected void convert(BaseViewHolder helper, MyCounselModel item) {
    helper.setText(R.id.time_view, item.getDte());
    // A lawyer sees the client's name, while any other user type sees the lawyer's name.
    if (AppConfig.isLawyer(Prefs.getUserType())) {
      helper.setText(R.id.lawyer_view, String.format("客户：%s", item.getMem_nme()));
    } else {
      helper.setText(R.id.lawyer_view, String.format("律师：%s", item.getLs_nme()));
    }
    helper.setText(R.id.date_view, item.getMeet_time());
    helper.setText(R.id.state_view, item.getSte_sm());
    // Colour is picked from the raw state code: "2" gives red, "7" or "8" gives blue, and anything
    // else gives grey, including null, since TextUtils.equals accepts null.
    if (TextUtils.equals("2", item.getSte())) {
      // 拒绝
      helper.setTextColor(R.id.state_view, Color.parseColor("#e74e4f"));
    } else if (TextUtils.equals("7", item.getSte())) {
      // 已完成
      helper.setTextColor(R.id.state_view, Color.parseColor("#5b91f5"));
    } else if (TextUtils.equals("8", item.getSte())) {
      // 已完成
      helper.setTextColor(R.id.state_view, Color.parseColor("#5b91f5"));
    } else {
      helper.setTextColor(R.id.state_view, Color.parseColor("#666666"));
    }
  }
}
