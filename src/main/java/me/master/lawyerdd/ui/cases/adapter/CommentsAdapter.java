/*
 * Lists the replies under one case progress entry as the author's name, a colon and the reply
 * text; CasesProgressAdapter creates one per entry and handles its item clicks.
 */
package me.master.lawyerdd.ui.cases.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.data.CaseCommentData;

/***
 *回复列表
 */
public class CommentsAdapter extends BaseQuickAdapter<CaseCommentData, BaseViewHolder> implements LoadMoreModule {


    public CommentsAdapter(List<CaseCommentData> data) {
        super(R.layout.item_case_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseCommentData item) {
        // The colon is appended to the name, so a null name shows as null followed by the colon.
        holder.setText(R.id.tv_name, item.name + ":");
        holder.setText(R.id.tv_content, item.con);
    }
}
