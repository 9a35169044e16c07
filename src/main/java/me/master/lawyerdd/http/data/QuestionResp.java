/*
 * Pairs one question's details with its list of answers; either field stays null if it is absent
 * from the response.
 */
package me.master.lawyerdd.http.data;

import java.util.List;

import me.master.lawyerdd.ui.myfaq.AnswerModel;
import me.master.lawyerdd.ui.myfaq.MyFaqDetailModel;

/**
 * 问题详情：问题与回答
 */
public class QuestionResp {

    private MyFaqDetailModel question;
    private List<AnswerModel> answer;

    public MyFaqDetailModel getQuestion() {
        return question;
    }

    public List<AnswerModel> getAnswer() {
        return answer;
    }
}
