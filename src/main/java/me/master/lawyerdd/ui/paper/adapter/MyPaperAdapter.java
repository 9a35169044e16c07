/*
 * Binds MyPaperModel rows for a paged list. Each row gets a coloured dot and label from its type
 * code, a title, a counterpart name chosen by the current user's role, an unread badge and a date.
 * Implementing LoadMoreModule lets the adapter library attach its load-more support to this
 * adapter.
 */
package me.master.lawyerdd.ui.paper.adapter;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.ui.paper.model.MyPaperModel;
import me.master.lawyerdd.utils.Prefs;

public class MyPaperAdapter extends BaseQuickAdapter<MyPaperModel, BaseViewHolder> implements LoadMoreModule {

    public MyPaperAdapter(@Nullable List<MyPaperModel> data) {
        super(R.layout.item_my_paper, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MyPaperModel item) {
        //文书类型【1:文书审核;2:文书草拟;3:律师函】
        String type = "";
        // Codes other than "1", "2" and "3" leave the label empty and set no dot background.
        // TextUtils.equals also accepts a null code without throwing.
        if (TextUtils.equals("1", item.getTye())) {
            holder.setBackgroundResource(R.id.type_image, R.drawable.dot_pink_8dp);
            type = "文书审核";
        } else if (TextUtils.equals("2", item.getTye())) {
            holder.setBackgroundResource(R.id.type_image, R.drawable.dot_red_8dp);
            type = "文书草拟";
        } else if (TextUtils.equals("3", item.getTye())) {
            holder.setBackgroundResource(R.id.type_image, R.drawable.dot_blue_8dp);
            type = "律师函";
        }
        // A non-empty check text is appended in parentheses, so code "2" with check text "X" shows
        // 文书草拟(X).
        type += StringUtils.isEmpty(item.getChkTxt()) ? "" : "(" + item.getChkTxt() + ")";
        holder.setText(R.id.type_view, type);
        holder.setText(R.id.title_view, item.getNme());

        // The role is read from preferences on every bind. A lawyer sees the client's name; any
        // other user type sees the lawyer's name.
        if (AppConfig.isLawyer(Prefs.getUserType())) {
            //律师端查看客户信息
            holder.setText(R.id.lawyer_view, String.format("客户：%s", item.getMem_nme()));
        } else {
            //客户端查看律师信息
            holder.setText(R.id.lawyer_view, String.format("律师：%s", item.getLs_nme()));
        }
        // The badge is hidden for an empty count or exactly "0"; any other string, such as "3", is
        // shown as it is.
        if (StringUtils.isEmpty(item.un_read) || item.un_read.equals("0")) {
            holder.setGone(R.id.number_view, true);
        } else {
            holder.setGone(R.id.number_view, false);
            holder.setText(R.id.number_view, item.un_read);
        }
        if (!StringUtils.isEmpty(item.dte)) {
            holder.setGone(R.id.time_view, false);
            holder.setText(R.id.time_view, item.dte);
        } else {
            holder.setGone(R.id.time_view, true);
        }

    }
}
