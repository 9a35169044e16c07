package me.master.lawyerdd.http.data;

public class CaseContactModel {

    // Contact_model	s
    public String model;
    // Contact_model_text
    public String model_text;
    // Id
    public String id;
   // User_type	s	发起人的类型（主办、协办、外部律师
    public String type;
    public String type_text;

    // Creater	s
    public String creater_id;
    // Creat_time	s
    public String creat_time;
    // Contact_state	s	联络单状态 1待确认 2进行中 3已完成
    public String state;
    public String state_text;
    // File_name	s	附件名称
    public String file_name;
    // File_url	s	附件地址
    public String file_url;
    // File_type	s	附件类型
    public String file_type;
}
