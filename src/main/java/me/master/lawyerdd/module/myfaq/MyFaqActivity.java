/*
 * Shows a paged, pull-to-refresh list of the current user's questions. The user type, read once at
 * creation, picks between two endpoints: myLawyerFaqs for lawyers and myUserFaqs for everyone
 * else. A refresh resets mPage to 1 and replaces the adapter's data. Reaching the list's end
 * increments mPage and appends the next page of mCount items. An empty page ends loading, and a
 * failed page rolls mPage back. Tapping a row opens MyFaqDetailActivity with that item's id.
 */
package me.master.lawyerdd.module.myfaq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Prefs;

public class MyFaqActivity extends BaseActivity {
	@BindView(R.id.left_view)
	AppCompatImageView mLeftView;
	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout mRefreshLayout;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.progress_view)
	FrameLayout mProgressView;

	/**
	 * Holds the page last requested. It starts at 0, but onUpdateData sets it to 1 before the
	 * first request, so pages are counted from 1.
	 */
	private int mPage = 0;
	/**
	 * Page size sent with every request, for both the user and lawyer endpoints.
	 */
	private int mCount = 10;
	private MyFaqAdapter mAdapter;
	/**
	 * Starts as an empty list. Each refresh response replaces this reference and passes it to the
	 * adapter through setNewData.
	 */
	private List<MyFaqModel> mModels = Collections.emptyList();

	private boolean isLawyer = false;

	public static void start(Context context) {
		Intent intent = new Intent(context, MyFaqActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_my_faq);
		ButterKnife.bind(this);
		initData();
	}

	@OnClick(R.id.left_view)
	public void onViewClicked() {
		onBackPressed();
	}

	/**
	 * 请求数据
	 */
	private void initData() {
		// Read once here, so the endpoint pair used by refresh and load-more stays fixed for the
		// life of this screen.
		isLawyer = DDs.isLawyer(Prefs.getUserType());

		mAdapter = new MyFaqAdapter(mModels);
		mAdapter.setEnableLoadMore(true);
		// Passing mRecyclerView lets the adapter attach its load-more footer to this list and call
		// onLoadMoreRequested when that footer is reached.
		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				onLoadMoreData();
			}
		}, mRecyclerView);
		// The item comes from the adapter's current data, which includes appended pages. mModels
		// holds only the last refreshed page.
		mAdapter.setOnItemClickListener((adapter, view, position) -> MyFaqDetailActivity.start(MyFaqActivity.this, mAdapter.getData().get(position).getId()));
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		mRecyclerView.setAdapter(mAdapter);
		mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				onUpdateData();
			}
		});
		// The first load goes through the refresh path, so page 1 is fetched with the spinner
		// showing.
		onUpdateData();
	}



	/**
	 * 更新数据
	 */
	private void onUpdateData() {
		// Example: after three pages mPage is 3. A swipe-to-refresh sets it back to 1, so the next
		// load-more asks for page 2.
		mPage = 1;
		if (isLawyer) {
			onLawyerRequest();
		} else {
			onRequest();
		}
	}

	/**
	 * 加载更多
	 */
	private void onLoadMoreData() {
		// Incremented before the request. If that page fails, onDataError decrements it, so a
		// retry asks for the same page again.
		mPage++;
		if (isLawyer) {
			onLawyerLoadMoreRequest();
		} else {
			onLoadMoreRequest();
		}
	}

	/**
	 * 我的法律问答
	 */
	private void onRequest() {
		// The spinner is turned on here in code, so it also shows for the first load started from
		// initData and not just for swipes.
		mRefreshLayout.setRefreshing(true);
		Retrofits.apiService().myUserFaqs(Prefs.getUserId(), mPage, mCount)
				.compose(RxJavas.scheduler())
				.compose(RxJavas.baseMapper())
				.compose(RxJavas.listMapper())
				.subscribe(new HttpObserver<List<MyFaqModel>>() {
					// Unlike load-more, a refresh replaces the whole list. onError only stops the
					// spinner and leaves the previous rows on screen.
					@Override
					public void onNext(List<MyFaqModel> result) {
						try {
							mRefreshLayout.setRefreshing(false);
							mModels = result;
							mAdapter.setNewData(mModels);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						mRefreshLayout.setRefreshing(false);
					}

					@Override
					public void onDataEmpty() {
						try {
							mRefreshLayout.setRefreshing(false);
							// An empty response clears the rows instead of leaving the previous
							// results visible.
							mModels = Collections.emptyList();
							mAdapter.setNewData(mModels);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}


	/**
	 * 加载更多的法律问答
	 */
	private void onLoadMoreRequest() {
		Retrofits.apiService().myUserFaqs(Prefs.getUserId(), mPage, mCount)
				.compose(RxJavas.scheduler())
				.compose(RxJavas.baseMapper())
				.compose(RxJavas.listMapper())
				.subscribe(new HttpObserver<List<MyFaqModel>>() {
					@Override
					public void onNext(List<MyFaqModel> result) {
						try {
							// loadMoreComplete resets the footer first. Then a page with zero
							// items ends paging, and any other page is appended below the existing
							// rows.
							mAdapter.loadMoreComplete();
							if (result.size() == 0) {
								mAdapter.loadMoreEnd();
							} else {
								mAdapter.addData(result);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onDataError() {
						try {
							super.onDataError();
							// Example: page 3 fails, so mPage goes back to 2, and the footer's
							// retry raises it to 3 again and requests that same page.
							mPage--;
							mAdapter.loadMoreFail();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onDataEmpty() {
						try {
							mAdapter.loadMoreComplete();
							// An empty page is handled the same way as a zero-size list in onNext:
							// the footer is marked as ended.
							mAdapter.loadMoreEnd();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}


	/**
	 * 待我回答的问题
	 */
	private void onLawyerRequest() {
		// Follows the same steps as onRequest, including the spinner and the replace-or-clear
		// handling. Only the endpoint differs.
		mRefreshLayout.setRefreshing(true);
		Retrofits.apiService().myLawyerFaqs(Prefs.getUserId(), mPage, mCount)
				.compose(RxJavas.scheduler())
				.compose(RxJavas.baseMapper())
				.compose(RxJavas.listMapper())
				.subscribe(new HttpObserver<List<MyFaqModel>>() {
					@Override
					public void onNext(List<MyFaqModel> result) {
						try {
							mRefreshLayout.setRefreshing(false);
							mModels = result;
							mAdapter.setNewData(mModels);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						mRefreshLayout.setRefreshing(false);
					}

					@Override
					public void onDataEmpty() {
						try {
							mRefreshLayout.setRefreshing(false);
							mModels = Collections.emptyList();
							mAdapter.setNewData(mModels);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}


	/**
	 * 加载更多的待我回答的问题
	 */
	private void onLawyerLoadMoreRequest() {
		// Follows the same steps as onLoadMoreRequest, including rolling back mPage in
		// onDataError, but against the lawyer endpoint.
		Retrofits.apiService().myLawyerFaqs(Prefs.getUserId(), mPage, mCount)
				.compose(RxJavas.scheduler())
				.compose(RxJavas.baseMapper())
				.compose(RxJavas.listMapper())
				.subscribe(new HttpObserver<List<MyFaqModel>>() {
					@Override
					public void onNext(List<MyFaqModel> result) {
						try {
							mAdapter.loadMoreComplete();
							if (result.size() == 0) {
								mAdapter.loadMoreEnd();
							} else {
								mAdapter.addData(result);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onDataError() {
						try {
							super.onDataError();
							mPage--;
							mAdapter.loadMoreFail();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onDataEmpty() {
						try {
							mAdapter.loadMoreComplete();
							mAdapter.loadMoreEnd();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

}
