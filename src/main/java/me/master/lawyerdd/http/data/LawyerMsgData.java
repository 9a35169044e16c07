/*
 * Two private strings with plain getters and setters; the accessors only read or assign, with no
 * checks or conversion.
 */
package me.master.lawyerdd.http.data;

public class LawyerMsgData {

    //未回复的留言消息
    private  String un_ws;


    //未回复的评论消息
    private  String   un_wd;

    public String getUn_ws() {
        return un_ws;
    }

    public void setUn_ws(String un_ws) {
        this.un_ws = un_ws;
    }

    public String getUn_wd() {
        return un_wd;
    }

    public void setUn_wd(String un_wd) {
        this.un_wd = un_wd;
    }
}
