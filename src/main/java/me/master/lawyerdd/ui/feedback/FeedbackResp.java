/*
 * Holds the single url of an uploaded feedback image, exposed only through a getter.
 */
package me.master.lawyerdd.ui.feedback;

/**
 * 反馈图片上传结果
 */
public class FeedbackResp {

    private String url;

    public String getUrl() {
        return url;
    }
}
