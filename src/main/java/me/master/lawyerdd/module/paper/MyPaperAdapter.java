/*
 * Binds each paper model into an item_my_paper row. The type code picks a label and a coloured
 * dot, and the title comes from the model. The second line shows the client's name to lawyers and
 * the lawyer's name to everyone else.
 */
package me.master.lawyerdd.module.paper;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.util.Prefs;

public class MyPaperAdapter extends BaseQuickAdapter<MyPaperModel, BaseViewHolder> {

    public MyPaperAdapter(@Nullable List<MyPaperModel> data) {
        super(R.layout.item_my_paper, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPaperModel item) {
        // Type codes are compared as strings; a value other than "1", "2" or "3", including null,
        // sets neither the label nor the dot.
        if (TextUtils.equals("1", item.getTye())) {
            // 文书修改
            helper.setText(R.id.type_view, "文书修改");
            helper.setBackgroundRes(R.id.type_image, R.drawable.dot_pink_8dp);
        } else if (TextUtils.equals("2", item.getTye())) {
            // 文书草拟
            helper.setText(R.id.type_view, "文书草拟");
            helper.setBackgroundRes(R.id.type_image, R.drawable.dot_red_8dp);
        } else if (TextUtils.equals("3", item.getTye())) {
            // 律师函
            helper.setText(R.id.type_view, "律师函");
            helper.setBackgroundRes(R.id.type_image, R.drawable.dot_blue_8dp);
        }

        helper.setText(R.id.title_view, item.getNme());
        // The role is read from preferences each time a row is bound.
        if (DDs.isLawyer(Prefs.getUserType())) {
            // 客户信息
            helper.setText(R.id.lawyer_view, String.format("客户：%s", item.getMem_nme()));
        } else {
            // 律师信息
            helper.setText(R.id.lawyer_view, String.format("律师：%s", item.getLs_nme()));
        }
    }
}
