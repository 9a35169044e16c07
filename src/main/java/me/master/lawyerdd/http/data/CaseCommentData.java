package me.master.lawyerdd.http.data;

public class CaseCommentData {

    // Case_comment_id	d
    public String id;
    // UID	s
    public String uid;
    // Otherside_name
    public String name;
    // Content
    public String con;
    // CreateTime
    public String creat_time;

    public String photo;
}
