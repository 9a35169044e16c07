/*
 * Fills one row of the online Q&A record list per MyChatDetailModel with its start time, the other
 * party's name and a colored payment state.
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

/**
 * 记录-在线问答
 */
public class MyChatAdapter extends BaseQuickAdapter<MyChatDetailModel, BaseViewHolder> {

    public MyChatAdapter(@Nullable List<MyChatDetailModel> data) {
        super(R.layout.item_counsel_record_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyChatDetailModel item) {
        helper.setText(R.id.time_view, item.getStartTime());
        // Lawyers see the client's name; any other user type sees the lawyer's name.
        if (DDs.isLawyer(Prefs.getUserType())) {
            helper.setText(R.id.name_view, String.format("客户：%s", item.getMem_nme()));
        } else {
            helper.setText(R.id.name_view, String.format("律师：%s", item.getLs_nme()));
        }
        // ste is checked before chk: ste "0" shows in-session whatever chk holds, so ste "1" with
        // chk "0" reads unpaid and any other pair reads paid.
        if (TextUtils.equals("0", item.getSte())) {
            helper.setText(R.id.state_view, "会话中");
            helper.setTextColor(R.id.state_view, Color.parseColor("#ffa726"));
        } else if (TextUtils.equals("0", item.getChk())) {
            helper.setText(R.id.state_view, "未支付");
            helper.setTextColor(R.id.state_view, Color.parseColor("#e74e4f"));
        } else {
            helper.setText(R.id.state_view, "已支付");
            helper.setTextColor(R.id.state_view, Color.parseColor("#5b91f5"));
        }
    }

}
