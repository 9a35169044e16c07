/*
 * Search screen that sends the typed keyword to two list endpoints, one for FAQs and one for
 * lawyers, and shows each result in its own section. onCreate binds the views, installs both
 * adapters with load-more turned off, and opens the keyboard after a short delay. The keyboard's
 * search action reads the text, bumps a search counter and starts both requests. Each response
 * compares the counter it captured with the current one, so only the latest search changes the
 * screen. A section is hidden whenever its result is empty.
 */
package me.master.lawyerdd.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.action.HandlerAction;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.faqs.FaqAdapter;
import me.master.lawyerdd.ui.faqs.FaqModel;
import me.master.lawyerdd.ui.lawyer.LawyerAdapter;
import me.master.lawyerdd.ui.lawyer.LawyerDetailActivity;
import me.master.lawyerdd.ui.lawyer.LawyerModel;
import me.master.lawyerdd.ui.myfaq.MyFaqDetailActivity;

public class SearchActivity extends BaseActivity implements HandlerAction {
  @BindView(R.id.left_view) AppCompatImageView mLeftView;
  @BindView(R.id.search_view) AppCompatEditText mSearchView;
  @BindView(R.id.right_view) AppCompatTextView mRightView;
  @BindView(R.id.progress_view) FrameLayout mProgressView;
  @BindView(R.id.faq_view) AppCompatTextView mFaqView;
  @BindView(R.id.faq_list_group) LinearLayout mFaqListGroup;
  @BindView(R.id.faq_recycler_view) RecyclerView mFaqRecyclerView;
  @BindView(R.id.lawyer_view) AppCompatTextView mLawyerView;
  @BindView(R.id.lawyer_list_group) LinearLayout mLawyerListGroup;
  @BindView(R.id.lawyer_recycler_view) RecyclerView mLawyerRecyclerView;
  @BindView(R.id.contract_view) AppCompatTextView mContractView;
  @BindView(R.id.contract_list_group) LinearLayout mContractListGroup;
  @BindView(R.id.contract_recycler_view) RecyclerView mContractRecyclerView;

  // LAWYER FAQ
  private String mId = "0";
  /**
   * Paging is fixed here: every search asks for page 0 with 10 items and load-more is off, so each
   * list shows at most one page.
   */
  private int mPage = 0;
  private int mCount = 10;
  private String mKeyword;
  /**
   * Bumped once per search; each request captures its value so responses from older searches can
   * be recognised and dropped.
   */
  private int mSearchId;
  private FaqAdapter mFaqAdapter;
  /**
   * Starts as an immutable empty list and is only ever replaced whole, never added to.
   */
  private List<FaqModel> mFaqModels = Collections.emptyList();
  // LAWYERS CONTENT
  private LawyerAdapter mLawyerAdapter;
  private List<LawyerModel> mLawyerModels = Collections.emptyList();

  public static void start(Context context) {
    Intent intent = new Intent(context, SearchActivity.class);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ButterKnife.bind must follow setContentView, since it looks up the views in the inflated
    // layout.
    setContentView(R.layout.act_search);
    initStatusBarWhite();
    ButterKnife.bind(this);

    // Adapters are installed before any search runs, so responses only need setNewInstance.
    initFaqsData();
    initLawyerData();

    mSearchView.setOnEditorActionListener((v, actionId, event) -> {
      // Accepts both the layout's custom action id and the standard search action, so either
      // keyboard key starts a search; returning true consumes the event.
      if (actionId == getResources().getInteger(R.integer.ime_action_id_lawyer_search)
          || actionId == EditorInfo.IME_ACTION_SEARCH) {
        KeyboardUtils.hideSoftInput(v);
        onUpdateData();
        return true;
      }
      return false;
    });

    // The keyboard opens 500 ms after creation rather than at once; removeCallbacks in onDestroy
    // cancels this task if the screen closes first.
    postDelayed(() -> KeyboardUtils.showSoftInput(mSearchView), 500);
  }

  /**
   * The back icon and the right-hand text both close the screen, after hiding the keyboard.
   */
  @OnClick({R.id.left_view, R.id.right_view}) public void onViewClicked(View view) {
    KeyboardUtils.hideSoftInput(view);

    switch (view.getId()) {
      case R.id.left_view:
        onBackPressed();
        break;
      case R.id.right_view:
        onBackPressed();
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Drops the pending keyboard task so it does not run against a destroyed screen.
    removeCallbacks();
  }

  /**
   * mSearchId must change before the two requests capture it. Example: the first search sets it to
   * 1 and the second to 2, so a late response tagged 1 is ignored. requireNonNull throws if the
   * field has no text object.
   */
  private void onUpdateData() {
    Editable editable = mSearchView.getText();
    Objects.requireNonNull(editable);
    mKeyword = editable.toString();
    mSearchId++;

    onFaqsRequest();
    onLawyerRequest();
  }

  /**
   * Item child clicks, not whole-row clicks, open the FAQ detail by the model's id.
   */
  private void initFaqsData() {
    mFaqAdapter = new FaqAdapter(mFaqModels);
    mFaqAdapter.getLoadMoreModule().setEnableLoadMore(false);
    mFaqAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      FaqModel faqModel = (FaqModel) adapter.getData().get(position);
      MyFaqDetailActivity.start(view.getContext(), faqModel.getId());
    });
    mFaqRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mFaqRecyclerView.setAdapter(mFaqAdapter);
  }

  private void onFaqsRequest() {
    // Each search starts new requests; responses from an earlier search are ignored, so each list
    // matches the latest search. AutoDispose ends the subscription with the lifecycle, so
    // callbacks do not run after the screen is gone.
    final int searchId = mSearchId;
    RetrofitManager.apiService().lawyerFaqs(mPage, mCount, "1", mKeyword)
        .compose(RxJavaHelper.scheduler())
        .compose(RxJavaHelper.baseMapper())
        .compose(RxJavaHelper.listMapper())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(new HttpObserver<List<FaqModel>>() {
          @Override public void onNext(List<FaqModel> data) {
            if (searchId != mSearchId) return;
            try {
              // An empty list hides the section but is still handed to the adapter, so rows from
              // the previous search are cleared.
              if (data.size() == 0) {
                mFaqListGroup.setVisibility(View.GONE);
              } else {
                mFaqListGroup.setVisibility(View.VISIBLE);
              }

              mFaqModels = data;
              mFaqAdapter.setNewInstance(mFaqModels);
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }

          // Clears the list and hides the section, the same end state as an empty result in
          // onNext.
          @Override public void onDataEmpty() {
            if (searchId != mSearchId) return;
            try {
              mFaqListGroup.setVisibility(View.GONE);
              mFaqModels = Collections.emptyList();
              mFaqAdapter.setNewInstance(mFaqModels);
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
        });
  }

  private void initLawyerData() {
    mLawyerAdapter = new LawyerAdapter(mLawyerModels);
    mLawyerAdapter.getLoadMoreModule().setEnableLoadMore(false);
    // Whole-row clicks open the lawyer detail keyed by getReg, unlike the FAQ list, which reacts
    // to child views.
    mLawyerAdapter.setOnItemClickListener((adapter, view, position) -> {
      LawyerModel lawyerModel = (LawyerModel) adapter.getData().get(position);
      LawyerDetailActivity.start(this, lawyerModel.getReg());
    });
    mLawyerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mLawyerRecyclerView.setAdapter(mLawyerAdapter);
  }

  /**
   * Same flow as onFaqsRequest against the lawyer endpoint; mId and a null second argument are
   * passed as they stand.
   */
  private void onLawyerRequest() {
    final int searchId = mSearchId;
    RetrofitManager.apiService().lawyers(mId, null, mPage, mCount, mKeyword)
        .compose(RxJavaHelper.scheduler())
        .compose(RxJavaHelper.baseMapper())
        .compose(RxJavaHelper.listMapper())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(new HttpObserver<List<LawyerModel>>() {
          @Override public void onNext(List<LawyerModel> data) {
            // Uses the same stale-response check as the FAQ request, so both lists always reflect
            // the same search.
            if (searchId != mSearchId) return;
            try {
              if (data.size() == 0) {
                mLawyerListGroup.setVisibility(View.GONE);
              } else {
                mLawyerListGroup.setVisibility(View.VISIBLE);
              }

              mLawyerModels = data;
              mLawyerAdapter.setNewInstance(mLawyerModels);
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }

          @Override public void onDataEmpty() {
            // The empty-data path also checks the search id, so a stale empty reply cannot hide a
            // newer result.
            if (searchId != mSearchId) return;
            try {
              mLawyerListGroup.setVisibility(View.GONE);
              mLawyerModels = Collections.emptyList();
              mLawyerAdapter.setNewInstance(mLawyerModels);
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
        });
  }
}
