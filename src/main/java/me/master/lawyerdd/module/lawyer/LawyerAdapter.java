/*
 * Binds one LawyerModel into an item_lawyer row. Text fields are copied straight from the model
 * and the online indicator is picked from the isline value. The avatar is loaded through Glide,
 * and the labels go into a nested RecyclerView laid out with Flexbox so they wrap across lines.
 */
package me.master.lawyerdd.module.lawyer;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

import me.master.lawyerdd.R;

public class LawyerAdapter extends BaseQuickAdapter<LawyerModel, BaseViewHolder> {

    public LawyerAdapter(@Nullable List<LawyerModel> data) {
        super(R.layout.item_lawyer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerModel item) {
        helper.setText(R.id.username_view, item.getNme());
        helper.setText(R.id.work_age_view, item.getWork_num());
        helper.setText(R.id.practice_view, item.getPosition());
        helper.setText(R.id.area_view, item.getRegion());
        helper.setText(R.id.company_view, item.getCompany());

        // Only the exact string "0" counts as offline. TextUtils.equals accepts null, so a null or
        // any other value falls through to the online label and icon.
        if (TextUtils.equals("0", item.getIsline())) {
            helper.setText(R.id.online_text, "离线");
            helper.setBackgroundRes(R.id.online_icon, R.drawable.lawyer_offline_ic);
        } else {
            helper.setText(R.id.online_text, "在线");
            helper.setBackgroundRes(R.id.online_icon, R.drawable.lawyer_icon_online);
        }

        // The same avatar drawable serves as placeholder while loading and as fallback on failure,
        // and the circle crop applies to whichever is shown.
        Glide.with(mContext).load(item.getPhoto())
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.user_account_avatar)
                        .error(R.drawable.user_account_avatar))
                .into((ImageView) helper.getView(R.id.avatar_view));

        // Rows are recycled, so both branches must set label_group's visibility; otherwise a row
        // reused from a lawyer with labels could keep showing them.
        if (item.getLabel() == null || item.getLabel().size() == 0) {
            helper.setGone(R.id.label_group, false);
        } else {
            helper.setGone(R.id.label_group, true);
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.label_group);
            // A fresh layout manager and label adapter are attached on every bind, replacing
            // whatever the recycled row held.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            recyclerView.setLayoutManager(layoutManager);
            LawyerLabelAdapter adapter = new LawyerLabelAdapter(item.getLabel());
            // Load-more is switched off so the nested label list never asks for further pages.
            adapter.setEnableLoadMore(false);
            recyclerView.setAdapter(adapter);
        }
    }
}
