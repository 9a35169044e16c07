/*
 * Binds each case participant to one list row: avatar, name, phone text, an unread badge and a
 * role tag picked from the type code. The constructor registers the call and chat buttons as
 * child-click views, so the owning screen's child-click listener receives their taps. Both buttons
 * are hidden on the row of the signed-in user.
 */
package me.master.lawyerdd.ui.cases.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.data.CasePersonModel;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.utils.MyUtils;
import me.master.lawyerdd.utils.Prefs;

public class PersonOtherAdapter extends BaseQuickAdapter<CasePersonModel, BaseViewHolder> {
    public PersonOtherAdapter() {
        super(R.layout.item_person_other);
        // Only ids registered here reach setOnItemChildClickListener, so any new tappable view in
        // the row must be added to this list.
        addChildClickViewIds(
                R.id.tv_phone_call,
                R.id.tv_chat
        );
    }

    @Override
    protected void convert(BaseViewHolder holder, CasePersonModel item) {

        // A zero or negative count hides the badge. setVisible(false) makes it invisible, so it
        // still takes its space in the row.
        if (item.un_read_count <= 0) {
            holder.setVisible(R.id.count_text, false);
        } else {
            holder.setText(R.id.count_text, String.valueOf(item.un_read_count));
            holder.setVisible(R.id.count_text, true);
        }

        // The avatar is center-cropped first and then circle-cropped, so non-square photos fill
        // the circle instead of being squashed.
        GlideApp.with(getContext())
                .load(item.photo)
                .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                .into((ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_phone, MyUtils.showHidePhoneNumber(item.phone));
        ImageView ivTag = holder.getView(R.id.iv_tag);

        // Every branch sets visibility because rows are recycled; without this, a row reused from
        // a tagged person would keep the old tag. Codes 4 and 6 share one image, and any other
        // code hides the tag while keeping its space.
        switch (item.type) {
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

        // Matching the stored user id hides both action buttons on the user's own row. The else
        // path restores them when a recycled row is bound to someone else.
        if (item.uid.equals(Prefs.getUserId())) {
            holder.setGone(R.id.tv_phone_call, true);
            holder.setGone(R.id.tv_chat, true);
        } else {
            holder.setGone(R.id.tv_phone_call, false);
            holder.setGone(R.id.tv_chat, false);
        }
    }
}
