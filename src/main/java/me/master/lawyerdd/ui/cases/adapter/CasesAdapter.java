/*
 * Binds CaseModel rows for a case list that supports paging through LoadMoreModule, with the row
 * layout passed in by the caller. AppConfig.isUser() picks what is bound: in that branch only
 * title, description, update time and customer name are set; otherwise the customer's avatar,
 * loaded center-cropped and circular through Glide, and an optional type label are set as well.
 */
package me.master.lawyerdd.ui.cases.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.http.data.CaseModel;
import me.master.lawyerdd.http.glide.GlideApp;

public class CasesAdapter extends BaseQuickAdapter<CaseModel, BaseViewHolder> implements LoadMoreModule {

    /**
     * The layout comes from the caller, so it has to contain the view ids that the chosen branch
     * of convert binds.
     */
    public CasesAdapter(int layoutResId, List<CaseModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseModel item) {
        if (AppConfig.isUser()) {
            holder.setText(R.id.tv_title, item.title);
            holder.setText(R.id.tv_info, item.case_desc);
            holder.setText(R.id.tv_time, item.update_time);
            holder.setText(R.id.tv_name, item.customer_name);
        } else {
            holder.setText(R.id.tv_time, item.update_time);
            holder.setText(R.id.tv_name, item.customer_name);
            GlideApp.with(getContext())
                    .load(item.customer_photo)
                    .transform(new MultiTransformation(new CenterCrop(), new CircleCrop()))
                    .into((ImageView) holder.getView(R.id.iv_avatar));
            // A null or empty type text hides the label instead of showing an empty one; the else
            // branch shows it again because the view may have been hidden for an earlier item.
            if (StringUtils.isEmpty(item.instance_type_text)) {
                holder.setGone(R.id.tv_type, true);
            } else {
                holder.setText(R.id.tv_type, item.instance_type_text);
                holder.setGone(R.id.tv_type, false);
            }
            holder.setText(R.id.tv_info, item.case_desc);
            holder.setText(R.id.tv_title, item.title);
        }
    }
}
