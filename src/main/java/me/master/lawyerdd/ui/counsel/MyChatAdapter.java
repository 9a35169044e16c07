/*
 * Fills each row of a list of chat session records with the start time, the other party's name and
 * a colored payment state. Implementing LoadMoreModule turns on the adapter's load-more support
 * for paged lists.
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

public class MyChatAdapter extends BaseQuickAdapter<MyChatDetailModel, BaseViewHolder>
        implements LoadMoreModule {

    public MyChatAdapter(List<MyChatDetailModel> list) {
        super(R.layout.item_counsel_record_chat, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyChatDetailModel model) {
        holder.setText(R.id.time_view, model.getStartTime());
        // The stored user type is read again on every row bind. A lawyer sees the customer's name,
        // and any other user sees the lawyer's name.
        if (AppConfig.isLawyer(Prefs.getUserType())) {
            holder.setText(R.id.name_view, String.format("客户：%s", model.getMem_nme()));
        } else {
            holder.setText(R.id.name_view, String.format("律师：%s", model.getLs_nme()));
        }
        // Session state wins over payment: ste "0" shows in session (orange) whatever chk is.
        // Otherwise chk "0" shows unpaid (red), and any other chk, including null, shows paid
        // (blue). For example, ste "1" with chk null shows paid.
        if (TextUtils.equals("0", model.getSte())) {
            holder.setText(R.id.state_view, "会话中");
            holder.setTextColor(R.id.state_view, Color.parseColor("#ffa726"));
        } else {
            if (TextUtils.equals("0", model.getChk())) {
                holder.setText(R.id.state_view, "未支付");
                holder.setTextColor(R.id.state_view, Color.parseColor("#e74e4f"));
            } else {
                holder.setText(R.id.state_view, "已支付");
                holder.setTextColor(R.id.state_view, Color.parseColor("#5b91f5"));
            }
        }
    }
}
