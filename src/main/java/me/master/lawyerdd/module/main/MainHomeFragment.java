/*
 * Builds the home tab and adapts it to the user's role: lawyers see a session entry, while other
 * users see search, contract, FAQ, lawyer and share sections. onCreateView binds the views and
 * then sets up four lists (FAQs, lawyers, news, contracts), each of which fires its own request
 * right away. Every request runs through the same Retrofits/RxJavas pipeline and swaps a fresh
 * list into its adapter. onResume reapplies role-based visibility and redraws the unread-message
 * badges from the NIM SDK. A contract item's button downloads its file and records the saved path
 * on that model. Tapping the item then shares the file through a chooser.
 */
package me.master.lawyerdd.module.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.base.BaseFragment;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.IgnoreObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.im.ImSessionActivity;
import me.master.lawyerdd.module.contract.ContractActivity;
import me.master.lawyerdd.module.contract.ContractAdapter;
import me.master.lawyerdd.module.contract.ContractModel;
import me.master.lawyerdd.module.counsel.MyCounselActivity;
import me.master.lawyerdd.module.faq.FaqActivity;
import me.master.lawyerdd.module.faq.FaqAdapter;
import me.master.lawyerdd.module.faq.FaqModel;
import me.master.lawyerdd.module.faq.LawyerFaqActivity;
import me.master.lawyerdd.module.lawyer.LawyerActivity;
import me.master.lawyerdd.module.lawyer.LawyerAdapter;
import me.master.lawyerdd.module.lawyer.LawyerDetailActivity;
import me.master.lawyerdd.module.lawyer.LawyerModel;
import me.master.lawyerdd.module.login.LoginActivity;
import me.master.lawyerdd.module.myfaq.MyFaqDetailActivity;
import me.master.lawyerdd.module.news.NewsActivity;
import me.master.lawyerdd.module.news.NewsAdapter;
import me.master.lawyerdd.module.news.NewsDetailActivity;
import me.master.lawyerdd.module.news.NewsModel;
import me.master.lawyerdd.module.paper.MyPaperActivity;
import me.master.lawyerdd.module.paper.PaperActivity;
import me.master.lawyerdd.module.user.ShareActivity;
import me.master.lawyerdd.util.Files;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;
import me.master.lawyerdd.view.MainContractDecoration;

import okhttp3.ResponseBody;

/**
 * Home tab fragment; its lifecycle methods drive setup, role-based layout and badge refresh, and
 * its click handler routes each tile to its screen.
 */
public class MainHomeFragment extends BaseFragment {

    /**
     * Attaches an empty argument bundle, so callers need no parameters and the fragment carries no
     * per-instance state through its arguments.
     */
    public static MainHomeFragment newInstance() {
        Bundle bundle = new Bundle();
        MainHomeFragment fragment = new MainHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.search_group)
    LinearLayout mSearchGroup;
    @BindView(R.id.search_view)
    AppCompatEditText mSearchView;
    @BindView(R.id.msg_group)
    FrameLayout mMsgGroup;
    @BindView(R.id.msg_count_text)
    AppCompatTextView mMsgCountText;
    @BindView(R.id.session_group)
    FrameLayout mSessionGroup;
    @BindView(R.id.share_view)
    AppCompatImageView mShareView;
    @BindView(R.id.ask_group)
    LinearLayout mAskGroup;
    @BindView(R.id.counsel_group)
    FrameLayout mCounselGroup;
    @BindView(R.id.contract_group)
    LinearLayout mContractGroup;
    @BindView(R.id.writer_group)
    LinearLayout mWriterGroup;
    @BindView(R.id.lawsuit_group)
    LinearLayout mLawsuitGroup;
    @BindView(R.id.faq_list_group)
    LinearLayout mFaqListGroup;
    @BindView(R.id.faq_group)
    FrameLayout mFaqGroup;
    @BindView(R.id.faq_view)
    AppCompatTextView mFaqView;
    @BindView(R.id.faq_refresh_view)
    AppCompatTextView mFaqRefreshView;
    @BindView(R.id.faq_recycler_view)
    RecyclerView mFaqRecyclerView;
    @BindView(R.id.contract_view)
    AppCompatTextView mContractView;
    @BindView(R.id.contract_recycler_view)
    RecyclerView mContractRecyclerView;
    @BindView(R.id.lawyer_list_group)
    LinearLayout mLawyerListGroup;
    @BindView(R.id.lawyer_view)
    AppCompatTextView mLawyerView;
    @BindView(R.id.lawyer_refresh_view)
    AppCompatTextView mLawyerRefreshView;
    @BindView(R.id.lawyer_recycler_view)
    RecyclerView mLawyerRecyclerView;
    @BindView(R.id.lawyer_count_text)
    AppCompatTextView mLawyerCountText;
    @BindView(R.id.news_view)
    AppCompatTextView mNewsView;
    @BindView(R.id.news_recycler_view)
    RecyclerView mNewsRecyclerView;

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, which resets
     * the bound view fields to null.
     */
    Unbinder unbinder;

    /**
     * Each list starts as an immutable empty list and is only ever replaced as a whole, never
     * modified in place; the adapter is handed the same reference on every replacement.
     */
    private List<FaqModel> mFaqModels = Collections.emptyList();
    private FaqAdapter mFaqAdapter;

    private List<LawyerModel> mLawyerModels = Collections.emptyList();
    private LawyerAdapter mLawyerAdapter;

    private List<NewsModel> mNewsModels = Collections.emptyList();
    private NewsAdapter mNewsAdapter;

    private List<ContractModel> mContractModels = Collections.emptyList();
    private ContractAdapter mContractAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_main_home, container, false);
        // Binding must come before the init calls below, because each of them configures a bound
        // RecyclerView and would throw on a null field otherwise.
        unbinder = ButterKnife.bind(this, view);
        // Each init method builds its adapter, attaches it, and then starts its network request,
        // so the four requests run concurrently and finish in any order.
        initFaqsData();
        initLawyerData();
        initNewsData();
        initContractData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so a change of user type or login state made on
        // another screen shows up when the user comes back.
        onViewVisibility();
        onMsgCountView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later callbacks can still arrive after this point; onMsgCountView's null checks depend
        // on the fields being cleared here.
        unbinder.unbind();
    }

    @OnClick({R.id.ask_group, R.id.contract_group, R.id.contract_view, R.id.counsel_group, R.id.faq_group,
            R.id.faq_refresh_view, R.id.faq_view, R.id.lawsuit_group, R.id.lawyer_refresh_view,
            R.id.lawyer_view, R.id.msg_group, R.id.news_view, R.id.search_view, R.id.session_group,
            R.id.share_view, R.id.writer_group})
    public void onViewClicked(View view) {
        // Tiles fall into three groups. Some open a screen directly, some require login and send
        // guests to LoginActivity, and some choose their destination by user type through
        // DDs.isLawyer.
        switch (view.getId()) {
            case R.id.ask_group:
                FaqActivity.start(view.getContext());
                break;
            case R.id.contract_group:
                ContractActivity.start(view.getContext());
                break;
            case R.id.contract_view:
                ContractActivity.start(view.getContext());
                break;
            case R.id.counsel_group:
                // Lawyers are sent to their own consultations; everyone else goes to the lawyer
                // list to pick someone to consult.
                if (DDs.isLawyer(Prefs.getUserType())) {
                    MyCounselActivity.start(view.getContext());
                } else {
                    LawyerActivity.start(view.getContext());
                }
                break;
            case R.id.faq_group:
                if (DDs.isLawyer(Prefs.getUserType())) {
                    LawyerFaqActivity.start(view.getContext());
                } else {
                    FaqActivity.start(view.getContext());
                }
                break;
            case R.id.faq_refresh_view:
                // Both refresh links re-run the same request that init used, so the whole list is
                // replaced by a new response.
                onFaqsRequest();
                break;
            case R.id.faq_view:
                FaqActivity.start(view.getContext());
                break;
            case R.id.lawsuit_group:
                if (Prefs.isUserLogin()) {
                    // Opens a NIM peer-to-peer chat with the fixed account id passed here, but
                    // only for logged-in users.
                    NimUIKit.startP2PSession(view.getContext(), "1");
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
            case R.id.session_group:
                if (Prefs.isUserLogin()) {
                    ImSessionActivity.start(view.getContext());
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
                if (DDs.isLawyer(Prefs.getUserType())) {
                    MyPaperActivity.start(view.getContext());
                } else {
                    PaperActivity.start(view.getContext());
                }
                break;
        }
    }

    /**
     * Every toggled view gets an explicit state in both branches, so switching roles while the
     * fragment stays alive never leaves a section stuck in the other role's layout.
     */
    private void onViewVisibility() {
        if (DDs.isLawyer(Prefs.getUserType())) {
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

    /**
     * Waits one second, then redraws the badges on the main thread. The subscription is not
     * stored, so it cannot be cancelled and may fire after the view is gone, which is why
     * onMsgCountView checks its fields for null.
     */
    public void onMsgCountTimer() {
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IgnoreObserver<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        onMsgCountView();
                    }
                });
    }

    /**
     * Reads the total unread count from NIM's MsgService and maps it the same way onto both
     * badges: 0 hides the badge, 1 to 99 shows the number, and anything larger shows "99+". For
     * example, 7 shows "7" and 150 shows "99+".
     */
    public void onMsgCountView() {
        MsgService msgService = NIMClient.getService(MsgService.class);
        int count = msgService.getTotalUnreadCount();
        // Null when called after onDestroyView has unbound the views, for example from the timer.
        if (mMsgCountText != null) {
            if (count == 0) {
                mMsgCountText.setVisibility(View.GONE);
            } else if (count <= 99) {
                mMsgCountText.setVisibility(View.VISIBLE);
                mMsgCountText.setText(String.valueOf(count));
            } else {
                mMsgCountText.setVisibility(View.VISIBLE);
                mMsgCountText.setText("99+");
            }
        }
        if (mLawyerCountText != null) {
            if (count == 0) {
                mLawyerCountText.setVisibility(View.GONE);
            } else if (count <= 99) {
                mLawyerCountText.setVisibility(View.VISIBLE);
                mLawyerCountText.setText(String.valueOf(count));
            } else {
                mLawyerCountText.setVisibility(View.VISIBLE);
                mLawyerCountText.setText("99+");
            }
        }
    }

    /**
     * Sets up the FAQ list. Tapping a child view inside a row opens that FAQ's detail screen by
     * id; taps on the row itself are not handled.
     */
    private void initFaqsData() {
        mFaqAdapter = new FaqAdapter(mFaqModels);
        // Load-more is off because the section shows one fixed-size batch, which refresh replaces
        // instead of extending.
        mFaqAdapter.setEnableLoadMore(false);
        mFaqAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Reads from the adapter's current data, not from mFaqModels, so the item matches
                // what the row displays.
                FaqModel model = (FaqModel) adapter.getData().get(i);
                MyFaqDetailActivity.start(view.getContext(), model.getId());
            }
        });

        mFaqRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFaqRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mFaqRecyclerView.setAdapter(mFaqAdapter);

        // Fired only after the adapter is attached, so a fast response always has an adapter to
        // receive it.
        onFaqsRequest();
    }

    /**
     * The three composed RxJavas transformers run in order: threading, then unwrapping the base
     * response, then extracting the list. The observer then receives either a non-empty list in
     * onNext or a call to onDataEmpty.
     */
    private void onFaqsRequest() {
        Retrofits.apiService()
                .randomFaqs(1, 2, "3")
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<FaqModel>>() {
                    @Override
                    public void onNext(@NonNull List<FaqModel> faqModels) {
                        // Any exception thrown while updating the adapter is caught and printed,
                        // so a late or failed update does not crash the app.
                        try {
                            mFaqModels = faqModels;
                            mFaqAdapter.setNewData(mFaqModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // An empty result clears the section instead of keeping the previous
                            // batch on screen.
                            mFaqModels = Collections.emptyList();
                            mFaqAdapter.setNewData(mFaqModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initLawyerData() {
        mLawyerAdapter = new LawyerAdapter(mLawyerModels);
        mLawyerAdapter.setEnableLoadMore(false);
        // Opens the lawyer's detail screen, keyed by the model's getReg value instead of an id.
        mLawyerAdapter.setOnItemClickListener((adapter, view, i) -> {
            LawyerModel model = (LawyerModel) adapter.getData().get(i);
            LawyerDetailActivity.start(getActivity(), model.getReg());
        });

        mLawyerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLawyerRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mLawyerRecyclerView.setAdapter(mLawyerAdapter);

        onLawyerRequest();
    }

    /**
     * Same pipeline as the FAQ request, with a different call signature; refresh replaces the
     * whole lawyer batch.
     */
    private void onLawyerRequest() {
        Retrofits.apiService()
                .randomLawyers(0, 1, 3, null)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<LawyerModel>>() {
                    @Override
                    public void onNext(@NonNull List<LawyerModel> lawyerModels) {
                        try {
                            mLawyerModels = lawyerModels;
                            mLawyerAdapter.setNewData(mLawyerModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // Hides the shared progress view even though this request never shows
                            // it; the call is harmless if it is already hidden.
                            hideProgressView();
                            mLawyerModels = Collections.emptyList();
                            mLawyerAdapter.setNewData(mLawyerModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initNewsData() {
        mNewsAdapter = new NewsAdapter(mNewsModels);
        mNewsAdapter.setEnableLoadMore(false);
        mNewsAdapter.setOnItemClickListener((adapter, view, i) -> {
            NewsModel model = (NewsModel) adapter.getData().get(i);
            NewsDetailActivity.start(getActivity(), model.getId());
        });

        mNewsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNewsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mNewsRecyclerView.setAdapter(mNewsAdapter);

        onNewsRequest();
    }

    private void onNewsRequest() {
        // Only the news request shows the progress view during the initial load. Each of its
        // outcomes (onNext, onError, onDataEmpty) hides it again, so a finished request never
        // leaves it showing.
        showProgressView();
        Retrofits.apiService()
                .news(1, 4, null)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<NewsModel>>() {
                    @Override
                    public void onNext(@NonNull List<NewsModel> newsModels) {
                        try {
                            hideProgressView();
                            mNewsModels = newsModels;
                            mNewsAdapter.setNewData(mNewsModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Calls the base handling first and then clears the progress view, which
                        // the base observer does not do here.
                        super.onError(e);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            mNewsModels = Collections.emptyList();
                            mNewsAdapter.setNewData(mNewsModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initContractData() {
        // Builds a contract card adapter with the main-page item layout. Tapping a card shares the
        // file only once a download has stored a file path on the model; tapping the card's child
        // view starts the download.
        mContractAdapter = new ContractAdapter(R.layout.item_contract_main, mContractModels);
        mContractAdapter.setEnableLoadMore(false);
        mContractAdapter.setOnItemClickListener((adapter, view, i) -> {
            ContractModel model = (ContractModel) adapter.getData().get(i);
            if (!TextUtils.isEmpty(model.getFilepath())) {
                onShareAction(model.getFilepath());
            }
        });
        mContractAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                ContractModel model = (ContractModel) adapter.getData().get(i);
                // Passes the adapter position along so onDownloadResult can mark that same model
                // once the file is saved.
                onDownloadRequest(i, model.getUrl(), model.getTit(), model.getFle());
            }
        });

        // Spacing comes from the appMargin dimension via MainContractDecoration, and the list
        // scrolls horizontally, unlike the other three sections.
        int marginLeft = getResources().getDimensionPixelSize(R.dimen.appMargin);
        mContractRecyclerView.addItemDecoration(new MainContractDecoration(marginLeft));
        mContractRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mContractRecyclerView.setAdapter(mContractAdapter);

        onContractRequest();
    }

    /**
     * Replaces the contract row in one step; any download state set on the previous models is
     * dropped with them.
     */
    private void onContractRequest() {
        Retrofits.apiService()
                .contracts(null, 1, 10, null)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<ContractModel>>() {
                    @Override
                    public void onNext(@NonNull List<ContractModel> contractModels) {
                        try {
                            mContractModels = contractModels;
                            mContractAdapter.setNewData(mContractModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mContractModels = Collections.emptyList();
                            mContractAdapter.setNewData(mContractModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Downloads the contract's URL and saves the body through Files.saveContract inside the
     * stream. A failure while saving therefore reaches onError just like a network failure, and
     * onNext receives only the saved file's path.
     */
    private void onDownloadRequest(final int position, String url, final String filename, final String extension) {
        showProgressView();
        Retrofits.apiService()
                .download(url)
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        return Files.saveContract(responseBody, filename, extension);
                    }
                })
                .compose(RxJavas.scheduler())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(@NonNull String path) {
                        // Hiding the progress view shown at the start of the download is left to
                        // onDownloadResult.
                        onDownloadResult(position, path);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Wrapped so that an exception from the base error handling, or from
                        // hiding the progress view, is printed instead of thrown.
                        try {
                            super.onError(e);
                            hideProgressView();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Looks up the model by the position captured at click time, marks it downloaded, stores its
     * path, and redraws the whole adapter so the card shows its new state. If the position is
     * outside the current list, the resulting exception is caught and printed.
     */
    private void onDownloadResult(int position, String filepath) {
        try {
            hideProgressView();
            ContractModel model = mContractModels.get(position);
            model.setDownload(true);
            model.setFilepath(filepath);
            mContractAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a downloaded contract. A missing file shows a toast and stops; otherwise the file is
     * shared only when its extension is doc or docx.
     */
    private void onShareAction(String filepath) {
        File file = new File(filepath);
        if (!file.exists()) {
            Toasts.show("文件不存在");
            return;
        }

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getActivity(), "me.master.lawyerdd.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        // Takes the text after the last dot: "lease.docx" gives index 5 and the extension "docx".
        // A name without a dot gives index -1, so the whole name is used, matches neither type,
        // and nothing is shared.
        int indexEx = file.getName().lastIndexOf(".");
        String extension = file.getName().substring(indexEx + 1);
        if (TextUtils.equals("doc", extension) || TextUtils.equals("docx", extension)) {
            Intent intent = ShareCompat.IntentBuilder
                    .from(getActivity())
                    .setType("application/msword")
                    .setStream(uri)
                    .getIntent();
            // The receiving app needs this flag to open the content URI from FileProvider; without
            // it the file would fail to open on Android N and above.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "发送"));
        }
    }

}
