package me.master.lawyerdd.http.data;

import java.io.Serializable;
import java.util.List;

public class CaseReceiveModel implements Serializable {

    // id	s
    public String id;
    // Case_id	s
    public String case_id;
    // send_id	s
    public String send_id;
    // send_name	s
    public String send_name;
    // send_user_type	s	角色 1客服 2主办 3协办 4外部律师 5市场 6超级管理员
    public String send_type;
    public String send_type_text;
    // Send_photo
    public String send_photo;
    // content	s	内容
    public String con;
    // CreatTime
    public String creat_time;
    // staff
    public int status;

    // date
    public String repeat_date;

    public List<CasePersonModel> receive_list;
}
