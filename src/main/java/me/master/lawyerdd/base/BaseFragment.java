/*
 * Base fragment that runs the overridable status bar hook on every onResume. It forwards progress
 * show and hide calls to its host when the host is a BaseActivity.
 */
package me.master.lawyerdd.base;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 碎片基类：状态栏与宿主界面的加载进度
 */
public class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        // Placed in onResume so the bar is set again each time this fragment becomes the resumed
        // page.
        initImmersionBar();
    }

    /**
     * 子类可重写以定制沉浸式状态栏
     */
    public void initImmersionBar() {
    }

    public void initStatusBarWhite() {
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    public void showProgressView() {
        // With no host, or a host of another type, the call does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressView();
        }
    }

    public void hideProgressView() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgressView();
        }
    }
}
