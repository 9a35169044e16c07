/*
 * A search screen that sends one typed keyword to two list requests, FAQs and lawyers, and shows
 * each result in its own list group. onCreate binds the views, builds both adapters and then
 * listens for the keyboard's search action. Each search increments mSearchId, and both requests
 * capture that value, so a response from an older search that arrives after a newer one is
 * dropped. A list group is hidden when its result is empty and shown otherwise. Tapping a FAQ
 * item's child view or a lawyer row opens the matching detail screen.
 */
package me.master.lawyerdd.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.module.faq.FaqAdapter;
import me.master.lawyerdd.module.faq.FaqModel;
import me.master.lawyerdd.module.lawyer.LawyerAdapter;
import me.master.lawyerdd.module.lawyer.LawyerDetailActivity;
import me.master.lawyerdd.module.lawyer.LawyerModel;
import me.master.lawyerdd.module.myfaq.MyFaqDetailActivity;

public class SearchActivity extends BaseActivity {
  @BindView(R.id.left_view) AppCompatImageView mLeftView;
  @BindView(R.id.right_view) AppCompatTextView mRightView;
  @BindView(R.id.search_view) AppCompatEditText mSearchView;
  @BindView(R.id.progress_view) FrameLayout mProgressView;
  @BindView(R.id.faq_view) AppCompatTextView mFaqView;
  @BindView(R.id.faq_recycler_view) RecyclerView mFaqRecyclerView;
  @BindView(R.id.faq_list_group) LinearLayout mFaqListGroup;
  @BindView(R.id.lawyer_view) AppCompatTextView mLawyerView;
  @BindView(R.id.lawyer_recycler_view) RecyclerView mLawyerRecyclerView;
  @BindView(R.id.lawyer_list_group) LinearLayout mLawyerListGroup;
  @BindView(R.id.contract_view) AppCompatTextView mContractView;
  @BindView(R.id.contract_recycler_view) RecyclerView mContractRecyclerView;
  @BindView(R.id.contract_list_group) LinearLayout mContractListGroup;

  /**
   * These are the fixed request arguments: mId is the first argument to lawyers, and page 0 with
   * count 10 go to both requests. Nothing here changes them, so every search asks only for the
   * first page of ten.
   */
  private String mId = "0";
  private String mKeyword;
  /**
   * A token counter for searches. If the search for "a" sets it to 1 and the search for "b" sets
   * it to 2, a late response for "a" still carries 1, so 1 != 2 and it is ignored.
   */
  private int mSearchId;
  private int mPage = 0;
  private int mCount = 10;

  private FaqAdapter mFaqAdapter;
  /**
   * Starts as an immutable empty list. The code only ever replaces it with a whole new list and
   * never adds to it.
   */
  private List<FaqModel> mFaqModels = Collections.emptyList();
  private LawyerAdapter mLawyerAdapter;
  private List<LawyerModel> mLawyerModels = Collections.emptyList();

  public static void start(Context context) {
    Intent intent = new Intent(context, SearchActivity.class);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_search);
    ButterKnife.bind(this);

    // The adapters are built before the editor listener is attached, so a search action can never
    // reach a null adapter.
    initFaqsData();
    initLawyerData();
    mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Two action ids count as a search: a custom one read from resources and the standard IME
        // search action. Returning true consumes the event, and any other action is left to the
        // default handling.
        if (actionId == getResources().getInteger(R.integer.ime_action_id_lawyer_search) || actionId == EditorInfo.IME_ACTION_SEARCH) {
          onUpdateData();
          return true;
        }
        return false;
      }
    });
  }

  /**
   * Both the left and the right view close the screen the same way, through onBackPressed.
   */
  @OnClick({R.id.left_view, R.id.right_view}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.left_view:
      case R.id.right_view:
        onBackPressed();
        break;
      default:
        break;
    }
  }

  private void onUpdateData() {
    // EditText.getText may return null. requireNonNull turns that into an immediate
    // NullPointerException instead of passing null on as the keyword.
    mKeyword = Objects.requireNonNull(mSearchView.getText()).toString();
    // The counter is incremented before either request starts, so both requests capture the same
    // new token.
    mSearchId++;

    onFaqsRequest();
    onLawyerRequest();
  }

  private void initFaqsData() {
    mFaqAdapter = new FaqAdapter(mFaqModels);
    // Load-more is off because each search replaces the list with a single page.
    mFaqAdapter.setEnableLoadMore(false);
    // A child-click listener fires only for child views that FaqAdapter registers. A tap elsewhere
    // on a FAQ row does nothing, unlike the lawyer list, which listens to whole rows.
    mFaqAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FaqModel faq = (FaqModel) adapter.getData().get(position);
        MyFaqDetailActivity.start(view.getContext(), faq.getId());
      }
    });
    mFaqRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mFaqRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    mFaqRecyclerView.setAdapter(mFaqAdapter);
  }

  private void onFaqsRequest() {
    // Search Faqs.
    final int searchId = mSearchId;
    Retrofits.apiService()
        .lawyerFaqs(mPage, mCount, "1", mKeyword)
        .compose(RxJavas.scheduler())
        .compose(RxJavas.baseMapper())
        .compose(RxJavas.listMapper())
        .subscribe(new HttpObserver<List<FaqModel>>() {
          @Override public void onNext(List<FaqModel> data) {
            // Discards results from a search that a newer one has superseded.
            if (searchId != mSearchId) return;
            // Any exception from updating the views is printed and swallowed, so a failed update
            // leaves the previous list on screen.
            try {
              // An empty list in onNext is handled like onDataEmpty: the group is hidden, but the
              // adapter still gets the empty list so no stale rows remain.
              if (data.size() == 0) {
                mFaqListGroup.setVisibility(View.GONE);
              } else {
                mFaqListGroup.setVisibility(View.VISIBLE);
              }
              mFaqModels = data;
              mFaqAdapter.setNewData(mFaqModels);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          // This covers the observer's separate empty-result callback and resets the list to the
          // shared immutable empty list.
          @Override public void onDataEmpty() {
            if (searchId != mSearchId) return;
            try {
              mFaqListGroup.setVisibility(View.GONE);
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
    // A click on any part of the row opens the lawyer detail, keyed by the model's getReg value.
    mLawyerAdapter.setOnItemClickListener((adapter, view, position) -> {
      LawyerModel lawyer = (LawyerModel) adapter.getData().get(position);
      LawyerDetailActivity.start(SearchActivity.this, lawyer.getReg());
    });
    mLawyerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mLawyerRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    mLawyerRecyclerView.setAdapter(mLawyerAdapter);
  }

  private void onLawyerRequest() {
    // Search Lawyers.
    final int searchId = mSearchId;
    // The second argument is always null for this search, and the keyword is the last argument.
    Retrofits.apiService()
        .lawyers(mId, null, mPage, mCount, mKeyword)
        .compose(RxJavas.scheduler())
        .compose(RxJavas.baseMapper())
        .compose(RxJavas.listMapper())
        .subscribe(new HttpObserver<List<LawyerModel>>() {
          @Override public void onNext(List<LawyerModel> data) {
            if (searchId != mSearchId) return;
            try {
              if (data.size() == 0) {
                mLawyerListGroup.setVisibility(View.GONE);
              } else {
                mLawyerListGroup.setVisibility(View.VISIBLE);
              }
              mLawyerModels = data;
              mLawyerAdapter.setNewData(mLawyerModels);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override public void onDataEmpty() {
            // The same stale-response guard as in the FAQ request, so the two lists always show
            // the same search once both responses are current.
            if (searchId != mSearchId) return;
            try {
              mLawyerListGroup.setVisibility(View.GONE);
              mLawyerModels = Collections.emptyList();
              mLawyerAdapter.setNewData(mLawyerModels);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }
}
