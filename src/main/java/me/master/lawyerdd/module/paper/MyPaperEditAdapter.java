/*
 * Fills each item_paper_edit row from a MyPaperEditModel. Each row shows its file, audio and reply
 * sections only when the matching field is non-empty. It also registers two download buttons, so
 * their clicks reach the adapter's item-child-click listener together with the row position.
 */
package me.master.lawyerdd.module.paper;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

/**
 * 文书修改记录适配器
 */

public class MyPaperEditAdapter extends BaseQuickAdapter<MyPaperEditModel, BaseViewHolder> {

    public MyPaperEditAdapter(@Nullable List<MyPaperEditModel> data) {
        super(R.layout.item_paper_edit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPaperEditModel item) {
        helper.setText(R.id.title_view, item.getNme());
        helper.setText(R.id.detail_view, item.getYq());

        // setGone takes a visible flag: false hides the view with GONE and true shows it.
        // TextUtils.isEmpty treats null and "" the same, so both hide the section.
        if (TextUtils.isEmpty(item.getFle())) {
            helper.setGone(R.id.file_group, false);
        } else {
            helper.setGone(R.id.file_group, true);
            // The section is chosen by fle, but the label shows ws_tit. A row with fle set and
            // ws_tit null shows an empty name.
            helper.setText(R.id.file_name_view, item.getWs_tit());
        }

        if (TextUtils.isEmpty(item.getChat())) {
            helper.setGone(R.id.audio_group, false);
        } else {
            helper.setGone(R.id.audio_group, true);
        }

        if (TextUtils.isEmpty(item.getCon())) {
            helper.setGone(R.id.user_reply_group, false);
        } else {
            helper.setGone(R.id.user_reply_group, true);
            helper.setText(R.id.user_reply_view, item.getCon());
        }

        // These ids sit inside the file and audio groups. They stay registered even when their
        // group is hidden.
        helper.addOnClickListener(R.id.file_download_view);
        helper.addOnClickListener(R.id.audio_download_view);
    }
}
