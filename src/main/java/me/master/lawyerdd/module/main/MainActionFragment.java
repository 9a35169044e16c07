/*
 * Hosts the main screen's four action tiles. onCreateView inflates the layout and binds the tile
 * fields and the click handler through ButterKnife, keeping the returned Unbinder. onDestroyView
 * releases those bindings. Every tile click lands in onViewClicked, which switches on the clicked
 * view's id to start a paper screen, a lawyer screen, or a one-to-one chat session.
 */
package me.master.lawyerdd.module.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.api.NimUIKit;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseFragment;
import me.master.lawyerdd.module.lawyer.LawyerActivity;
import me.master.lawyerdd.module.paper.PaperActivity;

/**
 * 名称：MainActionFragment
 * 描述：主要操作页面
 */
public class MainActionFragment extends BaseFragment {

    @BindView(R.id.writer_group)
    LinearLayout mWriterGroup;
    @BindView(R.id.counsel_group)
    LinearLayout mCounselGroup;
    @BindView(R.id.book_group)
    LinearLayout mBookGroup;
    @BindView(R.id.lawsuit_group)
    LinearLayout mLawsuitGroup;
    /**
     * Holds the bindings made in onCreateView until onDestroyView releases them.
     */
    Unbinder unbinder;

    /**
     * Attaches an empty argument Bundle, so getArguments() is non-null even though nothing is read
     * from it here.
     */
    public static MainActionFragment newInstance() {
        Bundle args = new Bundle();
        MainActionFragment fragment = new MainActionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Binding right after inflation fills the @BindView fields before any
        // click can arrive.
        View inflate = inflater.inflate(R.layout.frag_main_action, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields and detaches the click listeners, so the fragment no longer points
        // into the destroyed view hierarchy.
        unbinder.unbind();
    }

    @OnClick({R.id.writer_group, R.id.counsel_group, R.id.book_group, R.id.lawsuit_group})
    public void onViewClicked(View view) {
        // The counsel and book tiles both start LawyerActivity. The lawsuit tile opens a
        // peer-to-peer session with the fixed account string passed below.
        switch (view.getId()) {
            case R.id.writer_group:
                // 文书拟写
                PaperActivity.start(view.getContext());
                break;
            case R.id.counsel_group:
                // 咨询律师
                LawyerActivity.start(view.getContext());
                break;
            case R.id.book_group:
                // 预约律师
                LawyerActivity.start(view.getContext());
                break;
            case R.id.lawsuit_group:
                // 起诉助手
                NimUIKit.startP2PSession(view.getContext(), "1");

                break;
            default:
                break;
        }
    }

}
