/*
 * Shows the contacts of a case as tabs in a ViewPager, with one ContactListFragment per tab. The
 * tab set is chosen from the role flags of the CaseDetailModel passed to start. onCreate reads
 * that model, sets the visibility of the right-hand invoice entry, of the hint and of the tab bar,
 * and then calls init to build the tabs. The add button opens the contact upload screen for the
 * same case. isShowPlatformCollectionInfo lets other code show or hide the platform collection
 * button.
 */
package me.master.lawyerdd.ui.cases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.data.CaseDetailModel;
import me.master.lawyerdd.ui.cases.fragment.ContactListFragment;
import me.master.lawyerdd.ui.chat.PagerAdapter;
import me.master.lawyerdd.widget.tablayout.TabLayout;

public class MyContactsActivity extends BaseActivity {

    private LinearLayout mLayoutHint;
    private TextView mRightView;
    private ViewPager mViewPager;
    private Button mBtnPingTai;
    private CaseDetailModel mCaseDetailModel;
    private PagerAdapter mPagerAdapter;
    private TabLayout mTabLayout;

    public static void start(Context context, CaseDetailModel caseDetailModel) {
        Intent intent = new Intent(context, MyContactsActivity.class);
        intent.putExtra("case_model", caseDetailModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_case_my_contacts);

        initStatusBarWhite();

        mBtnPingTai = findViewById(R.id.btn_pingtai_shoukuan);
        mRightView = findViewById(R.id.right_view);

        findViewById(R.id.left_view). setOnClickListener(v -> {
            finish();
        });

        findViewById(R.id.btn_add).setOnClickListener(v -> {
            // The lambda reads mCaseDetailModel when tapped, by which time onCreate has assigned
            // it further down.
            UploadContactActivity.start(this, mCaseDetailModel.id, mCaseDetailModel);
        });

        mBtnPingTai.setOnClickListener(v -> {
            PlatformCollectionInfoActivity.start(this);
        });

        mLayoutHint = findViewById(R.id.layout_hint);
        mCaseDetailModel = (CaseDetailModel) getIntent().getSerializableExtra("case_model");
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);

        if (mCaseDetailModel != null) {
            // INVISIBLE hides the right view but keeps its space in the title bar, unlike GONE.
            if (mCaseDetailModel.isShowFaPiao()) {
                mRightView.setVisibility(View.VISIBLE);
            } else {
                mRightView.setVisibility(View.INVISIBLE);
            }

            mRightView.setOnClickListener(v -> {
                // The external-lawyer check comes first, so a model with both flags opens
                // InvoiceOutLawActivity; with neither flag the tap does nothing.
                if (mCaseDetailModel.isWaiBuLvSi()) {
                    InvoiceOutLawActivity.start(this, mCaseDetailModel.id);
                } else if (mCaseDetailModel.isKehu()){
                    InvoicesActivity.start(this, mCaseDetailModel.id);
                }
            });

            // The hint and the tab bar exclude each other: when the hint shows, the tab bar is
            // hidden, though init still fills the pager.
            if (mCaseDetailModel.isCanShowContactsHint()) {
                mLayoutHint.setVisibility(View.VISIBLE);
                mTabLayout.setVisibility(View.GONE);
            } else {
                mLayoutHint.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mLayoutHint.setVisibility(View.GONE);
        }

        init();
    }

    private void init() {

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        // init reads the model without a null check, so the case model extra must be present. Tabs
        // are added in order: client, external lawyer, then one per matching person. For example,
        // a client case that also passes the role check and has two persons of type 1 or 4 gets
        // three tabs.
        if (mCaseDetailModel.isKehu()) {
            fragments.add(ContactListFragment.newInstance(null, mCaseDetailModel));
            titles.add("客户");
        }

         if (mCaseDetailModel.isWaiBuLvSi()) {
            fragments.add(ContactListFragment.newInstance(null, mCaseDetailModel));
            titles.add("外部律师");
         }

        if (mCaseDetailModel.isShiChange() || mCaseDetailModel.isYuShen() || mCaseDetailModel.isZhuLi()) {
            for (CaseDetailModel.PersonDTO personDTO : mCaseDetailModel.person) {

                if (personDTO.type == 1 || personDTO.type == 4 ) {
                    // Person tabs pass the person id, while the two role tabs above pass null.
                    fragments.add(ContactListFragment.newInstance(personDTO.id, mCaseDetailModel));
                    titles.add(personDTO.name);
                }
            }
        }

        //viewpager加载adapter
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(mPagerAdapter);
        // The offscreen limit equals the tab count, so every contact fragment stays created while
        // the user swipes between tabs.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());

        //TabLayout添加字pager时加载线条动画
        mTabLayout.setNeedSwitchAnimation(true);
        //TabLayout使线条的宽与导航字体的宽一样
        mTabLayout.setIndicatorWidthWrapContent(true);
        //TabLayout加载view_pager
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * 是否显示平台收款信息
     */
    public void isShowPlatformCollectionInfo(boolean isShow) {

        // GONE removes the button from the layout rather than only hiding it.
        if (isShow) {
            mBtnPingTai.setVisibility(View.VISIBLE);
        } else {
            mBtnPingTai.setVisibility(View.GONE);
        }
    }
}
