/*
 * Shows a first-run guide as two BGABanners loaded with the same four images, and routes the user
 * onward from its two buttons. Both buttons set the guide-seen flag in Prefs. The test button
 * opens WebActivity when logged in and LoginActivity otherwise, closing the guide either way. The
 * enter button picks the seller or the regular main screen from AppConfig roles, and
 * initImmersionBar hides the system bars.
 */
package me.master.lawyerdd.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.ui.company.WebActivity;
import me.master.lawyerdd.utils.Prefs;

/**
 * 新手引导界面
 */
public class GuideActivity extends BaseActivity {

    /**
     * Kept after initImmersionBar has applied the hidden-bar style.
     */
    private ImmersionBar mImmersionBar;
    @BindView(R.id.banner_guide_background)
    BGABanner mBackgroundBanner;
    @BindView(R.id.banner_guide_foreground)
    BGABanner mForegroundBanner;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guide);

        ButterKnife.bind(this);

        setListener();
        processLogic();
    }

    private void setListener() {
        // layout_btn is given to the foreground banner as its enter view, with 0 passed as the
        // skip view id.
        mForegroundBanner.setEnterSkipViewId(R.id.layout_btn, 0);
    }

    @OnClick({R.id.btn_guide_enter, R.id.btn_guide_test})
    public void onClick(View view) {
        switch (view.getId()) {
            // 測試
            case R.id.btn_guide_test:
                // Set before either branch, so the guide counts as seen whether or not the user is
                // logged in.
                Prefs.setIsGuideClick(true);
                if (Prefs.isUserLogin()) {
                    WebActivity.start(this, 1);
                    finish();
                } else {
                    LoginActivity.start(this, 1);
                    finish();
                }
                break;
            // 進入
            case R.id.btn_guide_enter:
                Prefs.setIsGuideClick(true);
                // 判斷用戶是否有經銷權限和業務人權限
                if (AppConfig.isDistributor() || AppConfig.isEmployee()) {
                    // Distributor or employee roles get the seller main screen; everyone else gets
                    // the regular one.
                    gotoSalerMainView();
                } else {
                    gotoMainView();
                }
                break;
        }
    }

    private void processLogic() {
        // One size setting is shared by both banners, so both decode the local drawables within
        // the same bounds.
        BGALocalImageSize bgaLocalImageSize = new BGALocalImageSize(720, 1280, 320, 640);
        // 设置数据源
        mBackgroundBanner.setData(bgaLocalImageSize, ImageView.ScaleType.CENTER_CROP, R.drawable.img_guide_1, R.drawable.img_guide_2, R.drawable.img_guide_3, R.drawable.img_guide_4);
        // Both banners use the same four drawables in the same order, so their pages line up.
        mForegroundBanner.setData(bgaLocalImageSize, ImageView.ScaleType.CENTER_CROP, R.drawable.img_guide_1, R.drawable.img_guide_2, R.drawable.img_guide_3, R.drawable.img_guide_4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives the background banner a white background each time the screen resumes.
        mBackgroundBanner.setBackgroundResource(android.R.color.white);
    }

    public void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        // Hides the system bars for the guide, and init then applies the setting.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        mImmersionBar.init();
    }
}
