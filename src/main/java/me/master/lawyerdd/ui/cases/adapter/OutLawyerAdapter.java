/*
 * Lists LawyerModel entries with a circular avatar, name, company and a checkbox. The checkbox
 * state is kept in each model's isChecked field, so a selection survives row recycling.
 */
package me.master.lawyerdd.ui.cases.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.ui.lawyer.LawyerModel;

public class OutLawyerAdapter extends BaseQuickAdapter<LawyerModel, BaseViewHolder> implements LoadMoreModule {
    public OutLawyerAdapter(List<LawyerModel> data) {
        super(R.layout.item_lawyer_out, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LawyerModel item) {
        // The default avatar is used both while the photo loads and when it fails to load.
        GlideApp.with(getContext())
                .load(item.getPhoto())
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.user_account_avatar).error(R.drawable.user_account_avatar))
                .into((ImageView) holder.getView(R.id.avatar_view));
        holder.setText(R.id.username_view, item.getNme());
        holder.setText(R.id.company_view, item.getCompany());
        CheckBox checkBox = holder.getView(R.id.checkbox);
        // The listener is cleared before setChecked because a recycled checkbox still carries the
        // previous row's listener, which would otherwise write this row's value into that earlier
        // item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked);
        // Writes each user toggle back into the item bound now, which is where the next bind reads
        // it from.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.isChecked = isChecked;
        });
    }
}
