/*
 * Lists the lawyers invited to a case, each with a name, a phone number passed through
 * MyUtils.showHidePhoneNumber, a circular avatar, an invitation-status text and an optional
 * check-out action. The CaseDetailModel given to the constructor gates that action. Its
 * canCheckOutLawyer() decides whether taps on tv_check_out are registered, and together with
 * law_state it decides whether the action is shown.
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
import me.master.lawyerdd.http.data.CaseDetailModel;
import me.master.lawyerdd.http.data.CasePersonModel;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.utils.MyUtils;

public class PersonLawyerAdapter extends BaseQuickAdapter<CasePersonModel, BaseViewHolder> {
    private CaseDetailModel mCaseDetailModel;

    public PersonLawyerAdapter(CaseDetailModel caseDetailModel) {
        super(R.layout.item_person_out);
        this.mCaseDetailModel = caseDetailModel;

        // This is checked only once, so tap registration does not follow later changes to the
        // model, while convert re-checks the model on every bind.
        if (mCaseDetailModel.canCheckOutLawyer()) {
            addChildClickViewIds(R.id.tv_check_out);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CasePersonModel item) {
        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_phone, MyUtils.showHidePhoneNumber(item.phone));

        GlideApp.with(getContext()).load(item.photo).transform(new MultiTransformation<Bitmap>(new CenterCrop(), new CircleCrop())).into((ImageView) holder.getView(R.id.iv_avatar));

        // The action shows only when the case allows it and the lawyer has law_state 1; law_state
        // must be non-null because equals is called on it.
        if (mCaseDetailModel.canCheckOutLawyer() && item.law_state.equals("1")) {
            holder.setVisible(R.id.tv_check_out, true);
        } else {
            holder.setVisible(R.id.tv_check_out, false);
        }

        /**
         * 状态（0：未处理 1：已同意  2：被拒绝 3：系统取消邀请）
         */
        switch (item.law_state) {
            // There is no default case, so a law_state outside 0 to 3 leaves tv_tag with whatever
            // text the recycled view last held.
            case "0":
                holder.setText(R.id.tv_tag, "等待对方处理");
                break;
            case "1":
                holder.setText(R.id.tv_tag, "对方已同意加入");
                break;
            case "2":
                holder.setText(R.id.tv_tag, "对方已拒绝加入");
                break;
            case "3":
                holder.setText(R.id.tv_tag, "系统取消邀请");
                break;
        }
    }
}
