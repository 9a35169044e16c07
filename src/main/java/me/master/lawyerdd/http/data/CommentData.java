package me.master.lawyerdd.http.data;

public class CommentData {
    public String id;
    //评论人头像
    public String avatar;
    //评论人头像1
    public String userPhoto;
    //评论人id
    public String userId;
    //被评论人id
    public String userId2;

    public String userPhoto2;

    //评论人昵称
    public String userName;
    //被评论人昵称
    public String userName2;
    //评论时间
    public String date;
    //评论内容
    public String content;

}
