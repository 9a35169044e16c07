/*
 * Renders the contact entries of one case as list rows, each showing the sender's avatar, name,
 * time, text, a sender-type tag, a confirmation status and any attached files. Every row reads
 * own_type from the CaseDetailModel given to the constructor, so that one model decides for all
 * rows whether the confirm controls and their tip appear. Attached files are listed by a nested
 * OnlineFilesAdapter. Tapping a file opens an image viewer popup, AdVideoActivity or
 * OnlineOfficePreviewActivity, depending on its file_type. Taps on the back and sure buttons go to
 * whatever child-click listener the owner sets on this adapter.
 */
package me.master.lawyerdd.ui.cases.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.data.CaseContactListModel;
import me.master.lawyerdd.http.data.CaseDetailModel;
import me.master.lawyerdd.http.data.CaseFileModel;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.ui.offices.OnlineOfficePreviewActivity;
import me.master.lawyerdd.ui.video.AdVideoActivity;
import me.master.lawyerdd.utils.Prefs;

public class ContactListAdapter extends BaseQuickAdapter<CaseContactListModel, BaseViewHolder> implements LoadMoreModule {
    /**
     * Shared by all rows and only its own_type is read here; it must be non-null with a non-null
     * own_type, since convert calls equals on it for every row.
     */
    private CaseDetailModel mCaseDetailModel;

    public ContactListAdapter(CaseDetailModel caseDetailModel) {
        super(R.layout.item_case_contact_list);
        mCaseDetailModel = caseDetailModel;
        // Registering both button ids makes their taps reach the adapter's child-click listener
        // along with the row position, instead of being handled inside convert.
        addChildClickViewIds(R.id.btn_back);
        addChildClickViewIds(R.id.btn_sure);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseContactListModel item) {
        String own_type = mCaseDetailModel.own_type;
        // Only own_type 1, 4, 5 and 6 can ever see the confirm controls; every other own_type
        // falls to the else branch below, which hides both.
        if (own_type.equals("1") || own_type.equals("4") || own_type.equals("5") || own_type.equals("6")) {// 事主

            // 如果item的confirm为空或者为0，说明这条还没有生效
            if (StringUtils.isEmpty(item.confirm) || !item.confirm.equals("1")) {
                // Any confirm value other than "1", including empty or "2", hides both controls
                // whatever the sender or state.
                helper.setGone(R.id.layout_confirm_tip, true);
                helper.setGone(R.id.layout_confirm, true);
            } else {
                // 如果项目并且不是自己发的，并且这条未处理的话，显示去确认
                if (!item.send_id.equals(Prefs.getUserId()) && item.state.equals("0")) {
                    // 看是谁发的
                    if (item.send_type.equals("2") || item.send_type.equals("3") || item.send_type.equals("5")) {
                        // Within the party group, own_type 5 is the one case still hidden for
                        // entries with send_type 2, 3 or 5. For example, own_type 5 with confirm
                        // 1, state 0 and send_type 3 from another user hides the controls, while
                        // own_type 4 with the same entry shows them.
                        if (own_type.equals("5")) {
                            helper.setGone(R.id.layout_confirm, true);
                            helper.setGone(R.id.layout_confirm_tip, true);
                        } else {
                            helper.setGone(R.id.layout_confirm, false);
                            helper.setGone(R.id.layout_confirm_tip, false);
                        }
                    } else {
                        // Senders with any other send_type get the controls shown for all four
                        // party own_types.
                        helper.setGone(R.id.layout_confirm, false);
                        helper.setGone(R.id.layout_confirm_tip, false);
                    }

                } else {
                    // The user's own entries, and entries whose state is no longer 0, are hidden,
                    // so the controls appear only on pending entries from someone else.
                    helper.setGone(R.id.layout_confirm, true);
                    helper.setGone(R.id.layout_confirm_tip, true);
                }
            }
        } else {
            // 如果不是事主
            helper.setGone(R.id.layout_confirm_tip, true);
            helper.setGone(R.id.layout_confirm, true);
        }

        // Icon, text and colour are chosen the same way for both groups; the only difference is
        // the wording for state 2.
        switch (own_type) {
            case "1":
            case "4":
            case "5":
            case "6":
                //先是confirm
                if (!StringUtils.isEmpty(item.state) && "1".equals(item.confirm)) {
                    // Reached only when the entry has confirm 1 and a non-empty state; otherwise
                    // the row gets the no-confirmation-needed text in the else branch.
                    switch (item.state) {
                        //等待
                        case "0":
                        // Because default shares the branch with "0", any unrecognised state, such
                        // as "3", shows the orange waiting message.
                        default:
                            helper.setImageResource(R.id.iv_status, R.drawable.img_tip);
                            helper.setText(R.id.tv_status, "该合同正在等待确认");
                            helper.setTextColorRes(R.id.tv_status, R.color.appOrange);
                            break;
                        case "1":
                            helper.setImageResource(R.id.iv_status, R.drawable.ic_map_check);
                            helper.setText(R.id.tv_status, "合同已确认无误");
                            helper.setTextColorRes(R.id.tv_status, R.color.appPrimary);
                            break;
                        // Parties get the longer rejected-and-must-be-revised message, while other
                        // own_types get the shorter needs-revision text in the matching case
                        // below.
                        case "2":
                            helper.setImageResource(R.id.iv_status, R.drawable.img_error_x);
                            helper.setText(R.id.tv_status, "合同已被否定，需要重新修改");
                            helper.setTextColorRes(R.id.tv_status, R.color.appRed);
                            break;
                    }
                } else {
                    helper.setImageResource(R.id.iv_status, R.drawable.img_tip);
                    helper.setText(R.id.tv_status, "合同无需确认");
                    helper.setTextColorRes(R.id.tv_status, R.color.appTextPrimary);
                }
                break;
            default:
                if (!StringUtils.isEmpty(item.state) && "1".equals(item.confirm)) {
                    switch (item.state) {
                        //等待
                        case "0":
                        default:
                            helper.setImageResource(R.id.iv_status, R.drawable.img_tip);
                            helper.setText(R.id.tv_status, "该合同正在等待确认");
                            helper.setTextColorRes(R.id.tv_status, R.color.appOrange);
                            break;
                        case "1":
                            helper.setImageResource(R.id.iv_status, R.drawable.ic_map_check);
                            helper.setText(R.id.tv_status, "合同已确认无误");
                            helper.setTextColorRes(R.id.tv_status, R.color.appPrimary);
                            break;
                        case "2":
                            helper.setImageResource(R.id.iv_status, R.drawable.img_error_x);
                            helper.setText(R.id.tv_status, "合同需要重新修改");
                            helper.setTextColorRes(R.id.tv_status, R.color.appRed);
                            break;
                    }
                } else {
                    helper.setImageResource(R.id.iv_status, R.drawable.img_tip);
                    helper.setText(R.id.tv_status, "合同无需确认");
                    helper.setTextColorRes(R.id.tv_status, R.color.appTextPrimary);
                }
                break;

        }


        // This is overridden by the send_type switch below, which sets the final visibility, so
        // the tag ends invisible for unknown send_types.
        helper.setVisible(R.id.iv_tag, true);
        // CenterCrop runs before CircleCrop, so the photo first fills the target and the circle is
        // then cut from that filled square.
        GlideApp.with(getContext()).load(item.send_photo)
                .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new CircleCrop())).into((ImageView) helper.getView(R.id.iv_avatar));

        helper.setText(R.id.tv_name, item.send_name);
        helper.setText(R.id.tv_time, item.creat_time);
        helper.setText(R.id.tv_info, item.con);
        ImageView iv_tag = helper.getView(R.id.iv_tag);
        // Each known send_type picks a tag image, and types 4 and 6 share one.
        switch (item.send_type) {
            case "1":
                iv_tag.setVisibility(View.VISIBLE);
                iv_tag.setImageResource(R.drawable.img_case_user_kehu);
                break;
            case "2":
                iv_tag.setVisibility(View.VISIBLE);
                iv_tag.setImageResource(R.drawable.img_case_user_hesuan);
                break;
            case "3":
                iv_tag.setVisibility(View.VISIBLE);
                iv_tag.setImageResource(R.drawable.img_case_user_zhuli);
                break;
            case "4":
            case "6":
                iv_tag.setVisibility(View.VISIBLE);
                iv_tag.setImageResource(R.drawable.img_case_user_banan);
                break;
            case "5":
                iv_tag.setVisibility(View.VISIBLE);
                iv_tag.setImageResource(R.drawable.img_case_user_tag_shichang);
                break;
            default:
                // INVISIBLE rather than GONE keeps the tag's layout space for unknown send_types.
                iv_tag.setVisibility(View.INVISIBLE);
                break;
        }

        // A non-empty file list shows the nested list and view_place; a null or empty list hides
        // both with GONE.
        if (item.file_list != null && !item.file_list.isEmpty()) {
            helper.setGone(R.id.recycler_view, false);
            helper.setGone(R.id.view_place, false);
            RecyclerView recyclerView = helper.findView(R.id.recycler_view);
            // A new layout manager and OnlineFilesAdapter are attached on every bind, so a
            // recycled row never keeps the previous entry's files or click handler.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            OnlineFilesAdapter filesAdapter = new OnlineFilesAdapter();
            recyclerView.setAdapter(filesAdapter);

            filesAdapter.setNewInstance(item.file_list);

            filesAdapter.setOnItemClickListener((adapter, view, position) -> {
                CaseFileModel fileModel = filesAdapter.getItem(position);

                // file_type is matched with case-sensitive equals, so values such as "JPG" or
                // "MP4" fall through to the office preview branch.
                if (fileModel.file_type.equals("image") || fileModel.file_type.equals("jpg") || fileModel.file_type.equals("png")) {
                    ArrayList<Object> strings = new ArrayList<>();
                    // The viewer gets a one-element list holding only this file's URL, so it shows
                    // just the tapped image.
                    strings.add(fileModel.file_url);
                    new XPopup.Builder(getContext())
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，最好设置这个属性为true，释放内存。
                            .asCustom(new ImageViewerPopupView(getContext())
                                    .setImageUrls(strings)
                                    .setXPopupImageLoader(new SmartGlideImageLoader())
                            )
                            .show();
                } else if (fileModel.file_type.equals("mp4")) {
                    AdVideoActivity.start(getContext(), fileModel.file_url);
                } else if (fileModel.file_type.equals("mp3") || fileModel.file_type.equals("wav")) {
                    // Audio types open the same AdVideoActivity as mp4, passing only the URL.
                    AdVideoActivity.start(getContext(), fileModel.file_url);
                } else {
                    // Every type not matched above, including unknown ones, goes to the office
                    // preview with both the URL and the file name.
                    OnlineOfficePreviewActivity.start(getContext(), fileModel.file_url, fileModel.file_name);
                }
            });
        } else {
            helper.setGone(R.id.recycler_view, true);
            helper.setGone(R.id.view_place, true);
        }


    }
}
