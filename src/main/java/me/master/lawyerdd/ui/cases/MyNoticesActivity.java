/*
 * Shows the reminders of a case in a ViewPager of RemindListFragment pages: type 1 for reminders
 * received and type 2 for reminders sent, each tied to the case id. When the model's own_type is
 * "1", only the received page is built and the tab bar is hidden; otherwise both pages appear
 * under a visible tab bar.
 */
package me.master.lawyerdd.ui.cases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.data.CaseDetailModel;
import me.master.lawyerdd.ui.cases.fragment.RemindListFragment;
import me.master.lawyerdd.ui.chat.PagerAdapter;
import me.master.lawyerdd.widget.tablayout.TabLayout;

public class MyNoticesActivity extends BaseActivity {


    private ViewPager mViewPager;
    private CaseDetailModel mCaseDetailModel;
    private PagerAdapter mPagerAdapter;
    private TabLayout mTabLayout;

    public static void start(Context context, CaseDetailModel caseDetailModel) {
        Intent intent = new Intent(context, MyNoticesActivity.class);
        intent.putExtra("case_model", caseDetailModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_case_my_notices);

        initStatusBarWhite();

        findViewById(R.id.left_view). setOnClickListener(v -> {
            finish();
        });

        // init reads id and own_type from this model without a null check, so start must be given
        // a case model.
        mCaseDetailModel = (CaseDetailModel) getIntent().getSerializableExtra("case_model");
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);

        init();
    }

    private void init() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        // The received page is always built and is always the first page, so the pager opens on
        // it.
        fragments.add(RemindListFragment.newInstance(1, mCaseDetailModel.id));
        titles.add("我收到的");

        // own_type "1": only the received tab, so the tab bar is hidden
        if (mCaseDetailModel.own_type.equals("1")) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            fragments.add(RemindListFragment.newInstance(2, mCaseDetailModel.id));
            titles.add("我发送的");

            mTabLayout.setVisibility(View.VISIBLE);
        }

        //viewpager加载adapter
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(mPagerAdapter);
        // The offscreen limit equals the page count, so with two pages both fragments stay created
        // while the user swipes.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());

        //TabLayout添加字pager时加载线条动画
        mTabLayout.setNeedSwitchAnimation(true);
        //TabLayout使线条的宽与导航字体的宽一样
        mTabLayout.setIndicatorWidthWrapContent(true);
        //TabLayout加载view_pager
        mTabLayout.setupWithViewPager(mViewPager);
    }


}
