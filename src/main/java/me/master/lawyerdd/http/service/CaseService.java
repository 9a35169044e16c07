/*
 * Declares the Retrofit endpoints for case handling. These cover case types, case lists and
 * details, contact sheets and their confirmation, lawyer invitations and removal, case files and
 * replies, invoicing, hearing dates and internal notices. Each method is bound to a relative path
 * under case/, which Retrofit resolves against the client's base URL. Every argument is sent as a
 * URL query parameter, so these POST calls carry no form fields. Responses are parsed into
 * BaseResp wrappers, and list endpoints nest a ListResp page and take pge and cnt for paging.
 * Calls return RxJava 2 observables, so no request goes out until one is subscribed.
 */
package me.master.lawyerdd.http.service;

import io.reactivex.Observable;

import java.util.List;

import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.BillData;
import me.master.lawyerdd.http.data.CaseContactListModel;
import me.master.lawyerdd.http.data.CaseContactModel;
import me.master.lawyerdd.http.data.CaseDetailModel;
import me.master.lawyerdd.http.data.CaseModel;
import me.master.lawyerdd.http.data.CaseMultiTopModel;
import me.master.lawyerdd.http.data.CasePersonTopModel;
import me.master.lawyerdd.http.data.CasePubResp;
import me.master.lawyerdd.http.data.CaseReceiveModel;
import me.master.lawyerdd.http.data.CaseSetKaiModel;
import me.master.lawyerdd.http.data.CaseTypeModel;
import me.master.lawyerdd.http.data.InvoiceData;
import me.master.lawyerdd.http.data.IsHaseCaseData;
import me.master.lawyerdd.http.data.IsSetResp;
import me.master.lawyerdd.http.data.ListResp;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Instances come from Retrofit.create, and the Retrofit instance needs an RxJava 2 call adapter
 * and a converter that can build BaseResp types. Retrofit drops any query parameter whose value is
 * null, so a null String argument is left out of the URL rather than sent empty; the int paging
 * and billing arguments are always sent. Endpoints typed BaseResp<Void> only report the outcome
 * and read no data back. get_join_person and get_invite_lawyer both post to case/013.php, the
 * first with case_id alone and the second with paging and state filters, and each parses a
 * different response type.
 */
public interface CaseService {
    /**
     * 获取案件类别
     */
    @POST("case/001.php")
    Observable<BaseResp<List<CaseTypeModel>>> case_types();


    /**
     * 律师端
     * 下达指令
     */
    @POST("case/033.php")
    Observable<BaseResp<CasePubResp>> lawyer_pub_order(@Query("uid") String uid,
                                                       @Query("case_id") String case_id,
                                                       @Query("con") String con,
                                                       @Query("select") String select
    );

    /**
     * 客户端确认
     *
     * @param id  联系单的id
     * @param uid 用户id
     */
    @POST("case/034.php")
    Observable<BaseResp<Void>> sure_order(@Query("id") String id, @Query("uid") String uid);

    /**
     * 律师查阅联系单
     */
    @POST("case/031.php")
    Observable<BaseResp<Void>> lawyer_check_contact(@Query("uid") String uid, @Query("id") String id);


    /**
     * 客服端确认或者拒绝联系单
     */
    @POST("case/036.php")
    Observable<BaseResp<Void>> sure_contact(@Query("uid") String uid, @Query("id") String id, @Query("state") String state);

    /**
     * 获取默认参与多边人
     */
    @POST("case/010.php")
    Observable<BaseResp<ListResp<List<CaseDetailModel.OutLawDTO>>>> get_person(@Query("pge") int pge,
                                                                               @Query("cnt") int cnt,
                                                                               @Query("case_id") String case_id,
                                                                               @Query("user_type") String user_type,
                                                                               @Query("keywords") String keywords

    );

    /**
     * 获取参与多边人多边指标的最高max
     */
    @POST("case/040.php")
    Observable<BaseResp<CaseMultiTopModel>> get_case_process(@Query("case_id") String case_id,
                                                             @Query("uid") String uid,
                                                             @Query("stage") String stage);

    /**
     * 获取参与多边人最高等级
     */
    @POST("case/013.php")
    Observable<BaseResp<CasePersonTopModel>> get_join_person(@Query("case_id") String case_id);


    /**
     * 添加案件文件
     */
    @POST("case/020.php")
    Observable<BaseResp<Void>> add_file(@Query("case_id") String case_id,
                                        @Query("uid") String uid,
                                        @Query("con") String con,
                                        @Query("file_name") String file_name,
                                        @Query("file_type") String file_type,
                                        @Query("file_url") String file_url
    );

    /**
     * 获取案件详情
     */
    @POST("case/004.php")
    Observable<BaseResp<CaseDetailModel>> case_detail(@Query("case_id") String case_id, @Query("uid") String uid);


    /**
     * 案件删除
     */
    @POST("case/021.php")
    Observable<BaseResp<Void>> delete_case_item(@Query("case_id") String case_id,
                                                @Query("uid") String uid,
                                                @Query("id") String id
    );


    /**
     * 律师处理邀请
     */
    @POST("case/012.php")
    Observable<BaseResp<Void>> handle_invite(
            @Query("case_id") String case_id,
            @Query("uid") String uid,
            @Query("law_state") String law_state
    );


    /**
     * 邀请律师
     */
    @POST("case/011.php")
    Observable<BaseResp<CasePubResp>> invite_lawyer_join(
            @Query("case_id") String case_id,
            @Query("law_id") String law_id,
            @Query("uid") String uid
    );


    /**
     * 获取案件列表
     */
    @POST("case/002.php")
    Observable<BaseResp<ListResp<List<CaseModel>>>> cases(
            @Query("pge") int pge,
            @Query("cnt") int cnt,
            @Query("uid") String uid,
            @Query("stage") String stage
    );


    /**
     * 客服端新增与用户确认
     */
    @POST("case/009.php")
    Observable<BaseResp<Void>> pub_contact(
            @Query("case_id") String case_id,
            @Query("uid") String uid,
            @Query("aid") String aid,
            @Query("con") String con,
            @Query("confirm") String confirm,
            @Query("file_name") String file_name,
            @Query("file_type") String file_type,
            @Query("file_url") String file_url
    );

    /**
     * 联络详情
     *
     * @param case_id 案件id
     * @param uid     用户id
     */
    @POST("case/032.php")
    Observable<BaseResp<List<CaseContactModel>>> get_contacts(
            @Query("case_id") String case_id,
            @Query("uid") String uid
    );

    /**
     * 联络单列表（分页），type 为列表类别
     */
    @POST("case/035.php")
    Observable<BaseResp<ListResp<List<CaseContactListModel>>>> contacts(
            @Query("pge") int pge,
            @Query("cnt") int cnt,
            @Query("uid") String uid,
            @Query("type") String type,
            @Query("case_id") String case_id
    );

    /**
     * 添加案件回复
     */
    @POST("case/024.php")
    Observable<BaseResp<Void>> addCom(
            @Query("uid") String uid,
            @Query("pid") String pid,
            @Query("con") String con
    );

    /**
     * 删除案件回复
     */
    @POST("case/042.php")
    Observable<BaseResp<Void>> delCom(@Query("id") String id);

    /**
     * 删除案件联络单
     */
    @POST("case/037.php")
    Observable<BaseResp<Void>> delCon(@Query("id") String id);


    /**
     * 上传外部文件
     */
    @POST("case/008.php")
    Observable<BaseResp<Void>> upload_out_file(@Query("case_id") String case_id,
                                               @Query("uid") String uid,
                                               @Query("file_name") String file_name,
                                               @Query("file_type") String file_type,
                                               @Query("file_url") String file_url
    );


    //用户移出律师
    @POST("case/014.php")
    Observable<BaseResp<Void>> user_check_out_lawyer(@Query("case_id") String case_id, @Query("lid") String lid);


    //获取平台开票信息
    @POST("case/099.php")
    Observable<BaseResp<InvoiceData>> get_pingtai_kaipiao();


    //内部/外部查询待处理消息
    @POST("case/016.php")
    Observable<BaseResp<IsHaseCaseData>> unReadContact(@Query("case_id") String case_id,
                                                       @Query("uid") String uid
    );


    //根据律师lid 判断是否可添加联系单
    @POST("case/018.php")
    Observable<BaseResp<IsHaseCaseData>> checkHasCase(@Query("lid") String lid,
                                                      @Query("uid") String uid
    );


    //申请开票
    @POST("case/055.php")
    Observable<BaseResp<Void>> add_bill(@Query("uid") int uid,
                                        @Query("case_id") String case_id,
                                        @Query("type") int type,
                                        @Query("company") String company,
                                        @Query("number") String number,
                                        @Query("address") String address,
                                        @Query("phone") String phone,
                                        @Query("khh") String khh,
                                        @Query("khh_num") String khh_num,
                                        @Query("money") String money,
                                        @Query("mail_name") String mail_name,
                                        @Query("mail_phone") String mail_phone,
                                        @Query("mail_address") String mail_address
    );


    //获取开票列表
    @POST("case/056.php")
    Observable<BaseResp<ListResp<List<BillData>>>> billings(@Query("case_id") String case_id,
                                                            @Query("uid") String uid,
                                                            @Query("pge") int pge,
                                                            @Query("cnt") int cnt
    );

    /**
     * 添加开庭日
     */

    @POST("case/060.php")
    Observable<BaseResp<Void>> add_kai_ting(@Query("case_id") String case_id,
                                            @Query("uid") String uid,
                                            @Query("time") String time,
                                            @Query("judge_name") String judge_name,
                                            @Query("judge_phone") String judge_phone,
                                            @Query("adress") String adress,
                                            @Query("court_name") String court_name,
                                            @Query("file") String file
    );

    /**
     * 判断开庭是否已经设置
     */
    @POST("case/061.php")
    Observable<BaseResp<IsSetResp>> is_set_kai_ting(@Query("case_id") String case_id);

    /**
     * 获取开庭日
     */
    @POST("case/062.php")
    Observable<BaseResp<CaseSetKaiModel>> get_kai_ting(@Query("case_id") String case_id);

    /**
     * 获取开庭日列表
     */

    @POST("case/063.php")
    Observable<BaseResp<ListResp<List<CaseSetKaiModel>>>> kaitings(@Query("case_id") String case_id,
                                                                   @Query("uid") String uid,
                                                                   @Query("pge") int pge,
                                                                   @Query("cnt") int cnt

    );

    /**
     * 邀请列表
     */
    @POST("case/013.php")
    Observable<BaseResp<ListResp<List<CaseModel>>>> get_invite_lawyer(@Query("pge") int pge,
                                                                      @Query("cnt") int cnt,
                                                                      @Query("case_id") String case_id,
                                                                      @Query("law_state") String law_state,
                                                                      @Query("u_state") String u_state

    );


    /**
     * 内部推送
     */
    @POST("case/050.php")
    Observable<BaseResp<Void>> pub_notice(@Query("case_id") String case_id,
                                          @Query("uid") String uid,
                                          @Query("con") String con,
                                          @Query("user") String user,
                                          @Query("repeat_date") String repeat_date
    );

    /**
     * 获取案件回复内容
     */
    @POST("case/052.php")
    Observable<BaseResp<ListResp<List<CaseReceiveModel>>>> case_pub_receive_list(@Query("pge") int pge,
                                                                                 @Query("cnt") int cnt,
                                                                                 @Query("uid") String uid,
                                                                                 @Query("case_id") String case_id

    );

    /**
     * 获取案件回复内容
     */
    @POST("case/051.php")
    Observable<BaseResp<ListResp<List<CaseReceiveModel>>>> case_receive_list(@Query("pge") int pge,
                                                                             @Query("cnt") int cnt,
                                                                             @Query("uid") String uid,
                                                                             @Query("case_id") String case_id

    );
}
