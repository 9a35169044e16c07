/*
 * Shows a company legal-advice page whose five suggestion rows and three expected-result lines
 * depend on a score passed in as a string extra, and sends taps on each row to another screen. The
 * score is parsed once in onCreate into the field fen. onViewClicked later reads that same field,
 * so the band that picked the text also picks where rows 2 and 3 navigate. The static start
 * helpers are the entry points that build the launching Intent.
 */
package me.master.lawyerdd.ui.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.ui.contract.ContractActivity;
import me.master.lawyerdd.ui.counsel.MyCounselActivity;
import me.master.lawyerdd.ui.faqs.FaqActivity;
import me.master.lawyerdd.ui.news.NewsActivity;
import me.master.lawyerdd.ui.paper.ui.MyPaperActivity;

public class AdviceActivity extends BaseActivity {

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
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.result_view_1)
    AppCompatTextView mResultView1;
    @BindView(R.id.result_view_2)
    AppCompatTextView mResultView2;
    @BindView(R.id.result_view_3)
    AppCompatTextView mResultView3;
    @BindView(R.id.skip_view)
    AppCompatTextView mSkipView;
    @BindView(R.id.text_view_1)
    AppCompatTextView mTextView1;
    @BindView(R.id.text_view_2)
    AppCompatTextView mTextView2;
    @BindView(R.id.text_view_3)
    AppCompatTextView mTextView3;
    @BindView(R.id.text_View_4)
    AppCompatTextView mTextView4;
    @BindView(R.id.text_View_5)
    AppCompatTextView mTextView5;
    /**
     * Score that selects the band. It stays 0.0 when no usable test_fen extra arrives, which puts
     * the screen in the lowest band (below 36).
     */
    public float fen = 0.0F;

    /**
     * The score travels as a String under test_fen. onCreate parses it with Float.parseFloat, so
     * it must be numeric text such as "40" or "52.5"; other text makes parsing throw
     * NumberFormatException.
     */
    public static void start(Context context, String fen) {
        Intent intent = new Intent(context, AdviceActivity.class);
        intent.putExtra("test_fen", fen);
        context.startActivity(intent);
    }

    /**
     * Sends only the is_second flag. No test_fen is present, so fen keeps its default of 0 and the
     * lowest band's text is shown.
     */
    public static void start(Context context, boolean recheck) {
        Intent intent = new Intent(context, AdviceActivity.class);
        intent.putExtra("is_second", recheck);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife.bind looks up every annotated
        // view in it and fails if one is missing.
        setContentView(R.layout.act_advice);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            String fen = getIntent().getStringExtra("test_fen");
            // An absent or empty extra leaves fen at 0.0 instead of handing null or "" to
            // parseFloat.
            if (!TextUtils.isEmpty(fen))
                this.fen = Float.parseFloat(fen);
            // Bands use strict less-than, so a boundary score belongs to the higher band: 35.9
            // takes this branch, 36 the next, 45 the third and 58 the last. Example: a score of 40
            // fails fen < 36, passes fen < 45, and shows the second set of texts.
            if (this.fen < 36) {
                mTextView1.setText("每周了解4-5篇公司方面法律文章");
                mTextView2.setText("每周针对公司运营中不确定事务提出问题或了解答案");
                mTextView3.setText("对单笔超过营业额5%金额的交易的相关文书，提起草拟或文书审查");
                mTextView4.setText("对外日常性签章文件，提起审查");
                mTextView5.setText("对涉及股权、对外合作或知识产权事务等提起咨询");
                mResultView1.setText("直接防止公司因法律风险直接损失在15%以上");
                mResultView2.setText("防止未来影响公司发展的重大风险出现");
                mResultView3.setText("加快公司15%的成长速度");
            } else if (this.fen < 45) {
                mTextView1.setText("每周了解2-3篇公司方面法律文章");
                mTextView2.setText("对外业务合同在合同库中选择");
                mTextView3.setText("每周针对公司运营中不确定事务提出问题或了解答案");
                mTextView4.setText("对单笔超过营业额5%金额的交易合同进行文书审查");
                mTextView5.setText("对涉及股权、对外合作或知识产权事务等进行咨询");
                mResultView1.setText("直接防止公司因法律风险直接损失在10%以上");
                mResultView2.setText("防止未来影响公司发展的重大风险出现");
                mResultView3.setText("加快公司10%的成长速度");
            } else if (this.fen < 58) {
                mTextView1.setText("每周了解1-2篇公司方面法律文章");
                mTextView2.setText("每周针对公司运营中不确定事务提出问题或了解答案");
                mTextView3.setText("对单笔超过营业额5%金额的交易的相关文书，提起草拟或文书审查");
                mTextView4.setText("对外非日常性签章文件，提起审查");
                mTextView5.setText("对涉及股权、对外合作或知识产权事务等提起咨询");
                mResultView1.setText("直接防止公司因法律风险直接损失在5%以上");
                mResultView2.setText("防止未来影响公司发展的重大风险出现");
                mResultView3.setText("加快公司10%的成长速度");
            } else {
                mTextView1.setText("每周了解1-2篇公司方面法律文章");
                mTextView2.setText("每周针对公司运营中不确定事务提出问题或了解答案");
                mTextView3.setText("对单笔超过营业额5%金额的交易的相关文书，提起草拟或文书审查");
                mTextView4.setText("对外非日常性签章文件，提起审查");
                mTextView5.setText("对涉及股权、对外合作或知识产权事务等提起咨询");
                mResultView1.setText("直接防止公司因法律风险直接损失在5%以上");
                mResultView2.setText("防止未来影响公司发展的重大风险出现");
                mResultView3.setText("加快公司10%的成长速度");
            }

        }
    }

    /**
     * One handler serves all seven clickable views. The binding class forwards each tap here with
     * the tapped view, and the switch dispatches on its id.
     */
    @OnClick({R.id.left_view, R.id.skip_view, R.id.action_view_1, R.id.action_view_2, R.id.action_view_3, R.id.action_view_4, R.id.action_view_5})
    public void onViewClicked(View view) {
        // An id that matches no case is ignored.
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.skip_view:
                gotoMainView();
                break;
            case R.id.action_view_1:
                NewsActivity.start(this);
                break;
            case R.id.action_view_2:
                // From 36 to 45, row 2 opens contracts. Every other band opens FAQ.
                if (fen < 36)
                    FaqActivity.start(this);
                else if (fen < 45)
                    ContractActivity.start(this);
                else if (fen < 58)
                    FaqActivity.start(this);
                else
                    FaqActivity.start(this);
                break;
            case R.id.action_view_3:
                // From 36 to 45, row 3 opens FAQ. Every other band opens papers.
                if (fen < 36)
                    MyPaperActivity.start(this);
                else if (fen < 45)
                    FaqActivity.start(this);
                else if (fen < 58)
                    MyPaperActivity.start(this);
                else
                    MyPaperActivity.start(this);
                break;
            case R.id.action_view_4:
                // Rows 4 and 5 ignore the score and always open the same screen.
                MyPaperActivity.start(this);
                break;
            case R.id.action_view_5:
                MyCounselActivity.start(this);
                break;
        }
    }
}
