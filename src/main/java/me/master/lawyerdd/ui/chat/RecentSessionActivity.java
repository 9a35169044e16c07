/*
 * Shows the recent-chat list as a single-page ViewPager that holds one ImSessionFragment titled as
 * messages. onCreate sets the layout, finds the pager, wires the back button and then builds the
 * pages.
 */
package me.master.lawyerdd.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;

/**
 * 聊天消息列表界面
 *
 */
public class RecentSessionActivity extends BaseActivity {

    private ViewPager mViewPager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecentSessionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_im_recent);
        // This must come after setContentView, or the lookup finds no view.
        mViewPager = findViewById(R.id.view_pager);
        initStatusBarWhite();
        findViewById(R.id.left_view).setOnClickListener(v -> onBackPressed());
        init();
    }

    private void init() {
        List<Fragment> currentFragments = new ArrayList<>();
        ImSessionFragment imSessionFragment = ImSessionFragment.newInstance();
        currentFragments.add(imSessionFragment);
        List<String> titles = new ArrayList<>();
        titles.add("消息");
        // Titles and fragments are passed as parallel lists with one entry each.
        PagerAdapter mFragmentAdapter =
                new PagerAdapter(getSupportFragmentManager(), titles, currentFragments);
        mViewPager.setAdapter(mFragmentAdapter);
        // The limit equals the page count, which is 1 here, so every page stays in memory.
        mViewPager.setOffscreenPageLimit(mFragmentAdapter.getCount());
        mViewPager.setCurrentItem(0);
    }

}
