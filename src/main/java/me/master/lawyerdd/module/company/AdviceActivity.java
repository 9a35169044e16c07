/*
 * Shows an advice screen with two wordings, chosen by the boolean "is_second" extra that start
 * puts into the launching intent. onCreate inflates the layout and binds the views. Only when the
 * extra is true does it replace the text of one text view and two result views with other string
 * resources; otherwise the layout's own text stays. A tap on the back view acts like the system
 * back key, and a tap on the skip view or any of the five action views leaves through the
 * inherited gotoMainView.
 */
package me.master.lawyerdd.module.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;

public class AdviceActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.skip_view)
    AppCompatTextView mSkipView;
    @BindView(R.id.action_view_1)
    AppCompatTextView mActionView1;
    @BindView(R.id.action_view_2)
    AppCompatTextView mActionView2;
    @BindView(R.id.action_view_3)
    AppCompatTextView mActionView3;
    @BindView(R.id.action_view_4)
    AppCompatTextView mActionView4;
    @BindView(R.id.action_view_5)
    AppCompatTextView mActionView5;
    @BindView(R.id.text_view_1)
    AppCompatTextView mTextView1;
    @BindView(R.id.result_view_1)
    AppCompatTextView mResultView1;
    @BindView(R.id.result_view_3)
    AppCompatTextView mResultView3;

    /**
     * The flag travels as the "is_second" extra, and onCreate reads it back with false as the
     * default, so an intent built without this method gets the first wording.
     */
    public static void start(Context context, boolean flag) {
        Intent intent = new Intent(context, AdviceActivity.class);
        intent.putExtra("is_second", flag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_advice);
        // Binding must finish before the setText calls below, because the view fields are still
        // null until it runs.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("is_second", false)) {
                mTextView1.setText(R.string.app_advice_text_12);
                mResultView1.setText(R.string.app_advice_result_12);
                mResultView3.setText(R.string.app_advice_result_32);
            }
        }
    }

    /**
     * Every id listed here must also appear in the switch below, or a tap on that view is silently
     * ignored.
     */
    @OnClick({R.id.left_view, R.id.skip_view, R.id.action_view_1, R.id.action_view_2, R.id.action_view_3, R.id.action_view_4, R.id.action_view_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.skip_view:
            case R.id.action_view_1:
            case R.id.action_view_2:
            case R.id.action_view_3:
            case R.id.action_view_4:
            case R.id.action_view_5:
                gotoMainView();
                break;
        }
    }
}
