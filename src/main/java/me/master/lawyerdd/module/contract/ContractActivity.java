/*
 * Lists contracts in a two-column grid with type tabs, paging, download and sharing. On create it
 * binds views, sets up the adapter and asks the server for the contract types and for page 1 of
 * all contracts. When the types arrive, tabs are built, and picking one stores its id in mType and
 * reloads from page 1. Scrolling to the end fetches the next page through the adapter's load-more
 * hooks, with mPage as the shared counter. Tapping an item's download view saves the file and
 * marks the item, and tapping a downloaded item shares that file as a Word document.
 */
package me.master.lawyerdd.module.contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.TypeModel;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Files;
import me.master.lawyerdd.util.Toasts;
import me.master.lawyerdd.view.ContractDecoration;

import okhttp3.ResponseBody;

public class ContractActivity extends BaseActivity {

  @BindView(R.id.left_view)
  AppCompatImageView mLeftView;
  @BindView(R.id.search_view)
  AppCompatEditText mSearchView;
  @BindView(R.id.right_view)
  AppCompatImageView mRightView;
  @BindView(R.id.tabLayout)
  TabLayout mTabLayout;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.progress_view)
  FrameLayout mProgressView;
  private ContractAdapter mAdapter;
  /**
   * Starts as an immutable empty list and is replaced whole by each first-page result; download
   * handling looks items up here by position.
   */
  private List<ContractModel> mObjects = Collections.emptyList();
  private String mKeyword;
  /**
   * Filled from the types request, with an entry of id "0" placed before the server's types;
   * setupTabLayout reads it.
   */
  private List<TypeModel> mTypeModels = new ArrayList<>();

  /**
   * Page counter shared by the first-page and load-more requests: onUpdateData sets it to 1 and
   * each load-more raises it by one before asking, so it names the page last requested.
   */
  private int mPage = 0;
  /**
   * Page size sent with every list request.
   */
  private int mCount = 10;
  /**
   * Type filter sent with every list request; empty until a tab is selected, then that tab's id.
   */
  private String mType = "";

  public static void start(Context context) {
    Intent intent = new Intent(context, ContractActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_contract);
    ButterKnife.bind(this);
    initData();
  }

  @OnClick({R.id.left_view, R.id.search_view, R.id.right_view})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.left_view:
        onBackPressed();
        break;
      case R.id.search_view:
        ContractSearchActivity.start(view.getContext());
        break;
    }
  }

  private void initData() {
    mAdapter = new ContractAdapter(mObjects);
    // Load-more is tied to mRecyclerView, so the adapter calls onLoadMoreData when the list is
    // scrolled to its end.
    mAdapter.setEnableLoadMore(true);
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        onLoadMoreData();
      }
    }, mRecyclerView);
    // Only items with a saved file path, which onDownloadResult sets, can be shared; taps on other
    // items do nothing.
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      ContractModel model = (ContractModel) adapter.getData().get(position);
      if (!TextUtils.isEmpty(model.getFilepath())) {
        onShareAction(model.getFilepath());
      }
    });
    // Fires for the item's download view, which ContractAdapter registers as a child click target.
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ContractModel model = (ContractModel) adapter.getData().get(position);
        onDownloadRequest(position, model.getUrl(), model.getTit(), model.getFle());
      }
    });
    // The grid has 2 spans, and the decoration is given the same span count along with the app
    // margin in pixels.
    final int padding = getResources().getDimensionPixelSize(R.dimen.appMargin);
    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    mRecyclerView.addItemDecoration(new ContractDecoration(2, padding));
    mRecyclerView.setAdapter(mAdapter);
    // Both requests start together; the contract list does not wait for the tabs and first loads
    // with an empty type.
    onContractTypeRequest();
    onUpdateData();
  }

  private void setupTabLayout() {
    // At most 16 tabs are added, so with 20 types the last 4 get no tab. Each tab's tag holds the
    // type id that is read back on selection.
    for (int i = 0; i < mTypeModels.size() && i < 16; ++i) {
      TypeModel model = mTypeModels.get(i);
      TabLayout.Tab tab = mTabLayout.newTab();
      tab.setText(model.getName());
      tab.setTag(model.getId());
      mTabLayout.addTab(tab);
    }
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // The tag is the TypeModel id set above; selecting a tab restarts from page 1 with the new
        // filter.
        mType = (String) tab.getTag();
        onUpdateData();
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  private void onContractTypeRequest() {
    Retrofits.apiService()
        .contractTypes()
        .compose(RxJavas.scheduler())
        .compose(RxJavas.<List<TypeModel>>baseMapper())
        .subscribe(new HttpObserver<List<TypeModel>>() {
          @Override
          public void onNext(List<TypeModel> typeModels) {
            try {
              // The extra entry with id "0" is added before the server's types, so it becomes the
              // first tab.
              TypeModel model = new TypeModel();
              model.setId("0");
              model.setName("全部");
              mTypeModels.add(model);
              mTypeModels.addAll(typeModels);
              setupTabLayout();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onDataEmpty() {
            try {
              // With no types from the server, the list is reset to just that one entry, so a
              // single tab still appears.
              mTypeModels = new ArrayList<>();
              TypeModel model = new TypeModel();
              model.setId("0");
              model.setName("全部");
              mTypeModels.add(model);
              setupTabLayout();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  private void onUpdateData() {
    // Resetting to 1 makes a later load-more continue from page 2.
    mPage = 1;
    onRequest();
  }

  private void onLoadMoreData() {
    // Raised before the request, and onLoadMoreRequest's error handler lowers it again so the
    // failed page is asked for on the next try. Example: after page 2 loads, a failure on page 3
    // sets mPage back to 2, and the next load-more asks for page 3 again.
    mPage++;
    onLoadMoreRequest();
  }

  private void onRequest() {
    // The progress overlay is hidden on every outcome below: data, empty result or error.
    showProgressView();
    Retrofits.apiService()
        .contracts(mType, mPage, mCount, mKeyword)
        .compose(RxJavas.scheduler())
        .compose(RxJavas.<List<ContractModel>>baseMapper())
        .compose(RxJavas.<ContractModel>listMapper())
        .subscribe(new HttpObserver<List<ContractModel>>() {
          @Override
          public void onNext(List<ContractModel> t) {
            try {
              hideProgressView();
              // The first page replaces both mObjects and the adapter's data, dropping any earlier
              // pages.
              mObjects = t;
              mAdapter.setNewData(mObjects);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            hideProgressView();
          }

          @Override
          public void onDataEmpty() {
            try {
              hideProgressView();
              // An empty result clears the grid instead of keeping the previous type's items.
              mObjects = Collections.emptyList();
              mAdapter.setNewData(mObjects);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  private void onLoadMoreRequest() {
    Retrofits.apiService()
        .contracts(mType, mPage, mCount, mKeyword)
        .compose(RxJavas.scheduler())
        .compose(RxJavas.<List<ContractModel>>baseMapper())
        .compose(RxJavas.<ContractModel>listMapper())
        .subscribe(new HttpObserver<List<ContractModel>>() {
          @Override
          public void onNext(List<ContractModel> t) {
            try {
              // loadMoreComplete ends the adapter's loading state; an empty page then marks the
              // end so no further pages are requested.
              mAdapter.loadMoreComplete();
              if (t.size() == 0) {
                mAdapter.loadMoreEnd();
              } else {
                mAdapter.addData(t);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(Throwable e) {
            try {
              super.onError(e);
              mPage--;
              mAdapter.loadMoreFail();
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }

          @Override
          public void onDataEmpty() {
            try {
              mAdapter.loadMoreComplete();
              // An empty response ends paging the same way as an empty page in onNext.
              mAdapter.loadMoreEnd();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  /**
   * Saves the body at url as filename with suffix through Files.saveContract. On success, the item
   * that was at position is marked as downloaded with the returned path, if the list still holds
   * it.
   */
  private void onDownloadRequest(final int position, String url, final String filename, final String suffix) {
    // The model is captured now because a tab change or reload can replace the list before the
    // download finishes; its position is looked up again on success.
    final ContractModel target = mObjects.get(position);
    showProgressView();
    Retrofits.apiService()
        .download(url)
        .map(new Function<ResponseBody, String>() {
          @Override
          public String apply(ResponseBody body) throws Exception {
            // Files.saveContract writes the body under the given name and suffix, and the path it
            // returns is what gets stored on the model.
            return Files.saveContract(body, filename, suffix);
          }
        })
        .compose(RxJavas.scheduler())
        .subscribe(new HttpObserver<String>() {
          @Override
          public void onNext(String t) {
            // indexOf finds the captured model in the current list; -1 means the list was
            // replaced, so only the overlay is hidden.
            int current = mObjects.indexOf(target);
            if (current >= 0) {
              onDownloadResult(current, t);
            } else {
              hideProgressView();
            }
          }

          @Override
          public void onError(Throwable e) {
            try {
              super.onError(e);
              hideProgressView();
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
        });
  }

  private void onDownloadResult(final int position, String filepath) {
    try {
      hideProgressView();
      ContractModel model = mObjects.get(position);
      model.setDownload(true);
      model.setFilepath(filepath);
      // A full refresh redraws the item's download view as selected and disabled through
      // ContractAdapter.
      mAdapter.notifyDataSetChanged();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void onShareAction(String filepath) {
    File file = new File(filepath);
    // The saved file may have been removed since the download, so a toast is shown instead of
    // sharing.
    if (!file.exists()) {
      Toasts.show("文件不存在");
      return;
    }
    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
        FileProvider.getUriForFile(this, "me.master.lawyerdd.fileprovider", file) : Uri.fromFile(file);
    // The suffix is the text after the last dot: "lease.docx" gives index 5 and "docx". A name
    // with no dot gives index -1, so the whole name is compared.
    int index = file.getName().lastIndexOf(".");
    String suffix = file.getName().substring(index + 1);
    // Only doc and docx files are shared; any other suffix leads to no action.
    if (TextUtils.equals("doc", suffix) || TextUtils.equals("docx", suffix)) {
      Intent shareIntent = ShareCompat.IntentBuilder.from(this)
          .setType("application/msword")
          .setStream(uri)
          .getIntent();
      shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      startActivity(Intent.createChooser(shareIntent, "发送"));
    }
  }
}
