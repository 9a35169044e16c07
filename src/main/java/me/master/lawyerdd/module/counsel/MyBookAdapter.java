/*
 * Fills each row of a list of counsel bookings from MyCounselModel items using the
 * item_counsel_record_book layout. convert sets the time, the meeting time and the status text. It
 * names the client when the stored user type is a lawyer and names the lawyer otherwise, then
 * colours the status text by its code.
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

public class MyBookAdapter extends BaseQuickAdapter<MyCounselModel, BaseViewHolder> {

    public MyBookAdapter(@Nullable List<MyCounselModel> data) {
        super(R.layout.item_counsel_record_book, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCounselModel item) {
        helper.setText(R.id.time_view, item.getDte());
        // Reads the user type from preferences each time a row is bound, so a change shows on the
        // next rebind.
        if (DDs.isLawyer(Prefs.getUserType())) {
            helper.setText(R.id.lawyer_view, String.format("客户：%s", item.getMem_nme()));
        } else {
            helper.setText(R.id.lawyer_view, String.format("律师：%s", item.getLs_nme()));
        }
        helper.setText(R.id.date_view, item.getMeet_time());
        helper.setText(R.id.state_view, item.getSte_sm());

        // Code "2" gets its own colour, while "7" and "8" share one. Any other code, including
        // null, falls back to grey, since TextUtils.equals accepts null.
        if (TextUtils.equals("2", item.getSte())) {
            helper.setTextColor(R.id.state_view, Color.parseColor("#e74e4f"));
        } else if (TextUtils.equals("7", item.getSte())) {
            helper.setTextColor(R.id.state_view, Color.parseColor("#5b91f5"));
        } else if (TextUtils.equals("8", item.getSte())) {
            helper.setTextColor(R.id.state_view, Color.parseColor("#5b91f5"));
        } else {
            helper.setTextColor(R.id.state_view, Color.parseColor("#666666"));
        }
    }
}
