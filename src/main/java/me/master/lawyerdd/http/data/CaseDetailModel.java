package me.master.lawyerdd.http.data;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CaseDetailModel implements Serializable {



    // Case_id	d	案件id（案件ID、联络单ID、程序办事处ID、卷宗ID）
    public String id;
    // Case_desc	s	描述
    public String case_desc;
    // Title	s	标题
    @SerializedName("new")
    public String title;
    // Case_out_desc	s	描述
    public String out_case_desc;
    // Case_type	d	案件类型，对应字典表
    public String type;
    // Case_creater	d
    public String creat_id;
    // Case_creater_name	s	创建人名称
    public String creat_name;
    // Case_creater_photo	s	创建人头像
    public String creat_photo;
    // Case_createtime	d	Unix时间戳
    public String creat_time;

    // Case_stage	d	案件阶段 01待处理 02处理中、03准备委托、04委托达成、07尽职调查 、10 已委托
    public String stage;
    public String stageText;
    // Case_person	y	成员（如果是主办，则是协办律师，如果是协办，则是主办律师）,这是主办视角下的协办律师
    public List<PersonDTO> person;
    // 显示当前阶段的价格
    public String law_price;
    // Own_type	s	可见方	1非委托人（客户） 2案件主办 3案件协办 4外部委托人(主办) 5外部委托人(接案)
    // 6外部委托人(待接受)
    public String own_type;
    public String own_type_text;
    // 是否可以邀请外部律师
    public String invite_can;
    // 外部律师
    public List<OutLawDTO> out_law;
    // baseFile
    public List<CaseFileModel> base_file;
    // 委托书合同
    public List<CaseFileModel> customer_contract;
    // 外部律师合同
    public List<CaseFileModel> law_contract;
    // 卷宗
    public List<CaseFileModel> out_file;

    public String getPrice() {
        if (!StringUtils.isEmpty(law_price)) {
            return law_price;
        } else {
            return "";
        }
    }

    public boolean isCanShowContactsHint() {
        return own_type.equals("1") || own_type.equals("4") || own_type.equals("6");
    }

    public boolean isYuShen() {
        return own_type.equals("2");
    }

    public boolean isKehu() {
        return own_type.equals("1");
    }

    public boolean isShiChange() {
        return own_type.equals("5");
    }


    public boolean isWaiBuLvSi() {
        return own_type.equals("4") || own_type.equals("6");
    }

    public boolean isShowFaPiao() {
        return isKehu() || isWaiBuLvSi();
    }

    public boolean isZhuLi() {
        return own_type.equals("3");
    }

    /*
     * 可发布开庭信息
     * */
    public boolean canPubKaiTingXinXi() {
        return isWaiBuLvSi() || isZhuLi();
    }

    public boolean isOutLawyerNotJoin() {
        return !StringUtils.isEmpty(own_type) && own_type.equals("6");
    }

    public boolean isDataCollecting() {
        return !StringUtils.isEmpty(stage) && stage.equals("1");
    }

    public boolean canCheckOutLawyer()  {
        return !StringUtils.isEmpty(own_type) && own_type.equals("1");
    }

    public static class OutLawDTO implements Serializable {
        // Name	s
        public String name;
        // law_user_id	d
        public String id;
        // Law_user_phone	s
        public String phone;
        // Lawfirm_name	s
        public String cpn;
        // Law_user_photo	s
        public String photo;
        // im账号
        public String uid;
        // invite_time	d
        public String creat_time;
        // 0待确认0拒绝 1同意 2移除'
        public String law_state;
        public String law_state_text;
        // 用户状态 0禁用 1启用'
        public String u_state;
        public String u_state_text;

        // 律师  多加得用户类型
        public String user_type;

        public String getState() {
            if (!StringUtils.isEmpty(law_state)) {
                return law_state;
            } else {
                return "";
            }
        }

        public boolean  isCheckInvited = false;
    }

    public static class PersonDTO implements Serializable {
        // user_type	d	角色 1客服 2主办 3协办 4外部律师 5市场 6超级管理员
        // Name	s
        public String name;

        public int type;

        public String type_text;

        public String id;
        // Photo	s
        public String photo;

        public String phone;
    }
}
