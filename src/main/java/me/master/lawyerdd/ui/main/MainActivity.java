package me.master.lawyerdd.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.event.LoginEvent;
import me.master.lawyerdd.event.LogoutEvent;
import me.master.lawyerdd.event.MsgEvent;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.PriceResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.cases.CasesActivity;
import me.master.lawyerdd.ui.login.LoginActivity;
import me.master.lawyerdd.ui.user.SetMealActivity;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;
import me.master.lawyerdd.widget.ScrollableViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名称：MainActivity
 * 描述：主页
 */
public class MainActivity extends BaseActivity {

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
    @BindView(R.id.layout_guide)
    FrameLayout mLayoutGuide;
    @BindView(R.id.image_view_guide_1)
    ImageView mGuide1;
    @BindView(R.id.image_view_guide_2)
    ImageView mGuide2;
    @BindView(R.id.image_view_guide_3)
    ImageView mGuide3;

    private MainHomeFragment mMainHomeFragment;
    private MainUserFragment mMainUserFragment;

    // 同一个实例用于注册和注销消息监听
    private Observer<List<IMMessage>> mMsgObserver = new Observer<List<IMMessage>>() {
        // The message contents are ignored. Any received batch only asks the home page to refresh
        // its count.
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            // Guards against messages that arrive before initFragment has created the home page.
            if (mMainHomeFragment != null) {
                mMainHomeFragment.onMsgCountView(NIMClient.getService(MsgService.class).getTotalUnreadCount());
            }
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动链接：mode 1 打开套餐，mode 2 打开 id 对应的案件
     */
    public static void start(Context context, int mode) {
        start(context, mode, null);
    }

    public static void start(Context context, int mode, String id) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        // Must follow setContentView and come before initFragment, which uses mViewPager.
        ButterKnife.bind(this);
        initFragment();
        // Returns without doing anything when the stored account or IM token is empty.
        imLogin();
        onPriceRequest();
        // Logged-out users get no message observer here. onLoginEvent registers it after they log
        // in.
        if (Prefs.isUserLogin()) {
            registerMsgObserver();
        }
        EventBus.getDefault().register(this);
        // 首次进入主页显示功能引导
        if (!Prefs.getGuideClick()) {
            mLayoutGuide.setVisibility(View.VISIBLE);
            mGuide1.setVisibility(View.VISIBLE);
        }
        onLaunchMode();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 已在运行时收到的启动链接
        setIntent(intent);
        onLaunchMode();
    }

    private void onLaunchMode() {
        int mode = getIntent().getIntExtra("mode", 0);
        if (mode == 1) {
            SetMealActivity.start(this);
        } else if (mode == 2) {
            if (Prefs.isUserLogin()) {
                Intent intent = new Intent(this, CasesActivity.class);
                intent.putExtra("param_id", getIntent().getStringExtra("id"));
                startActivity(intent);
            } else {
                LoginActivity.start(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume because the user type can change while another screen is in
        // front. INVISIBLE keeps the tab's space, so tabs 1 and 3 stay in place.
        if (AppConfig.isLawyer(Prefs.getUserType())) {
            mTabGroup2.setVisibility(View.INVISIBLE);
        } else {
            mTabGroup2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterMsgObserver();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Distributors and employees leave this page. Other users log into IM and start listening
        // for messages.
        if (AppConfig.isDistributor() || AppConfig.isEmployee()) {
            finish();
            unregisterMsgObserver();
        } else {
            imLogin();
            registerMsgObserver();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        if (mMainUserFragment != null) {
            mMainUserFragment.onMsgMethod();
        }
    }

    @OnClick({R.id.tab_group_1, R.id.tab_group_2, R.id.tab_group_3, R.id.image_view_guide_1, R.id.image_view_guide_2, R.id.image_view_guide_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_group_1:
                // false switches to the page without the scroll animation.
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.tab_group_2:
                // 登录验证
                if (Prefs.isUserLogin()) {
                    // Lawyers stay on the current page even when logged in.
                    if ((!AppConfig.isLawyer(Prefs.getUserType()))) {
                        mViewPager.setCurrentItem(1, false);
                    }
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.tab_group_3:
                mViewPager.setCurrentItem(2, false);
                break;
            // 引导逐张显示，最后一张点击后不再出现
            case R.id.image_view_guide_1:
                mGuide1.setVisibility(View.GONE);
                mGuide2.setVisibility(View.VISIBLE);
                break;
            case R.id.image_view_guide_2:
                mGuide2.setVisibility(View.GONE);
                mGuide3.setVisibility(View.VISIBLE);
                break;
            case R.id.image_view_guide_3:
                mGuide3.setVisibility(View.GONE);
                mLayoutGuide.setVisibility(View.GONE);
                Prefs.setGuileClick(true);
                break;
            default:
                break;
        }
    }

    /**
     * List order fixes the page indexes: 0 home, 1 actions, 2 user. onViewClicked and onUpdatePage
     * rely on these indexes.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initFragment, so mMainHomeFragment and
            // mMainUserFragment are the pages shown.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    };

    private void initFragment() {
        mMainHomeFragment = MainHomeFragment.newInstance();
        mMainUserFragment = MainUserFragment.newInstance();
        mFragments.add(mMainHomeFragment);
        mFragments.add(MainActionFragment.newInstance());
        mFragments.add(mMainUserFragment);
        mViewPager.setScrollable(false);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // With three pages, a page has at most two neighbours. A limit of 3 keeps every page alive
        // once it is created.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onUpdatePage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Setting the adapter does not call onPageSelected for the first page, so page 0's tab
        // state is set here.
        onUpdatePage(0);
    }

    /**
     * Only tabs 1 and 3 show a selected state. Page 1 leaves both unselected.
     */
    private void onUpdatePage(int position) {
        mImageView1.setSelected(position == 0);
        mImageView3.setSelected(position == 2);
        mTextView1.setSelected(position == 0);
        mTextView3.setSelected(position == 2);
    }

    private void imLogin() {
        String account = Prefs.getUserId();
        String token = Prefs.getImToken();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return;
        }
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                NimUIKit.setAccount(param.getAccount());
                Log.d("YunXin", "onSuccess: " + param.toString());
            }

            @Override
            public void onFailed(int code) {
                Log.d("YunXin", "onFailed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.d("YunXin", "onException: " + exception.getMessage());
            }
        });
    }

    private void onPriceRequest() {
        // Runs on every onCreate. Prices are overwritten only when a response arrives in onNext,
        // otherwise the stored values stay.
        RetrofitManager.apiService().globalPrices()
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .subscribe(new HttpObserver<PriceResp>() {
                    @Override
                    public void onNext(PriceResp resp) {
                        savePrices(resp);
                    }
                });
    }

    /**
     * Response fields map to local keys as follows: yy to book, chat to chat, call to phone, doc1
     * to modify, doc2 to draft, doc3 to letter.
     */
    private void savePrices(PriceResp resp) {
        Prefs.setBookPrice(resp.getYy_price());
        Prefs.setChatPrice(resp.getChat_price());
        Prefs.setPhonePrice(resp.getCall_price());
        Prefs.setPaperModifyPrice(resp.getDoc1_price());
        Prefs.setPaperDraftPrice(resp.getDoc2_price());
        Prefs.setPaperLetterPrice(resp.getDoc3_price());
    }

    private void registerMsgObserver() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(mMsgObserver, true);
    }

    private void unregisterMsgObserver() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(mMsgObserver, false);
    }

    private void observeOtherClients() {
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(new Observer<List<OnlineClient>>() {
            @Override
            public void onEvent(List<OnlineClient> onlineClients) {
                onOtherClients(onlineClients);
            }
        }, true);
    }

    private void onOtherClients(List<OnlineClient> onlineClients) {
        // A null or empty list is ignored, and only the first client is checked.
        if (onlineClients == null || onlineClients.size() == 0) {
            return;
        }
        OnlineClient client = onlineClients.get(0);
        if (client.getClientType() == 1 || client.getClientType() == 2) {
            kickOtherClient(client);
        }
    }

    private void kickOtherClient(OnlineClient client) {
        // The result is ignored whether the call succeeds or fails.
        NIMClient.getService(AuthService.class).kickOtherClient(client).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private void observeOnlineStatus() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {
                // Reacts only to states in which the SDK will not log back in by itself.
                if (statusCode.wontAutoLogin()) {
                    onLogoutMethod();
                }
            }
        }, true);
    }

    /**
     * Local state, IM and the push alias are cleared before the event is posted, so subscribers
     * already see a logged-out user.
     */
    private void onLogoutMethod() {
        Prefs.logout();
        NimUIKit.logout();
        JPushInterface.deleteAlias(getApplicationContext(), 1080);
        EventBus.getDefault().post(new LogoutEvent());
        LawyerToast.show("你已被强制下线");
    }

}
