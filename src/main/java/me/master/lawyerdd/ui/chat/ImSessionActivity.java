/*
 * Shows the message centre as tabs: users get an activity tab before the session list, anyone else
 * gets only the session list. `init` builds the fragment and title lists in the same order, hands
 * them to the pager adapter and links the tab layout to the pager.
 */
package me.master.lawyerdd.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.ui.events.ActivityFragment;
import me.master.lawyerdd.widget.tablayout.TabLayout;

public class ImSessionActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private PagerAdapter mPagerAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ImSessionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_im_session);
        initStatusBarWhite();
        ButterKnife.bind(this);
        findViewById(R.id.left_view).setOnClickListener(v -> onBackPressed());
        init();
    }

    private void init() {
        List<Fragment> mList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Both `isUser` checks must agree so titles line up with fragments by position: a user
        // gets [活动, 消息] over two pages, anyone else gets [消息] over one.
        if (AppConfig.isUser()) {
            mList.add(ActivityFragment.newInstance());
        }
        mList.add(ImSessionFragment.newInstance());
        if (AppConfig.isUser()) {
            titles.add("活动");
        }
        titles.add("消息");
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), titles, mList);
        mViewPager.setAdapter(mPagerAdapter);
        // The limit equals the page count, so every tab's fragment is kept alive when switching
        // tabs.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        mTabLayout.setNeedSwitchAnimation(true);
        mTabLayout.setIndicatorWidthWrapContent(true);
        mTabLayout.setupWithViewPager(mViewPager);
    }

}
