/*
 * Holds a court session record as public strings: court, judge, address and time, the creating
 * user with type and photo, a file, and an is_set value.
 */
package me.master.lawyerdd.http.data;

public class CaseSetKaiModel {

    public String id;
    public String court_name;
    public String judge_name;
    public String judge_phone;
    public String adress;
    public String time;
    public String uid;
    public String uid_name;
    public String uid_type;
    public String uid_type_text;
    public String creat_time;
    public String file;
    public String is_set;
    public String uid_photo;
}
