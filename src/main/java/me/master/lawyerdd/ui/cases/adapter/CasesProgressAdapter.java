/*
 * Renders the progress entries of a case as a multi-type list. Each entry shows author, time,
 * avatar, note, role tag and, when present, a nested list of replies, then one of three bodies
 * chosen by item type: a file list, a paper link, or an agreement list with a confirm button. The
 * adapter keeps whichever host activity its constructor got; the other field stays null. Tapping
 * one's own reply offers deletion, which calls the delete service and then asks CaseDetailActivity
 * to reload through onRequest.
 */
package me.master.lawyerdd.ui.cases.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.CaseAgreePeopleModel;
import me.master.lawyerdd.http.data.CaseCommentData;
import me.master.lawyerdd.http.data.CaseFileModel;
import me.master.lawyerdd.http.data.CaseMultiModel;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.cases.CaseBeforeDetailActivity;
import me.master.lawyerdd.ui.cases.CaseDetailActivity;
import me.master.lawyerdd.ui.cases.popup.MusicDialog;
import me.master.lawyerdd.ui.offices.OnlineOfficePreviewActivity;
import me.master.lawyerdd.ui.paper.ui.MyPaperDetailActivity;
import me.master.lawyerdd.ui.video.AdVideoActivity;
import me.master.lawyerdd.utils.MyUtils;
import me.master.lawyerdd.utils.Prefs;

/***
 * 案例
 */
public class CasesProgressAdapter extends BaseMultiItemQuickAdapter<CaseMultiModel, BaseViewHolder> {
    /**
     * Only one of these two host fields is set, by the constructor used; code that needs a host
     * checks which one is non-null.
     */
    private CaseBeforeDetailActivity activity1;
    private CaseDetailActivity activity2;

    /**
     * Maps item types 1, 2 and 3 to their layouts and registers tv_sure for child clicks, so a
     * child click listener set on this adapter receives taps on the confirm button.
     */
    public CasesProgressAdapter(CaseBeforeDetailActivity activity1) {
        this.activity1 = activity1;
        addItemType(1, R.layout.item_case_type_2);
        addItemType(2, R.layout.item_case_type_3);
        addItemType(3, R.layout.item_case_type_1);
        addChildClickViewIds(R.id.tv_sure);
    }

    /**
     * Same setup as the other constructor; only the stored host differs, and that decides whether
     * reply deletion can run.
     */
    public CasesProgressAdapter(CaseDetailActivity activity2) {
        this.activity2 = activity2;
        addItemType(1, R.layout.item_case_type_2);
        addItemType(2, R.layout.item_case_type_3);
        addItemType(3, R.layout.item_case_type_1);
        addChildClickViewIds(R.id.tv_sure);
    }


    @Override
    protected void convert(BaseViewHolder holder, CaseMultiModel item) {
        holder.setText(R.id.tv_name, item.uid_name);
        holder.setText(R.id.tv_time, item.creat_time);
        // 设置头像
        GlideApp.with(getContext())
                .load(item.uid_photo)
                .transform(new MultiTransformation(new CenterCrop(), new CircleCrop()))
                .into((ImageView) holder.getView(R.id.iv_avatar));
        // 设置备注信息
        holder.setText(R.id.tv_info, item.con);
        // 评论区
        final LinearLayout layout_reply = holder.getView(R.id.layout_reply);
        final TextView tv_total_reply = layout_reply.findViewById(R.id.tv_total_reply);
        // Replies show only for a non-null, non-empty comment list; for example three comments
        // give the header 共有3条回复. A new CommentsAdapter is built on each bind, so no reply rows
        // from a recycled view carry over.
        if (item.comment != null && !item.comment.isEmpty()) {
            layout_reply.setVisibility(View.VISIBLE);
            tv_total_reply.setText("共有" + item.comment.size() + "条回复");
            List<CaseCommentData> data = item.comment;
            CommentsAdapter commentsAdapter = new CommentsAdapter(data);
            commentsAdapter.setOnItemClickListener((adapter, view, position) -> {
                CaseCommentData commentData = commentsAdapter.getItem(position);
                // Only the author of a reply can delete it: its uid must equal the stored user id,
                // and a null uid or a tap on another user's reply does nothing.
                if (commentData != null && commentData.uid != null && commentData.uid.equals(Prefs.getUserId())) {
                    AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("温馨提示")
                            .setMessage("是否删除当前评论")
                            .setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss())
                            .setPositiveButton("确定", (dialog1, which) -> {
                                // Deletion runs only from the positive button; the negative button
                                // just dismisses the dialog.
                                delCaseComment(commentData.id);
                            }).create();
                    dialog.show();
                }
            });
            RecyclerView recycler_view = holder.getView(R.id.recycler_view_reply);
            Context context = getContext();
            recycler_view.setLayoutManager(new LinearLayoutManager(context));
            recycler_view.setAdapter(commentsAdapter);
        } else {
            layout_reply.setVisibility(View.GONE);
        }

        //设置角色标签
        final String uid_type = item.uid_type; //角色：1=客户，2=核算，3=助理，4=办案，5=市场
        // A String switch compares with equals; codes 1 to 5 pick a tag image, and any other value
        // hides the tag so a recycled row does not keep the previous entry's tag.
        switch (uid_type) {
            case "1": // 客户
                holder.setVisible(R.id.iv_tag, true);
                holder.setImageResource(R.id.iv_tag, R.drawable.img_case_user_kehu);
                break;
            case "2": // 核算
                holder.setVisible(R.id.iv_tag, true);
                holder.setImageResource(R.id.iv_tag, R.drawable.img_case_user_hesuan);
                break;
            case "3": // 助理
                holder.setVisible(R.id.iv_tag, true);
                holder.setImageResource(R.id.iv_tag, R.drawable.img_case_user_zhuli);
                break;
            case "4": // 办案
                holder.setVisible(R.id.iv_tag, true);
                holder.setImageResource(R.id.iv_tag, R.drawable.img_case_user_banan);
                break;
            case "5": // 市场
                holder.setVisible(R.id.iv_tag, true);
                holder.setImageResource(R.id.iv_tag, R.drawable.img_case_user_tag_shichang);
                break;
            default:
                holder.setVisible(R.id.iv_tag, false);
                break;
        }
        switch (item.getItemType()) {
            case 1: // 文件列表
                RecyclerView recycler_view = holder.getView(R.id.recycler_view);
                recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
                OnlineFilesAdapter adapter = new OnlineFilesAdapter();
                recycler_view.setAdapter(adapter);
                // Files are checked in the order image, video, audio: an image opens in a
                // full-screen viewer, a video in AdVideoActivity, an MP3 in MusicDialog on
                // whichever host is set, and anything else goes to the online office preview with
                // the file name.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    CaseFileModel item1 = adapter.getItem(position);
                    if (MyUtils.isImageFile(item1.file_type, item1.file_url)) {
                        ArrayList<Object> data = new ArrayList<>();
                        data.add(item1.file_url);
                        new XPopup.Builder(getContext())
                                .isDestroyOnDismiss(true)
                                .asCustom(new ImageViewerPopupView(getContext()).setImageUrls(data).setXPopupImageLoader(new SmartGlideImageLoader()))
                                .show();
                    } else if (MyUtils.isVideoFile(item1.file_type, item1.file_url)) {
                        AdVideoActivity.start(getContext(), item1.file_url);
                    } else if (MyUtils.isMp3File(item1.file_type, item1.file_url)) {
                        if (activity1 != null)
                            new MusicDialog.Builder(activity1, item1.file_url).show();
                        else if (activity2 != null)
                            new MusicDialog.Builder(activity2, item1.file_url).show();
                    } else {
                        OnlineOfficePreviewActivity.start(getContext(), item1.file_url, item1.file_name);
                    }
                });
                // Binds this entry's fileList to the nested adapter, whose click listener reads
                // files back by position.
                adapter.setNewInstance(item.fileList);
                break;
            case 2: // 打开指定的试卷
                // The paper opens only when type is 2 and select is non-empty and not 0; for
                // example select "15" passes "15" to MyPaperDetailActivity, while "0" or empty
                // leaves the area unclickable. The else branch clears the listener because the row
                // may be recycled from one that had it.
                if (item.type.equals("2") && !StringUtils.isEmpty(item.select) && !item.select.equals("0")) {
                    holder.getView(R.id.layout_paper).setOnClickListener(v -> {
                        MyPaperDetailActivity.start(getContext(), item.select);
                    });
                } else {
                    holder.getView(R.id.layout_paper).setOnClickListener(null);
                    holder.getView(R.id.layout_paper).setClickable(false);
                }
                break;
            case 3: // 同意名单
                RecyclerView recycler_view1 = holder.getView(R.id.recycler_view);
                recycler_view1.setLayoutManager(new LinearLayoutManager(getContext()));
                AgreePeopleAdapter peopleAdapter = new AgreePeopleAdapter();
                recycler_view1.setAdapter(peopleAdapter);
                peopleAdapter.setNewInstance(item.agreeUserList);
                // isAgree becomes true when the current user's uid appears in agreeUserList; the
                // loop keeps going after a match, which does not change the result.
                boolean isAgree = false;
                if (!item.agreeUserList.isEmpty()) {
                    String uid = Prefs.getUserId();
                    for (CaseAgreePeopleModel agreeData : item.agreeUserList) {
                        if (agreeData.uid.equals(uid)) {
                            isAgree = true;
                        }
                    }
                    // Inside this non-empty branch the size is always at least 1, so the confirm
                    // button is hidden whenever anyone has agreed and shown only for an empty
                    // list.
                    if (item.agreeUserList.size() >= 1) {
                        holder.setGone(R.id.tv_sure, true); // 隐藏确认按钮
                    } else {
                        holder.setGone(R.id.tv_sure, false); // 显示
                    }
                } else {
                    holder.setGone(R.id.tv_sure, false); // 显示确认按钮
                }

                // Button text is set even when the button is hidden: a user who agreed sees a
                // waiting message, the entry's own author is told no confirmation is needed, and
                // anyone else sees 确认.
                if (isAgree) {
                    holder.setText(R.id.tv_sure, "您已确认，等到其他人确认");
                } else {
                    if (item.uid.equals(Prefs.getUserId())) {
                        holder.setText(R.id.tv_sure, "您无需确认");
                    } else {
                        holder.setText(R.id.tv_sure, "确认");
                    }
                }
                break;
        }
    }

    /**
     * Deletes a reply by id; on success it toasts and calls activity2.onRequest so the host
     * reloads, otherwise it toasts the response msg. It returns at once for a
     * CaseBeforeDetailActivity host, since the request is bound to activity2's lifecycle.
     */
    private void delCaseComment(String id) {
        if (activity2 == null) return;
        RetrofitManager.caseService().delCom(id)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity2)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> resp) {
                        if (resp.isSuccess()) {
                            ToastUtils.show("删除成功");
                            activity2.onRequest();
                        } else {
                            ToastUtils.show(resp.msg); // 其他情况
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to HttpObserver's own handling; nothing is reloaded.
                        super.onError(e);
                    }
                });
    }
}
