/*
 * Base activity that calls the overridable initImmersionBar hook during onCreate. It shows or
 * hides a progress view looked up by id on each call, and it can replace the current screen with
 * the main or saler main screen.
 */
package me.master.lawyerdd.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import me.master.lawyerdd.R;
import me.master.lawyerdd.ui.main.MainActivity;
import me.master.lawyerdd.ui.sales.SalerMainActivity;

/**
 * 界面基类：状态栏、加载进度（布局中的 progress_view）与主页跳转
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before subclasses set their content view, so an override has no layout yet;
        // WebActivity calls initStatusBarWhite itself after setContentView.
        initImmersionBar();
    }

    /**
     * 子类可重写以定制沉浸式状态栏
     */
    public void initImmersionBar() {
    }

    /**
     * 白色状态栏，深色字体
     */
    public void initStatusBarWhite() {
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    public void showProgressView() {
        setProgressVisibility(View.VISIBLE);
    }

    public void hideProgressView() {
        setProgressVisibility(View.GONE);
    }

    private void setProgressVisibility(int visibility) {
        View progressView = findViewById(R.id.progress_view);
        // In layouts without progress_view, show and hide do nothing.
        if (progressView != null) {
            progressView.setVisibility(visibility);
        }
    }

    public void gotoMainView() {
        MainActivity.start(this);
        // Finishing removes this screen, so pressing back does not return to it.
        finish();
    }

    public void gotoSalerMainView() {
        SalerMainActivity.start(this);
        finish();
    }
}
