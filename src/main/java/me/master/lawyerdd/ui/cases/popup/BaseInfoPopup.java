/*
 * Bottom-sheet popup that shows one CaseDetailModel: the first person's name, phone, round avatar
 * and role tag, the case description, and the base files as a list. Everything is bound once in
 * onCreate from the model handed to the constructor. Tapping a file opens a viewer chosen from the
 * file's type and URL.
 */
package me.master.lawyerdd.ui.cases.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.lxj.xpopup.core.BottomPopupView;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.data.CaseDetailModel;
import me.master.lawyerdd.http.data.CaseFileModel;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.ui.cases.adapter.OnlineFilesAdapter;
import me.master.lawyerdd.ui.offices.OnlineOfficePreviewActivity;
import me.master.lawyerdd.ui.offices.PictureActivity;
import me.master.lawyerdd.ui.video.AdVideoActivity;
import me.master.lawyerdd.utils.MyUtils;

public class BaseInfoPopup extends BottomPopupView {

    private RecyclerView mRecyclerView;
    private OnlineFilesAdapter mAdapter;
    private CaseDetailModel model;
    private ImageView mIvAvatar;
    private TextView mTvName;
    private ImageView mIvTag;
    private TextView mTvTime;
    private TextView mTvInfo;
    /**
     * Kept as a BaseActivity because MusicDialog.Builder is given it for audio files; the other
     * viewers use getContext().
     */
    private BaseActivity mContext;

    /**
     * model must not be null, because onCreate reads its fields without a check.
     */
    public BaseInfoPopup(@NonNull BaseActivity context, CaseDetailModel model) {
        super(context);
        this.mContext = context;
        this.model = model;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.base_info_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mRecyclerView = findViewById(R.id.recycler_view);
        mAdapter = new OnlineFilesAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);


        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvName = findViewById(R.id.tv_name);
        mIvTag = findViewById(R.id.iv_tag);
        mTvTime = findViewById(R.id.tv_time);
        mTvInfo = findViewById(R.id.tv_info);


        // The checks run in the order image, video, mp3, and anything else goes to the online
        // office preview along with the file name; a file that matches more than one check opens
        // with the first match.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CaseFileModel model = mAdapter.getItem(position);
            if (MyUtils.isImageFile(model.file_type, model.file_url)) {
                PictureActivity.start(getContext(), model.file_url);
            } else if (MyUtils.isVideoFile(model.file_type, model.file_url)) {
                AdVideoActivity.start(getContext(), model.file_url);
            } else if (MyUtils.isMp3File(model.file_type, model.file_url)) {
                new MusicDialog.Builder(mContext, model.file_url).show();
            } else {
                OnlineOfficePreviewActivity.start(getContext(), model.file_url, model.file_name);
            }
        });


        // Only the first person is shown; with a null or empty list, the name, phone, avatar and
        // tag keep whatever the layout sets.
        if (model.person != null && model.person.size() > 0) {
            CaseDetailModel.PersonDTO dto = model.person.get(0);
            mTvName.setText(dto.name);
            // The view with id tv_time shows the phone number.
            mTvTime.setText(dto.phone);
            // CenterCrop first fills the square view and CircleCrop then cuts it to a circle, so
            // non-square photos are not stretched.
            GlideApp.with(this)
                    .load(dto.photo)
                    .transform(new MultiTransformation(
                            new CenterCrop(),
                            new CircleCrop()
                    ))
                    .into(mIvAvatar);

            setType(dto.type);


        }
        // The description and the file list are set whether or not a person exists.
        mTvInfo.setText(model.case_desc);

        mAdapter.setNewInstance(model.base_file);
    }

    /**
     * Maps person types 1 to 5 to tag images; any other value hides the tag with INVISIBLE, which
     * keeps its space in the layout. For example, type 3 shows the zhuli image and type 0 hides
     * the tag.
     */
    private void setType(int type) {
        switch (type) {
            case 1:
                mIvTag.setVisibility(View.VISIBLE);
                mIvTag.setImageResource(R.drawable.img_case_user_kehu);
                break;
            case 2:
                mIvTag.setVisibility(View.VISIBLE);
                mIvTag.setImageResource(R.drawable.img_case_user_hesuan);
                break;
            case 3:
                mIvTag.setVisibility(View.VISIBLE);
                mIvTag.setImageResource(R.drawable.img_case_user_zhuli);
                break;
            case 4:
                mIvTag.setVisibility(View.VISIBLE);
                mIvTag.setImageResource(R.drawable.img_case_user_banan);
                break;
            case 5:
                mIvTag.setVisibility(View.VISIBLE);
                mIvTag.setImageResource(R.drawable.img_case_user_tag_shichang);
                break;
            default:
                mIvTag.setVisibility(View.INVISIBLE);
                break;
        }


    }
}
