/*
 * Draws each phone record row: its date, the other party's name with a role prefix, and a payment
 * label. The prefix depends on the user type stored in Prefs: a lawyer sees the client name, and
 * anyone else sees the lawyer name. Implementing LoadMoreModule supplies the load-more module the
 * activity wires to paging.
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

public class MyPhoneAdapter extends BaseQuickAdapter<MyCounselModel, BaseViewHolder> implements LoadMoreModule
{
    public MyPhoneAdapter(List<MyCounselModel> list)
    {
        super(R.layout.item_counsel_record_phone, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCounselModel model)
    {
        helper.setText(R.id.time_view, model.getDte());
        if (AppConfig.isLawyer(Prefs.getUserType()))
        {
            helper.setText(R.id.name_view, String.format("客户：%s", model.getMem_nme()));
        } else
        {
            helper.setText(R.id.name_view, String.format("律师：%s", model.getLs_nme()));
        }

        // chk "0" is drawn as unpaid in red, and any other value, null included, as paid in blue.
        // Both branches set the color because recycled rows keep the last one.
        if (TextUtils.equals("0", model.getChk()))
        {
            helper.setText(R.id.state_view, "未支付");
            helper.setTextColor(R.id.state_view, Color.parseColor("#e74e4f"));
        } else
        {
            helper.setText(R.id.state_view, "已支付");
            helper.setTextColor(R.id.state_view, Color.parseColor("#5b91f5"));
        }
    }
}
