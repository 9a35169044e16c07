/*
 * Binds each MyPaperEditModel round of a document's editing history. A row shows the request
 * title, detail and time, an optional lawyer audio clip and file, and an optional client reply
 * made of text, audio, file and reply time. Four child views are registered so their taps reach
 * the adapter's child-click listener. Playback state is read from each item's isLawyerPlay and
 * isPlay flags on every bind, so after changing a flag the row must be rebound before its audio
 * icon changes.
 */
package me.master.lawyerdd.ui.paper.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.ui.paper.model.MyPaperEditModel;
import me.master.lawyerdd.widget.avloading.AVLoadingIndicatorView;

public class MyPaperEditAdapter extends BaseQuickAdapter<MyPaperEditModel, BaseViewHolder> {

    public MyPaperEditAdapter(@Nullable List<MyPaperEditModel> data) {
        super(R.layout.item_paper_edit, data);
        addChildClickViewIds(R.id.laywer_audio_download_view);
        addChildClickViewIds(R.id.file_download_view);
        addChildClickViewIds(R.id.audio_download_view);
        addChildClickViewIds(R.id.file_name_reply);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MyPaperEditModel item) {

        holder.setText(R.id.title_view, item.getNme());
        holder.setText(R.id.detail_view, item.getYq());
        holder.setText(R.id.time_view, item.getDte());

        // Rows are recycled, so each branch sets visibility explicitly. Without the else branch, a
        // row would keep the previous row's state.
        if (StringUtils.isEmpty(item.ls_chat)) {
            holder.setGone(R.id.laywer_audio_group, true);
        } else {
            holder.setGone(R.id.laywer_audio_group, false);
        }
        // Visibility depends on getFle(), while the shown name comes from the separate fle_nme
        // field.
        if (!StringUtils.isEmpty(item.getFle())) {
            holder.setGone(R.id.file_group, false);
            holder.setText(R.id.file_name_view, item.fle_nme);
        } else {
            holder.setGone(R.id.file_group, true);
        }

        //客户回复文件
        if (StringUtils.isEmpty(item.getCon()) && StringUtils.isEmpty(item.getChat()) && StringUtils.isEmpty(item.getFle2())) {
            // When reply text, audio and file are all absent, the whole reply group is hidden;
            // otherwise each part shows only if it has content.
            holder.setGone(R.id.user_reply_group, true);
        } else {

            holder.setGone(R.id.user_reply_group, false);
            holder.setGone(R.id.file_group_reply, StringUtils.isEmpty(item.getFle2()));
            holder.setGone(R.id.audio_group, StringUtils.isEmpty(item.getChat()));
            if (StringUtils.isEmpty(item.getCon())) {
                holder.setGone(R.id.user_reply_view, true);
            } else {
                holder.setGone(R.id.user_reply_view, false);
                holder.setText(R.id.user_reply_view, "我的回复:" + item.getCon());
            }

            // This block runs after the one above and decides the final state of user_reply_view.
            // Example: with no reply text but a reply time, the view is shown again with only the
            // 我的回复: prefix, next to the time.
            if (StringUtils.isEmpty(item.getCon()) && StringUtils.isEmpty(item.mem_reply_time)) {
                holder.setGone(R.id.user_reply_view, true);
                holder.setGone(R.id.my_time_view, true);
            } else {
                holder.setGone(R.id.user_reply_view, false);
                holder.setGone(R.id.my_time_view, false);
                if (StringUtils.isEmpty(item.getCon())) {
                    holder.setText(R.id.user_reply_view, "我的回复:" );
                } else {
                    holder.setText(R.id.user_reply_view, "我的回复:" + item.getCon());
                }
                if (!StringUtils.isEmpty(item.mem_reply_time)) {
                    holder.setText(R.id.my_time_view, item.mem_reply_time);
                } else {
                    // Here the reply text is present but the time is empty. Setting "" clears any
                    // timestamp a recycled view still holds from another row.
                    holder.setText(R.id.my_time_view, "");
                }
            }
        }


        AVLoadingIndicatorView av_audio_top_left = (AVLoadingIndicatorView) holder.getView(R.id.av_audio_top_left);
        AppCompatImageView iv_audio_top_left = (AppCompatImageView) holder.getView(R.id.iv_audio_top_left);
        // INVISIBLE rather than GONE keeps the space of both views, so toggling playback does not
        // shift the layout. Exactly one view of the pair is visible at a time.
        if (item.isLawyerPlay) {
            av_audio_top_left.setVisibility(View.VISIBLE);
            iv_audio_top_left.setVisibility(View.INVISIBLE);
        } else {
            av_audio_top_left.setVisibility(View.INVISIBLE);
            iv_audio_top_left.setVisibility(View.VISIBLE);
        }

        // The same icon swap applies to the client's reply audio, driven by isPlay instead of
        // isLawyerPlay.
        AVLoadingIndicatorView av_audio_left = (AVLoadingIndicatorView) holder.getView(R.id.av_audio_left);
        AppCompatImageView iv_audio_left = (AppCompatImageView) holder.getView(R.id.iv_audio_left);
        if (item.isPlay) {
            av_audio_left.setVisibility(View.VISIBLE);
            iv_audio_left.setVisibility(View.INVISIBLE);
        } else {
            av_audio_left.setVisibility(View.INVISIBLE);
            iv_audio_left.setVisibility(View.VISIBLE);
        }
    }
}
