package me.master.lawyerdd.ui.main;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseDialog;
import me.master.lawyerdd.base.BaseDialogFragment;
import me.master.lawyerdd.base.BaseFragment;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.BannerData;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.ContactUriResp;
import me.master.lawyerdd.http.data.ListResp;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.cases.CasesActivity;
import me.master.lawyerdd.ui.chat.ImSessionActivity;
import me.master.lawyerdd.ui.company.WebActivity;
import me.master.lawyerdd.ui.contract.ContractActivity;
import me.master.lawyerdd.ui.contract.ContractAdapter;
import me.master.lawyerdd.ui.contract.ContractAssistantActivity;
import me.master.lawyerdd.ui.contract.ContractModel;
import me.master.lawyerdd.ui.counsel.MyCounselActivity;
import me.master.lawyerdd.ui.events.ActivitysDetailActivity;
import me.master.lawyerdd.ui.faqs.FaqActivity;
import me.master.lawyerdd.ui.faqs.FaqAdapter;
import me.master.lawyerdd.ui.faqs.FaqModel;
import me.master.lawyerdd.ui.faqs.LawyerFaqActivity;
import me.master.lawyerdd.ui.lawyer.LawyerActivity;
import me.master.lawyerdd.ui.lawyer.LawyerAdapter;
import me.master.lawyerdd.ui.lawyer.LawyerDetailActivity;
import me.master.lawyerdd.ui.lawyer.LawyerModel;
import me.master.lawyerdd.ui.login.LoginActivity;
import me.master.lawyerdd.ui.myfaq.MyFaqDetailActivity;
import me.master.lawyerdd.ui.news.BoxsActivity;
import me.master.lawyerdd.ui.news.BoxsDetailActivity;
import me.master.lawyerdd.ui.news.NewsActivity;
import me.master.lawyerdd.ui.news.NewsAdapter;
import me.master.lawyerdd.ui.news.NewsDetailActivity;
import me.master.lawyerdd.ui.news.NewsModel;
import me.master.lawyerdd.ui.offices.OnlineOfficePreviewActivity;
import me.master.lawyerdd.ui.paper.ui.MyPaperActivity;
import me.master.lawyerdd.ui.paper.ui.PaperActivity;
import me.master.lawyerdd.ui.user.SetMealActivity;
import me.master.lawyerdd.ui.user.ShareActivity;
import me.master.lawyerdd.ui.video.AdVideoActivity;
import me.master.lawyerdd.utils.Files;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;
import me.master.lawyerdd.widget.MainContractDecoration;

public class MainHomeFragment extends BaseFragment {
    @BindView(R.id.bga_banner)
    BGABanner mBanner;
    @BindView(R.id.boxs_view)
    AppCompatTextView mBoxsView;
    @BindView(R.id.news_view)
    AppCompatTextView mNewsView;
    @BindView(R.id.contract_view)
    AppCompatTextView mContractView;
    @BindView(R.id.faq_view)
    AppCompatTextView mFaqView;
    @BindView(R.id.lawyer_view)
    AppCompatTextView mLawyerView;
    @BindView(R.id.msg_count_text)
    AppCompatTextView mMsgCountText;
    @BindView(R.id.msg_group)
    FrameLayout mMsgGroup;
    @BindView(R.id.layout_top)
    LinearLayout mLayoutTop;
    @BindView(R.id.counsel_group)
    FrameLayout mCounselGroup;
    @BindView(R.id.contract_group)
    LinearLayout mContractGroup;
    @BindView(R.id.lawsuit_group)
    LinearLayout mLawsuitGroup;
    @BindView(R.id.ask_group)
    LinearLayout mAskGroup;
    @BindView(R.id.session_group)
    FrameLayout mSessionGroup;
    @BindView(R.id.search_group)
    LinearLayout mSearchGroup;
    @BindView(R.id.search_view)
    AppCompatEditText mSearchView;
    @BindView(R.id.writer_group)
    LinearLayout mWriterGroup;
    @BindView(R.id.faq_group)
    FrameLayout mFaqGroup;
    @BindView(R.id.lawyer_count_text)
    AppCompatTextView mLawyerCountText;
    @BindView(R.id.share_view)
    AppCompatImageView mShareView;

    Unbinder unbinder;

    @BindView(R.id.faq_recycler_view)
    RecyclerView mFaqRecyclerView;
    @BindView(R.id.faq_list_group)
    LinearLayout mFaqListGroup;
    @BindView(R.id.faq_refresh_view)
    AppCompatTextView mFaqRefreshView;
    private FaqAdapter mFaqAdapter;

    @BindView(R.id.lawyer_recycler_view)
    RecyclerView mLawyerRecyclerView;
    @BindView(R.id.lawyer_list_group)
    LinearLayout mLawyerListGroup;
    @BindView(R.id.lawyer_refresh_view)
    AppCompatTextView mLawyerRefreshView;
    private LawyerAdapter mLawyerAdapter;

    @BindView(R.id.news_recycler_view)
    RecyclerView mNewsRecyclerView;
    private NewsAdapter mNewsAdapter;

    @BindView(R.id.contract_recycler_view)
    RecyclerView mContractRecyclerView;
    private ContractAdapter mContractAdapter;

    private int messageActivity = 0;
    private int message = 0;

    private List<FaqModel> mFaqModels = Collections.emptyList();
    private List<LawyerModel> mLawyerModels = Collections.emptyList();
    private List<NewsModel> mNewsModels = Collections.emptyList();
    private List<ContractModel> mContractModels = Collections.emptyList();

    private SmartRefreshLayout mRefreshLayout;

    public static MainHomeFragment newInstance() {
        Bundle args = new Bundle();
        MainHomeFragment fragment = new MainHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_main_home, container, false);
        unbinder = ButterKnife.bind(this, root);
        mRefreshLayout = root.findViewById(R.id.refresh_layout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        initFaqsData();
        initLawyerData();
        initNewsData();
        initContractData();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        onViewVisibility();
        onMsgCountView(NIMClient.getService(MsgService.class).getTotalUnreadCount());
        getMessageCount();
        getBanner();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ask_group, R.id.faq_view, R.id.boxs_view, R.id.contract_view, R.id.share_view, R.id.news_view,
            R.id.lawyer_view, R.id.faq_refresh_view, R.id.lawyer_refresh_view, R.id.counsel_group, R.id.writer_group,
            R.id.contract_group, R.id.lawsuit_group, R.id.faq_group, R.id.msg_group, R.id.session_group, R.id.search_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ask_group:
            case R.id.faq_view:
                FaqActivity.start(view.getContext());
                break;
            case R.id.boxs_view:
                BoxsActivity.start(view.getContext());
                break;
            case R.id.contract_group:
            case R.id.contract_view:
                ContractActivity.start(view.getContext());
                break;
            case R.id.counsel_group:
                if (AppConfig.isLawyer(Prefs.getUserType())) {
                    MyCounselActivity.start(view.getContext());
                } else {
                    LawyerActivity.start(view.getContext());
                }
                break;
            case R.id.faq_group:
                if (AppConfig.isLawyer(Prefs.getUserType())) {
                    LawyerFaqActivity.start(view.getContext());
                } else if (Prefs.isUserLogin()) {
                    FaqActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.faq_refresh_view:
                onFaqsRequest();
                break;
            case R.id.lawsuit_group:
                if (Prefs.isUserLogin()) {
                    CasesActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.lawyer_refresh_view:
                onLawyerRequest();
                break;
            case R.id.lawyer_view:
                LawyerActivity.start(view.getContext());
                break;
            case R.id.msg_group:
            case R.id.session_group:
                if (Prefs.isUserLogin()) {
                    ImSessionActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.news_view:
                NewsActivity.start(view.getContext());
                break;
            case R.id.search_view:
                if (Prefs.isUserLogin()) {
                    SearchActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.share_view:
                if (Prefs.isUserLogin()) {
                    ShareActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.writer_group:
                if (AppConfig.isLawyer(Prefs.getUserType())) {
                    MyPaperActivity.start(view.getContext());
                } else {
                    if (Prefs.isUserLogin()) {
                        PaperActivity.start(view.getContext());
                    } else {
                        LoginActivity.start(view.getContext());
                    }
                }
                break;
            default:
                break;
        }
    }

    private void onViewVisibility() {
        if (AppConfig.isLawyer(Prefs.getUserType())) {
            mSearchGroup.setVisibility(View.GONE);
            mContractGroup.setVisibility(View.GONE);
            mSessionGroup.setVisibility(View.VISIBLE);
            mFaqListGroup.setVisibility(View.GONE);
            mAskGroup.setVisibility(View.GONE);
            mLawyerListGroup.setVisibility(View.GONE);
            mShareView.setVisibility(View.GONE);
        } else {
            mSearchGroup.setVisibility(View.VISIBLE);
            mContractGroup.setVisibility(View.VISIBLE);
            mSessionGroup.setVisibility(View.GONE);
            mFaqListGroup.setVisibility(View.VISIBLE);
            mAskGroup.setVisibility(View.VISIBLE);
            mLawyerListGroup.setVisibility(View.VISIBLE);
            mShareView.setVisibility(View.VISIBLE);
        }
    }

    public void onMsgCountView(int message) {
        this.message = message;
        if (null != mMsgCountText) {
            if (AppConfig.isUser()) {
                int count = this.message + messageActivity;
                if (count == 0) {
                    mMsgCountText.setVisibility(View.GONE);
                } else if (count <= 99) {
                    mMsgCountText.setVisibility(View.VISIBLE);
                    mMsgCountText.setText(String.valueOf(count));
                } else {
                    mMsgCountText.setVisibility(View.VISIBLE);
                    mMsgCountText.setText("99+");
                }
            } else {
                if (this.message == 0) {
                    mMsgCountText.setVisibility(View.GONE);
                } else if (this.message <= 99) {
                    mMsgCountText.setVisibility(View.VISIBLE);
                    mMsgCountText.setText(String.valueOf(this.message));
                } else {
                    mMsgCountText.setVisibility(View.VISIBLE);
                    mMsgCountText.setText("99+");
                }
            }
        }
        if (null != mLawyerCountText) {
            if (this.message == 0) {
                mLawyerCountText.setVisibility(View.GONE);
            } else if (this.message <= 99) {
                mLawyerCountText.setVisibility(View.VISIBLE);
                mLawyerCountText.setText(String.valueOf(this.message));
            } else {
                mLawyerCountText.setVisibility(View.VISIBLE);
                mLawyerCountText.setText("99+");
            }
        }
    }

    /**
     * refresh data
     */
    private void refreshData() {
        onFaqsRequest();
        onLawyerRequest();
        onNewsRequest(true);
    }

    /**
     * Faqs
     */
    private void initFaqsData() {
        mFaqAdapter = new FaqAdapter(mFaqModels);
        mFaqAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mFaqAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FaqModel model = (FaqModel) adapter.getData().get(position);
            MyFaqDetailActivity.start(view.getContext(), model.getId());
        });
        if (getActivity() != null) {
            mFaqRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mFaqRecyclerView.setAdapter(mFaqAdapter);
        }
        onFaqsRequest();
    }

    /**
     * faq request
     */
    private void onFaqsRequest() {
        RetrofitManager.apiService().randomFaqs(1, 2, "3")
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<FaqModel>>() {
                    @Override
                    public void onNext(List<FaqModel> result) {
                        try {
                            mFaqModels = result;
                            mFaqAdapter.setNewInstance(mFaqModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mFaqModels = Collections.emptyList();
                            mFaqAdapter.setNewInstance(mFaqModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Lawyers
     */
    private void initLawyerData() {
        mLawyerAdapter = new LawyerAdapter(mLawyerModels);
        mLawyerAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mLawyerAdapter.setOnItemClickListener((adapter, view, position) -> {
            LawyerModel model = (LawyerModel) adapter.getData().get(position);
            LawyerDetailActivity.start(getActivity(), model.getReg());
        });
        if (getActivity() != null) {
            mLawyerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mLawyerRecyclerView.setAdapter(mLawyerAdapter);
        }
        onLawyerRequest();
    }

    /**
     * lawyer request
     */
    private void onLawyerRequest() {
        RetrofitManager.apiService().randomLawyers(0, 1, 3, null)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<LawyerModel>>() {
                    @Override
                    public void onNext(List<LawyerModel> result) {
                        try {
                            mLawyerModels = result;
                            mLawyerAdapter.setNewInstance(mLawyerModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            mLawyerModels = Collections.emptyList();
                            mLawyerAdapter.setNewInstance(mLawyerModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * news
     */
    private void initNewsData() {
        mNewsAdapter = new NewsAdapter(mNewsModels);
        mNewsAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsModel model = (NewsModel) adapter.getData().get(position);
            NewsDetailActivity.start(getActivity(), model.getId());
        });
        if (getActivity() != null) {
            mNewsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mNewsRecyclerView.setAdapter(mNewsAdapter);
        }
        onNewsRequest(false);
    }

    /**
     * news request
     */
    private void onNewsRequest(boolean refresh) {
        if (!refresh) {
            showProgressView();
        }
        RetrofitManager.apiService().news(1, 4, null)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<NewsModel>>() {
                    @Override
                    public void onNext(List<NewsModel> result) {
                        try {
                            if (refresh) {
                                mRefreshLayout.finishRefresh(true);
                            } else {
                                hideProgressView();
                            }
                            mNewsModels = result;
                            mNewsAdapter.setNewInstance(mNewsModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (refresh) {
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            hideProgressView();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            if (refresh) {
                                mRefreshLayout.finishRefresh(true);
                            } else {
                                hideProgressView();
                            }
                            mNewsModels = Collections.emptyList();
                            mNewsAdapter.setNewInstance(mNewsModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * contract
     */
    private void initContractData() {
        mContractAdapter = new ContractAdapter(R.layout.item_contract_main, mContractModels);
        mContractAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mContractAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContractModel model = (ContractModel) adapter.getData().get(position);
            if (StringUtils.isEmpty(model.getUrl())) return;
            OnlineOfficePreviewActivity.start(getActivity(), model);
        });
        mContractAdapter.setOnItemChildClickListener((adapter, view, position) -> XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            ContractModel model = (ContractModel) adapter.getData().get(position);
                            if (isExists(model.getTit(), model.getFle())) {
                                if (getActivity() != null) {
                                    new AlertDialog.Builder(getActivity())
                                            .setTitle("文件已存在")
                                            .setMessage("已下载至文件处理助手")
                                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                            .setPositiveButton("去看看", (dialog, which) -> {
                                                ContractAssistantActivity.start(getActivity());
                                                dialog.dismiss();
                                            }).show();
                                }
                                model.setDownload(true);
                                mContractAdapter.notifyDataSetChanged();
                            } else {
                                check_contact_downs(model.getId(), model, position);
                            }
                        } else {
                            ToastUtils.show("需要存储权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.show("需要存储权限");
                    }
                }));
        int itemMargin = getResources().getDimensionPixelSize(R.dimen.appMargin);
        mContractRecyclerView.addItemDecoration(new MainContractDecoration(itemMargin));
        mContractRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mContractRecyclerView.setAdapter(mContractAdapter);
        onContractRequest();
    }

    private void check_contact_downs(String id, ContractModel model, int position) {
        RetrofitManager.apiService().queryContractUri(id, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<ContactUriResp>>() {
                    @Override
                    public void onNext(BaseResp<ContactUriResp> resp) {
                        if (resp.isSuccess()) {
                            download_record(model.getId());
                            checkPermission(position, model.getUrl(), model.getTit(), model.getFle());
                        } else {
                            LawyerToast.show(resp.msg);
                        }
                    }
                });
    }

    private void download_record(String id) {
        RetrofitManager.apiService().queryContractUri(id, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<ContactUriResp>() {
                    @Override
                    public void onNext(ContactUriResp resp) {
                    }
                });
        RetrofitManager.apiService().contact_record(id, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp resp) {
                    }
                });
    }

    private void onContractRequest() {
        RetrofitManager.apiService().contracts(null, 1, 10, null)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<ContractModel>>() {
                    @Override
                    public void onNext(List<ContractModel> result) {
                        try {
                            mContractModels = result;
                            mContractAdapter.setNewInstance(mContractModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mContractModels = Collections.emptyList();
                            mContractAdapter.setNewInstance(mContractModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * check permission
     */
    private void checkPermission(int position, String url, String name, String ext) {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            onDownloadRequest(position, url, name, ext);
                        } else {
                            ToastUtils.show("下载需要权限！");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtils.show("下载需要权限！");
                        }
                    }
                });
    }

    /**
     * download
     */
    private void onDownloadRequest(int position, String url, String name, String ext) {
        showProgressView();
        RetrofitManager.apiService().download(url)
                .map(body -> Files.saveContract(body, name, ext))
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String path) {
                        onDownloadResult(position, path);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            super.onError(throwable);
                            hideProgressView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * download result
     */
    private void onDownloadResult(int position, String path) {
        hideProgressView();
        ContractModel model = mContractModels.get(position);
        model.setDownload(true);
        model.setFilepath(path);
        mContractAdapter.notifyDataSetChanged();
        if (getActivity() != null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("下载成功")
                    .setMessage("已下载至文件处理助手")
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .setPositiveButton("去看看", (dialog, which) -> {
                        ContractAssistantActivity.start(getActivity());
                        dialog.dismiss();
                    }).show();
        }
    }

    /**
     * exists
     */
    private boolean isExists(String name, String ext) {
        File file = new File(Files.getContractDirectory(), name + "." + ext);
        return file.exists();
    }

    /**
     * message count
     */
    private void getMessageCount() {
        if (Prefs.isUserLogin()) {
            if (AppConfig.isUser()) {
                RetrofitManager.apiService().activitys(1, 100, Prefs.getUserId(), null)
                        .compose(RxJavaHelper.scheduler())
                        .compose(RxJavaHelper.baseMapper())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                        .subscribe(new HttpObserver<ListResp<List<NewsModel>>>() {
                            @Override
                            public void onNext(ListResp<List<NewsModel>> result) {
                                if (result == null || result.isNull()) return;
                                if (!StringUtils.isEmpty(result.unread)) {
                                    String count = result.unread;
                                    messageActivity = Integer.parseInt(count);
                                    if (null != mMsgCountText) {
                                        int unreadCount = messageActivity + message;
                                        if (unreadCount == 0) {
                                            mMsgCountText.setVisibility(View.GONE);
                                        } else if (unreadCount > 99) {
                                            mMsgCountText.setVisibility(View.VISIBLE);
                                            mMsgCountText.setText(R.string.app_message_number_99);
                                        } else {
                                            mMsgCountText.setVisibility(View.VISIBLE);
                                            mMsgCountText.setText(String.valueOf(unreadCount));
                                        }
                                    }
                                    if (result.lst.size() > 0) {
                                        NewsModel model = result.lst.get(0);
                                        try {
                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                            Date date = simpleDateFormat.parse(model.over_dte);
                                            if (date != null && date.getTime() > System.currentTimeMillis()) {
                                                if (!Prefs.getActivityOpenId().equals(model.getId())) {
                                                    Prefs.putActivityOpenId(model.getId());
                                                    showActivity(model);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
            }
        } else {
            RetrofitManager.apiService().activitys(1, 1, null, null)
                    .compose(RxJavaHelper.scheduler())
                    .compose(RxJavaHelper.baseMapper())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new HttpObserver<ListResp<List<NewsModel>>>() {
                        @Override
                        public void onNext(ListResp<List<NewsModel>> result) {
                            if (result == null || result.isNull()) return;
                            if (result.lst.size() > 0) {
                                NewsModel model = result.lst.get(0);
                                try {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    Date date = simpleDateFormat.parse(model.over_dte);
                                    if (date != null && date.getTime() > System.currentTimeMillis()) {
                                        if (!Prefs.getActivityOpenId().equals(model.getId())) {
                                            Prefs.putActivityOpenId(model.getId());
                                            showActivity(model);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }


    private void showActivity(NewsModel model) {
        BaseDialog baseDialog = new BaseDialogFragment.Builder<>(getActivity())
                .setContentView(R.layout.dialog_activity)
                .setAnimStyle(R.style.ScaleAnimStyle)
                .setOnClickListener(R.id.iv_close, (BaseDialog.OnClickListener<ImageView>) (baseDialog1, view) -> baseDialog1. dismiss())
                .create();
        ImageView propImageView = baseDialog.findViewById(R.id.iv_image);
        if (getActivity() != null && propImageView != null && model.pic2 != null) {
            GlideApp.with(getActivity()).load(model.pic2).into(propImageView);
            propImageView.setOnClickListener(v -> {
                if (!StringUtils.isEmpty(model.getId())) {
                    if (!StringUtils.isEmpty(model.tye)) {
                        int type = -1;
                        switch (model.tye) {
                            case "1":
                                type = 1;
                                break;
                            case "2":
                                type = 2;
                                break;
                            case "3":
                                type = 3;
                                break;
                            default:
                                break;
                        }
                        switch (type) {
                            case 2:
                                if (!StringUtils.isEmpty(model.url)) {
                                    WebActivity.start(getActivity(), model.url);
                                }
                                break;
                            case 3:
                                SetMealActivity.start(getActivity());
                                break;
                            default:
                                ActivitysDetailActivity.start(getActivity(), model.getId());
                                break;
                        }
                    }
                }
            });
        }
        baseDialog.show();
    }


    /**
     * banner
     */
    private void getBanner() {
        if (Prefs.isUserLogin() && !AppConfig.isUser()) {
            mBanner.setVisibility(View.GONE);
            mLayoutTop.setVisibility(View.VISIBLE);
            return;
        }
        RetrofitManager.apiService().getBanner()
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<BannerData>>() {
                    @Override
                    public void onNext(List<BannerData> result) {
                        if (result.size() > 0) {
                            mLayoutTop.setVisibility(View.GONE);
                            mBanner.setVisibility(View.VISIBLE);
                            mBanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> {
                                if (getActivity() != null) {
                                    GlideApp.with(getActivity())
                                            .load(model)
                                            .into(itemView);
                                }
                            });
                            List<String> mImageList = new ArrayList<>();
                            List<String> mTitleList = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                mImageList.add(result.get(i).imageurl);
                                mTitleList.add(result.get(i).title);
                            }
                            mBanner.setAutoPlayAble(result.size() != 1);
                            mBanner.setData(mImageList, mTitleList);
                            mBanner.setDelegate((banner, itemView, model, position) -> {
                                if (result.get(position) != null) {
                                    switch (result.get(position).type) {
                                        case "1":
                                            NewsDetailActivity.start(getActivity(), result.get(position).targetid);
                                            break;
                                        case "2":
                                            BoxsDetailActivity.start(getActivity(), result.get(position).targetid);
                                            break;
                                        case "3":
                                            ActivitysDetailActivity.start(getActivity(), result.get(position).targetid);
                                            break;
                                        case "4":
                                            WebActivity.start(getActivity(), result.get(position).targetid);
                                            break;
                                        case "5":
                                            SetMealActivity.start(getActivity());
                                            break;
                                        case "6":
                                            AdVideoActivity.start(getActivity(), result.get(position).targetid);
                                            break;
                                    }
                                }
                            });
                        } else {
                            mBanner.setVisibility(View.GONE);
                            mLayoutTop.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
