/*
 * Binds case reminders to list rows and, when a reminder has receivers, to a nested five-column
 * grid of them. A reminder with an empty send_id is drawn with the signed-in user's avatar and
 * name from Prefs and no role tag. Any other reminder shows the sender's photo, the sender's name
 * and a tag chosen from send_type. Implementing LoadMoreModule lets the owning screen page the
 * list through getLoadMoreModule.
 */
package me.master.lawyerdd.ui.cases.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.common.util.string.StringUtil;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.data.CaseReceiveModel;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.utils.Prefs;

public class RemindsAdapter extends BaseQuickAdapter<CaseReceiveModel, BaseViewHolder> implements LoadMoreModule {
    public RemindsAdapter() {
        super(R.layout.item_case_notice_receive);

    }

    @Override
    protected void convert(BaseViewHolder holder, CaseReceiveModel item) {

        // An empty send_id draws the row as the current user's, with the stored avatar and name.
        // Both branches set tv_time, tv_info and tv_chongfu, so a recycled row never keeps text
        // from another reminder.
        if (StringUtil.isEmpty(item.send_id)) {
            GlideApp.with(getContext())
                    .load(Prefs.getUserAvatar())
                    .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                    .into((ImageView) holder.getView(R.id.iv_avatar));
            holder.setText(R.id.tv_name, Prefs.getUsername());
            holder.setText(R.id.tv_time, item.creat_time);
            holder.setText(R.id.tv_info, item.con);
            // A missing repeat_date and the value "0" both show the not-set text. Any other value
            // is appended as it is, e.g. "3" gives "重复时间：3".
            if (StringUtils.isEmpty(item.repeat_date) || item.repeat_date.equals("0")) {
                holder.setText(R.id.tv_chongfu, "重复时间：未设置");
            } else {
                holder.setText(R.id.tv_chongfu, "重复时间：" + item.repeat_date);
            }
            // setVisible(false) keeps the tag's space. The sender branch turns the tag back on
            // first, so a recycled row switches between the two layouts without a stale state.
            holder.setVisible(R.id.iv_tag, false);
        } else {
            holder.setVisible(R.id.iv_tag, true);
            GlideApp.with(getContext())
                    .load(item.send_photo)
                    .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                    .into((ImageView) holder.getView(R.id.iv_avatar));
            holder.setText(R.id.tv_name, item.send_name);
            holder.setText(R.id.tv_time, item.creat_time);
            holder.setText(R.id.tv_info, item.con);
            if (StringUtils.isEmpty(item.repeat_date) || item.repeat_date.equals("0")) {
                holder.setText(R.id.tv_chongfu, "重复时间：未设置");
            } else {
                holder.setText(R.id.tv_chongfu, "重复时间：" + item.repeat_date);
            }
            ImageView ivTag = holder.getView(R.id.iv_tag);
            // Uses the same code-to-image mapping as the participant rows: 4 and 6 share an image,
            // and unknown codes leave the tag invisible.
            switch (item.send_type) {
                case "1":
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.drawable.img_case_user_kehu);
                    break;
                case "2":
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.drawable.img_case_user_hesuan);
                    break;
                case "3":
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.drawable.img_case_user_zhuli);
                    break;
                case "4":
                case "6":
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.drawable.img_case_user_banan);
                    break;
                case "5":
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.drawable.img_case_user_tag_shichang);
                    break;
                default:
                    ivTag.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        // Null and empty receiver lists both collapse the grid, its hint and the spacer view with
        // GONE, so the row shrinks. The else branch must show all three again for recycled rows.
        if (item.receive_list == null || item.receive_list.isEmpty()) {
            holder.setGone(R.id.recycler_view, true);
            holder.setGone(R.id.tv_my_hint_peo, true);
            holder.setGone(R.id.view_place, true);
        } else {
            holder.setGone(R.id.recycler_view, false);
            holder.setGone(R.id.tv_my_hint_peo, false);
            holder.setGone(R.id.view_place, false);

            // A fresh GridLayoutManager and PersonAdapter are created on every bind. Each row's
            // grid therefore holds only this item's receive_list, with five receivers per grid
            // line.
            RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            PersonAdapter peopleAdapter = new PersonAdapter();
            recyclerView.setAdapter(peopleAdapter);
            peopleAdapter.setNewInstance(item.receive_list);
        }
    }
}
