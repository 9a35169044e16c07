/*
 * Binds each LawyerModel row into the item_lawyer layout: name, position, region and company text,
 * an online or offline badge, a circular avatar, and a nested wrapping list of label chips.
 * BaseQuickAdapter calls convert once for every row it binds, and LoadMoreModule lets the hosting
 * list request further pages.
 */
package me.master.lawyerdd.ui.lawyer;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.glide.GlideApp;

public class LawyerAdapter extends BaseQuickAdapter<LawyerModel, BaseViewHolder> implements LoadMoreModule {
    public LawyerAdapter(List<LawyerModel> data) {
        super(R.layout.item_lawyer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerModel item) {
        helper.setText(R.id.username_view, item.getNme());
        helper.setText(R.id.practice_view, item.getPosition());
        helper.setText(R.id.area_view, item.getRegion());
        helper.setText(R.id.company_view, item.getCompany());
        // Only the exact string "0" counts as offline; any other value, including null, shows the
        // online text and icon, because TextUtils.equals compares null without throwing.
        if (TextUtils.equals("0", item.getIsline())) {
            helper.setText(R.id.online_text, "离线");
            helper.setBackgroundResource(R.id.online_icon, R.drawable.lawyer_offline_ic);
        } else {
            helper.setText(R.id.online_text, "在线");
            helper.setBackgroundResource(R.id.online_icon, R.drawable.lawyer_icon_online);
        }

        // The avatar is cropped to a circle, and the same default drawable is shown while loading
        // and when loading fails, so an empty or bad photo URL still leaves a picture.
        GlideApp.with(getContext())
                .load(item.getPhoto())
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.user_account_avatar)
                        .error(R.drawable.user_account_avatar))
                .into((ImageView) helper.getView(R.id.avatar_view));

        // A null or empty label list hides the group. The else branch must un-hide it explicitly,
        // because view holders are reused and a row that hid the group earlier would otherwise
        // stay hidden.
        if (item.getLabel() == null || item.getLabel().size() == 0) {
            helper.setGone(R.id.label_group, true);
        } else {
            helper.setGone(R.id.label_group, false);
            final RecyclerView recyclerView = helper.getView(R.id.label_group);
            // A new flexbox manager and label adapter are created on every bind. Chips flow left
            // to right in rows and wrap when a row is full.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setJustifyContent(JustifyContent.FLEX_START);
            recyclerView.setLayoutManager(manager);

            LawyerLabelAdapter labelAdapter = new LawyerLabelAdapter(item.getLabel());
            // Load-more is switched off so the nested label list never asks for another page.
            labelAdapter.getLoadMoreModule().setEnableLoadMore(false);
            recyclerView.setAdapter(labelAdapter);
        }
    }
}
