/*
 * Fills a phone-record row from each MyCounselModel: the date, the other party's name, and a paid
 * or unpaid label coloured red or blue.
 */
package me.master.lawyerdd.module.counsel;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.util.Prefs;

public class MyPhoneAdapter extends BaseQuickAdapter<MyCounselModel, BaseViewHolder> {

  public MyPhoneAdapter(@Nullable List<MyCounselModel> data) {
    super(R.layout.item_counsel_record_phone, data);
  }

  @Override protected void convert(BaseViewHolder helper, MyCounselModel item) {
    helper.setText(R.id.time_view, item.getDte());
    // A lawyer sees the client's name (mem_nme) and anyone else sees the lawyer's name (ls_nme),
    // each after its own label.
    if (DDs.isLawyer(Prefs.getUserType())) {
      helper.setText(R.id.name_view, String.format("客户：%s", item.getMem_nme()));
    } else {
      helper.setText(R.id.name_view, String.format("律师：%s", item.getLs_nme()));
    }

    // Same rule as MyCounselModel.getPhoneStateText: only chk "0" is unpaid and shown red; null or
    // any other value is paid and shown blue.
    if (TextUtils.equals("0", item.getChk())) {
      helper.setText(R.id.state_view, "未支付");
      helper.setTextColor(R.id.state_view, Color.parseColor("#e74e4f"));
    } else {
      helper.setText(R.id.state_view, "已支付");
      helper.setTextColor(R.id.state_view, Color.parseColor("#5b91f5"));
    }
  }
}
