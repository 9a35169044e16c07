/*
 * Hosts the sales-side home screen: three fragments sit in a view pager, and the user switches
 * between them by tapping three bottom tab groups. The icon and label of the first and third tabs
 * are marked selected to match the page shown. On creation it binds views, builds the pages,
 * registers with the default EventBus so that a logout event closes the screen, and asks the
 * server whether an update exists, starting an APK download when one does. The fragment list and
 * pager adapter are shared state that initFragment fills once, before the pager reads them.
 */
package me.master.lawyerdd.ui.sales;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.event.LogoutEvent;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.UpdateModel;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.widget.ScrollableViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SalerMainActivity extends BaseActivity {

    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.view_pager)
    ScrollableViewPager mViewPager;
    @BindView(R.id.image_view_1)
    AppCompatImageView mImageView1;
    @BindView(R.id.text_view_1)
    AppCompatTextView mTextView1;
    @BindView(R.id.tab_group_1)
    LinearLayout mTabGroup1;
    @BindView(R.id.image_view_2)
    AppCompatImageView mImageView2;
    @BindView(R.id.tab_group_2)
    LinearLayout mTabGroup2;
    @BindView(R.id.image_view_3)
    AppCompatImageView mImageView3;
    @BindView(R.id.text_view_3)
    AppCompatTextView mTextView3;
    @BindView(R.id.tab_group_3)
    LinearLayout mTabGroup3;

    /**
     * Static entry point: it launches the activity from the caller's context with a bare intent
     * that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SalerMainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        // Binding must come after setContentView so the annotated fields resolve against the
        // inflated layout. It must also come before initFragment, which reads the tab and pager
        // fields.
        ButterKnife.bind(this);
        initFragment();
        // Paired with the unregister in onDestroy, so the bus does not keep a reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);

        checkUpdate();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread whenever a logout event is posted and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }

    /**
     * Each tab group jumps straight to page index 0, 1 or 2 without a smooth scroll. The pager's
     * page-change listener then updates the tab highlight.
     */
    @OnClick({R.id.tab_group_1, R.id.tab_group_2, R.id.tab_group_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_group_1:
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.tab_group_2:
                mViewPager.setCurrentItem(1, false);
                break;
            case R.id.tab_group_3:
                mViewPager.setCurrentItem(2, false);
                break;
            default:
                break;
        }
    }

    /**
     * The adapter reads this list directly, so the order in which initFragment adds fragments
     * fixes each page's index.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    };

    private void initFragment() {
        // The middle tab group is forced visible here, whatever visibility the layout gives it.
        mTabGroup2.setVisibility(View.VISIBLE);
        mFragments.add(SalerHomeFragment.newInstance());
        mFragments.add(SalerActionFragment.newInstance());
        mFragments.add(SalerUserFragment.newInstance());
        mViewPager.setScrollable(false);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // With three pages, a limit of 3 keeps every page's fragment alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                onUpdatePage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener is added after the adapter and does not fire for the initial page, so the
        // highlight for page 0 is applied by hand.
        onUpdatePage(0);
    }

    /**
     * Only tab groups one and three carry a selected state. For position 1 all four flags are
     * false, so the first and third tabs both show as unselected.
     */
    private void onUpdatePage(int position) {
        mImageView1.setSelected(position == 0);
        mImageView3.setSelected(position == 2);
        mTextView1.setSelected(position == 0);
        mTextView3.setSelected(position == 2);
    }

    private void checkUpdate() {
        // Sends a fixed version string to the update check. The response passes through the shared
        // scheduler and base mapper, and AutoDispose ties the subscription to this activity's
        // lifecycle.
        RetrofitManager.apiService().check_update(null, "1.9.0")
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<UpdateModel>() {
                    @Override
                    public void onNext(UpdateModel model) {
                        // An update starts only when the response is non-null and its chk field
                        // equals the string "1". Any other value leaves the screen unchanged.
                        if (model != null && model.chk.equals("1")) {
                            startUpdate(model.url);
                        }
                    }
                });
    }

    /**
     * Holds the download manager obtained in startUpdate, so the activity keeps a reference to it.
     */
    private DownloadManager manager;

    private void startUpdate(String url) {
        // Optional upgrade: the dialog is not forced, the download shows progress in a
        // notification, and the install page opens when it finishes.
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(false)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //设置按钮的颜色
                .setDialogButtonTextColor(Color.WHITE)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                .setShowBgdToast(true)
                //设置强制更新
                .setForcedUpgrade(false);
        // The APK name, version, size and description below are fixed in code. Only the download
        // URL comes from the server response.
        manager = DownloadManager.getInstance(this);
        manager.setApkName("ldd.apk")
                .setApkUrl(url)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(20220802)
                .setApkVersionName("1.9.0")
                .setApkSize("24.5")
                .setApkDescription("发现新版本，修复Bug,提升应用稳定性")
                .download();
    }
}
