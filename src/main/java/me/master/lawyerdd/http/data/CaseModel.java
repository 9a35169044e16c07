/*
 * Serializable case record holding people, stage, status and timestamps as public fields, with one
 * helper that tests the stage.
 */
package me.master.lawyerdd.http.data;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CaseModel implements Serializable {

    public String id;
    public String case_uid;
    public String case_uname;
    public String case_uphone;
    //     案件描述
    public String case_desc;
    // 案件审核律师
    public String audit_law_id;
    public String audit_law_name;
    public String audit_law_phone;
    //     案件主办律师
    public String customer_id;
    public String customer_name;
    public String customer_photo;

    //     案件协办律师
    public String assistant_law_id;
    public String assistant_law_name;
    public String assistant_law_phone;

    public String instance_type;
    public String instance_type_text;
    public String stage;
    /**
     * Gson maps the JSON key "new" to this field, because new is a Java keyword and cannot be used
     * as a field name.
     */
    @SerializedName("new")
    public String title;

    public String stage_text;
    public int status;
    public String token;
    public String creater_name;
    public String creater_id;
    public String creater_phone;
    public String update_time;
    public String creat_time;


    /**
     * True only when stage is exactly "1". A null or empty stage gives false rather than throwing,
     * because the emptiness check runs first.
     */
    public boolean isDataCollecting() {
        //材料收集中
        return !StringUtils.isEmpty(stage) && stage.equals("1");
    }
}
