/*
 * Hosts a single-page pager of recent chat sessions so the user can pick where to send a file.
 * `start` passes the file path as the "file_path" extra. `onCreate` reads it and builds one
 * `ImRecentSessionFragment` with it, and that fragment does the sending.
 */
package me.master.lawyerdd.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;

/**
 * 选择最近会话列表
 */
public class ImRecentSessionActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Null when the activity was started without the extra.
     */
    String filePath;
    private PagerAdapter mPagerAdapter;

    public static void start(Context context, String filePath) {
        Intent intent = new Intent(context, ImRecentSessionActivity.class);
        intent.putExtra("file_path", filePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_im_recent_session);
        initStatusBarWhite();
        ButterKnife.bind(this);
        // `cancel_view` is wired by hand rather than through ButterKnife, and it only goes back.
        findViewById(R.id.cancel_view).setOnClickListener(v -> onBackPressed());
        if (getIntent() != null) {
            filePath = getIntent().getStringExtra("file_path");
        }
        init();
    }

    private void init() {
        List<Fragment> fragmentList = new ArrayList<>();
        // `StringUtils.isEmpty` is true for both null and "", so a missing path reaches the
        // fragment as "", which later reports the file as missing.
        if (StringUtils.isEmpty(filePath)) {
            fragmentList.add(ImRecentSessionFragment.newInstance(""));
        } else {
            fragmentList.add(ImRecentSessionFragment.newInstance(filePath));
        }
        // One title for the one fragment; the adapter matches the two lists by position.
        List<String> titles = new ArrayList<>();
        titles.add("消息");
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        mViewPager.setAdapter(mPagerAdapter);
        // With one page this sets the limit to 1.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        mViewPager.setCurrentItem(0);
    }
}
