/*
 * Lists the office documents found in the contract directory, shows them through
 * ContractAssistantAdapter, and acts on the one the user taps. In the normal mode a tap opens a
 * sheet to preview, share or forward the file. When launched with the "open_from_paper" extra, a
 * tap instead returns the file's path as the activity result. Any launching or new intent that
 * carries both data and an action is resolved to a local path and passed to ShareFileSaveActivity.
 * The flags set on entry (isActionOpen, isPaperOpen, isInit) steer the tap, refresh and
 * back-navigation behaviour.
 */
package me.master.lawyerdd.ui.contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.ui.chat.ImRecentSessionActivity;
import me.master.lawyerdd.ui.offices.LocalOfficePreviewActivity;
import me.master.lawyerdd.ui.offices.ShareFileSaveActivity;
import me.master.lawyerdd.utils.Files;
import me.master.lawyerdd.utils.Path10Utils;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.OpenFileUtil;
import me.master.lawyerdd.widget.ActionSheetDialog;

public class ContractAssistantActivity extends BaseActivity {

	@BindView(R.id.left_view)
	AppCompatImageView 	mLeftView;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.progress_view)
	FrameLayout 		mProgressView;


	private ContractAssistantAdapter mAdapter;

	/**
	 * isActionOpen becomes true once an intent with data and an action arrives and is never reset.
	 * isPaperOpen comes from the launch extra. isInit lets onResume reload only after initData has
	 * built the adapter.
	 */
	private boolean isActionOpen=false,isPaperOpen = false,isInit;
	/**
	 * Starts empty and is the list first handed to the adapter; each reload replaces the adapter's
	 * data through setNewInstance rather than filling this list.
	 */
	private List<MyContractModel> mObjects = new ArrayList<>();

	public static void start(Context context) {
		context.startActivity(new Intent(context, ContractAssistantActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_contract_assistant);
		initStatusBarWhite();
		ButterKnife.bind(this);
		// The request runs asynchronously; the list below is loaded whether or not access is
		// granted, and a denial only shows a toast.
		XXPermissions.with(this)
				.permission("android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE")
				.request((permissions, allGranted) -> {
					if (!allGranted) {
						ToastUtils.show("需要权限");
					}
				});
		if (getIntent()!=null){
			isPaperOpen = getIntent().getBooleanExtra("open_from_paper",false);
		}
		// Must run after ButterKnife.bind, because initData uses mRecyclerView.
		initData();
		openShareOfficeFile(getIntent());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rescans the directory on every resume, including the first one right after onCreate, so
		// files saved by other screens appear on return.
		if (isInit){
			requestNewData();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Lets an already running instance handle a further incoming file the same way as the
		// launching intent.
		openShareOfficeFile(intent);
	}

	private void openShareOfficeFile(Intent intent){
		// Both data and an action are required; a plain start() intent has neither, so nothing is
		// opened and isActionOpen stays false.
		if (intent != null && intent.getData() != null && intent.getAction() != null) {
			isActionOpen = true;
			String path = Path10Utils.getPath(this, intent.getData());
			if (!TextUtils.isEmpty(path)){
				ShareFileSaveActivity.show(this,path);
			}else{
				ToastUtils.show("文件解析失败，请重试");
			}
		}
	}

	@OnClick(R.id.left_view)
	public void onViewClicked() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// When the screen was reached through an incoming file outside paper mode, back goes to a
		// main screen chosen by the user's role instead of simply finishing.
		if (isActionOpen && !isPaperOpen){
			if (AppConfig.isDistributor() || AppConfig.isEmployee()) {
				gotoSalerMainView();
			}else{
				gotoMainView();
			}
		}else{
			super.onBackPressed();
		}
	}

	private void initData() {
		isInit = true;

		mAdapter = new ContractAssistantAdapter(mObjects);
		// Load-more stays off because each scan reads the whole directory at once.
		mAdapter.getLoadMoreModule().setEnableLoadMore(false);
		mAdapter.setOnItemClickListener((adapter, view, position) -> {
			MyContractModel object = (MyContractModel) adapter.getData().get(position);
			if (object != null) {
				// In paper mode a tap ends the activity with the file path under "contract_path"
				// instead of opening the action sheet.
				if (isPaperOpen){
					Intent intent = new Intent();
					intent.putExtra("contract_path",object.getPath());
					setResult(RESULT_OK,intent);
					finish();
				}else{
					showActionDialog(object);
				}
			}
		});
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(mAdapter);
		requestNewData();
	}

	private void requestNewData(){
		try{
			// For example, a file modified at 14:05 on a given day shows as "yyyy-MM-dd 14:05" in
			// China locale formatting.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
			File[] files = new File(Files.getContractDirectory()).listFiles();
			List<MyContractModel> models = new ArrayList<>();
			// listFiles returns null when the directory is missing or unreadable; the adapter then
			// receives an empty list.
			if (files != null && files.length>0){
				for (File f:files){
					// The checks match substrings anywhere in the name, so "a.docx" passes through
					// ".doc", and "b.xlsx" passes through "xls".
					if (f.exists() && !StringUtils.isEmpty(f.getName()) && (f.getName().contains(".doc") || f.getName().contains("xls") || f.getName().contains("pdf") || f.getName().contains("ppt"))){
						MyContractModel model = new MyContractModel();
						String name = f.getName();
						// Files whose name contains "其他-" are flagged so the adapter labels them
						// as coming from another app.
						if (name.contains("其他-")){
							model.isOther = true;
						}
						model.setName(Files.getFileNameWithoutSuffix(name));
						model.setDate(simpleDateFormat.format(new Date(f.lastModified())));
						model.setSuffix(Files.getFileSuffix(name));
						model.setPath(f.getAbsolutePath());
						models.add(model);
					}
				}
			}
			// Replaces the adapter's list wholesale, so removed files disappear from the view as
			// well.
			mAdapter.setNewInstance(models);
		}catch (Exception e){
			// Any failure during the scan leaves the previously shown list unchanged.
			e.printStackTrace();
		}
	}

	private void showActionDialog(MyContractModel model){
		new ActionSheetDialog(this).builder().setCancelable(true)
				.setCanceledOnTouchOutside(true)
				.setTitle("选择操作方式")
				.addSheetItem("预览", ActionSheetDialog.SheetItemColor.Blue, which -> {
					if (!StringUtils.isEmpty(model.getPath())){
						if (!isPaperOpen){
							LocalOfficePreviewActivity.show(this,model.getPath());
						}else{
							Intent intent = new Intent();
							intent.putExtra("contract_path",model.getPath());
							setResult(RESULT_OK,intent);
							finish();
						}
					}
				}).addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, which -> {
					if (!StringUtils.isEmpty(model.getPath())){
						onShareAction(model.getPath());
					}
				}).addSheetItem("转发", ActionSheetDialog.SheetItemColor.Blue, which -> {
					if (!StringUtils.isEmpty(model.getPath())) {
						ImRecentSessionActivity.start(this, model.getPath());
					}
				}).show();
	}

	/**
	 * Builds a shareable URI for the file and opens a system chooser with a MIME type chosen from
	 * the file's suffix.
	 */
	private void onShareAction(String imgPath) {
		Uri imgUrl;
		File file = new File(imgPath);
		if (!file.exists()){
			LawyerToast.show("文件不存在");
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			imgUrl = FileProvider.getUriForFile(ContractAssistantActivity.this, "me.master.lawyerdd.fileprovider", file);
		} else {
			imgUrl = Uri.fromFile(file);
		}
		// The suffix is everything after the last dot, e.g. "合同.docx" gives "docx", which selects
		// application/msword. A name with no dot yields the whole name and falls through to the
		// final branch.
		int dotPos = file.getName().lastIndexOf(".");
		String suffix = file.getName().substring(dotPos+1);
		if (TextUtils.equals("doc", suffix) || TextUtils.equals("docx", suffix)) {
			Intent intent = ShareCompat.IntentBuilder.from(ContractAssistantActivity.this).setType("application/msword")
					.setStream(imgUrl).getIntent();
			// Grants the receiving app read access to the content URI for this share.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(Intent.createChooser(intent, "发送"));
		} else if (TextUtils.equals("pdf", suffix)) {
			Intent intent = ShareCompat.IntentBuilder.from(ContractAssistantActivity.this).setType("application/pdf")
					.setStream(imgUrl).getIntent();
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(Intent.createChooser(intent, "发送"));
		} else if (TextUtils.equals("xls", suffix) || TextUtils.equals("xlsx", suffix)) {
			Intent intent = ShareCompat.IntentBuilder.from(ContractAssistantActivity.this).setType("application/vnd.ms-excel")
					.setStream(imgUrl).getIntent();
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(Intent.createChooser(intent, "发送"));
		} else if (TextUtils.equals("ppt", suffix) || TextUtils.equals("pptx", suffix)) {
			Intent intent = ShareCompat.IntentBuilder.from(ContractAssistantActivity.this).setType("application/vnd.ms-powerpoint")
					.setStream(imgUrl).getIntent();
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(Intent.createChooser(intent, "发送"));
		} else {
			// Any other suffix gets its intent from OpenFileUtil; a null result means no suitable
			// intent could be built.
			Intent intent = OpenFileUtil.openFile(ContractAssistantActivity.this, imgPath);
			if (intent == null) {
				ToastUtils.show("未知文件来源！");
			} else {
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(Intent.createChooser(intent, "发送"));
			}
		}
	}


}
