/*
 * Binds each CommentData to an item_comment row in a list that supports load more, choosing one of
 * two layouts per row. When userName2 is blank or the literal "无", the row shows the commenter's
 * avatar, name and text. Otherwise the header shows the second user's avatar and name, and the
 * secondary block shows the commenter's name and text.
 */
package me.master.lawyerdd.ui.news;

import android.text.TextUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.data.CommentData;
import me.master.lawyerdd.http.glide.GlideApp;

public class CommentsAdapter extends BaseQuickAdapter<CommentData, BaseViewHolder> implements LoadMoreModule {

    public CommentsAdapter(List<CommentData> transactionRecords) {
        super(R.layout.item_comment, transactionRecords);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentData item) {
        holder.setText(R.id.tv_time, item.date);

        // Both branches set the visibility of tv_content and layout_content_2 because holders are
        // recycled. A row reused from the other branch would otherwise keep the wrong block
        // visible.
        if (TextUtils.isEmpty(item.userName2) || item.userName2.equals("无")) {
            CircleImageView headerView = holder.getView(R.id.cv_header);
            GlideApp.with(getContext()).load(item.userPhoto)
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.default_avatar)
                            .error(R.drawable.default_avatar)).into(headerView);
            holder.setText(R.id.tv_name, item.userName);
            holder.setGone(R.id.layout_content_2, true);
            holder.setGone(R.id.tv_content, false);
            holder.setText(R.id.tv_content, item.content);
        } else {
            CircleImageView headerView = holder.getView(R.id.cv_header);
            GlideApp.with(getContext()).load(item.userPhoto2)
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.default_avatar)
                            .error(R.drawable.default_avatar)).into(headerView);
            holder.setText(R.id.tv_name, item.userName2);

            holder.setGone(R.id.layout_content_2, false);
            holder.setGone(R.id.tv_content, true);
            // For userName "Li" and content "ok", tv_name_2 reads "Li: " and tv_content_2 reads
            // "ok".
            holder.setText(R.id.tv_name_2, String.format("%s%s", item.userName, ": "));
            holder.setText(R.id.tv_content_2, item.content);
        }
    }
}
