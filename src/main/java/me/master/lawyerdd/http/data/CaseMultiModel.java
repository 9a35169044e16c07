package me.master.lawyerdd.http.data;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CaseMultiModel implements Serializable, MultiItemEntity {

    public static final int mType1 = 1;

    public static final int mType2 = 2;

    public static final int mType3 = 3;
    // id	s
    public String id;
    // send_id	s
    public String uid;
    // send_name	s
    public String uid_name;
    // send_user_type	s	角色 1客服 2主办 3协办 4外部律师 5市场 6超级管理员
    public String uid_type;
    public String uid_type_text;
    // Send_photo
    public String uid_photo;
    // send_phone	s
    public String uid_phone;

    // type	S	0非日志用户评论操作 1催卷宗 2进卷宗 3 材料反馈 4 催开庭 5 起草开庭 6 修改开庭 7 开庭预评估 8 音频转文字 9 操作建议 10 日志
    public String type;
    public String type_text;

    // State	s	确认状态 0待确认 1已确认'
    public String state;
    public String state_text;

    // Content	s	内容
    public String con;
    // CreateTime
    public String creat_time;

    public String stage;
    public String select;
    public String select_text;


    @Override
    public int getItemType() {
        return getItemTT();
    }

    public int getItemTT() {
        if (StringUtils.isEmpty(type)) return mType1;
        return Integer.parseInt(type);
    }

    public List<CaseCommentData> comment;
    public List<CaseAgreePeopleModel> agreeUserList;
    public List<CaseFileModel> fileList;
}
