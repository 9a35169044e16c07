package me.master.lawyerdd.http.data;

import java.io.Serializable;

public class CasePersonModel implements Serializable {
    // Uid	s
    public String uid;
    // Lid	s	律所id
    public String lid;

    // Cid	s	案件id（如果类型是律师）
    public String cid;
    // Name	s
    public String name;
    // Photo	s
    public String photo;
    // Law_state	d	0待确认0拒绝 1同意 2移除'
    public String law_state;
    public String law_state_text;
    // U_state	d	用户状态 0禁用 1启用'
    public String u_state;
    public String u_state_text;
    // Phone	s
    public String phone;
    // Creat_time	d	
    public String creat_time;
    // Cpn	s	公司名称（律所）
    public String cpn;

    // Type	d	显示类型（从用户身份及案件身份判别，展示用）1主办 2协办 3提报 4联系人
    public String type;
    public String type_text;


    // 律师  多加得用户类型
    public String user_type;

    public boolean  isChecked;

    public String  id;

    public  int  un_read_count;

}
