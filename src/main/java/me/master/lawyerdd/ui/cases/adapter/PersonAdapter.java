/*
 * Lists CasePersonModel entries with a circular avatar, a name and a check mark that shows only
 * while the model's isChecked is true.
 */
package me.master.lawyerdd.ui.cases.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.data.CasePersonModel;
import me.master.lawyerdd.http.glide.GlideApp;

public class PersonAdapter extends BaseQuickAdapter<CasePersonModel, BaseViewHolder> {
    public PersonAdapter() {
        super(R.layout.item_case_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, CasePersonModel item) {
        GlideApp.with(getContext()).load(item.photo).transform(new MultiTransformation<Bitmap>(new CenterCrop(), new CircleCrop()))
                .into((ImageView)helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.name);
        // Both branches set visibility because holders are recycled, and without the else branch a
        // check mark from an earlier row would stay; hiding uses INVISIBLE, so the mark keeps its
        // space.
        if (item.isChecked) {
            helper.setVisible(R.id.iv_check, true);
        }else {
            helper.setVisible(R.id.iv_check, false);
        }
    }
}
