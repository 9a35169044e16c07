/*
 * Declares the app's main server calls as a Retrofit interface. The calls cover login and SMS
 * codes, questions and answers, news, membership and accounts, lawyer lookup and favourites,
 * contracts, wallet and points records, distribution clients and subordinates, unfinished orders,
 * file download and packages. Every method returns an RxJava Observable, and Retrofit builds the
 * implementation from the annotations. Paged calls take pge and cnt and wrap their list in
 * ListResp inside BaseResp, while unpaged lists come back as BaseResp<List>. Actions that only
 * report an outcome return SelfResp, and payForFaq, recharge, getPayInfo and buyForSetMeal return
 * BaseResp<RechargeResp>.
 */
package me.master.lawyerdd.http;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.master.lawyerdd.data.AvatarModel;
import me.master.lawyerdd.data.BaseResp;
import me.master.lawyerdd.data.LawyerMsgData;
import me.master.lawyerdd.data.LevelData;
import me.master.lawyerdd.data.ListResp;
import me.master.lawyerdd.data.PhoneChatOrderModel;
import me.master.lawyerdd.data.PriceResp;
import me.master.lawyerdd.data.QuestionResp;
import me.master.lawyerdd.data.RechargeResp;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.data.TypeModel;
import me.master.lawyerdd.data.user.UserResp;
import me.master.lawyerdd.module.account.AccountModel;
import me.master.lawyerdd.module.client.ClientListModel;
import me.master.lawyerdd.module.client.ClientRecordModel;
import me.master.lawyerdd.module.company.CompanyModel;
import me.master.lawyerdd.module.contract.ContractModel;
import me.master.lawyerdd.module.faq.FaqModel;
import me.master.lawyerdd.module.faq.FaqTypeModel;
import me.master.lawyerdd.module.feedback.FeedbackResp;
import me.master.lawyerdd.module.lawyer.LawyerDetailModel;
import me.master.lawyerdd.module.lawyer.LawyerModel;
import me.master.lawyerdd.module.lower.LowerDetailModel;
import me.master.lawyerdd.module.lower.LowerModel;
import me.master.lawyerdd.module.lower.LowerRecordModel;
import me.master.lawyerdd.module.money.MXModel;
import me.master.lawyerdd.module.money.SYModel;
import me.master.lawyerdd.module.money.XFModel;
import me.master.lawyerdd.module.myfaq.MyFaqModel;
import me.master.lawyerdd.module.news.NewsModel;
import me.master.lawyerdd.module.point.PointRecordModel;
import me.master.lawyerdd.module.user.SetMealBuyModel;
import me.master.lawyerdd.module.user.SetMealModel;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    // 登录验证码
    @POST("sms/dl_sms.php")
    Observable<SelfResp> captcha(@Query("phe") String phe);

    // 用户登录
    @POST("user/003.php")
    Observable<BaseResp<UserResp>> loginWithPassword(@Query("usr") String usr, @Query("pwd") String pwd);

    /**
     * Second login route: posts phe and code to user/010.php and yields the same
     * BaseResp<UserResp> as loginWithPassword, so one result handler can serve both. The code is
     * the login verification code requested through captcha for the same phe.
     */
    @POST("user/010.php")
    Observable<BaseResp<UserResp>> loginWithCaptcha(@Query("phe") String phe, @Query("code") String code);


    // 热门问答列表
    @POST("zxwd/001.php")
    Observable<BaseResp<List<FaqModel>>> hotFaqs(@Query("cnt") int cnt);

    // 新闻列表
    @POST("message/001.php")
    Observable<BaseResp<ListResp<List<NewsModel>>>> news(@Query("pge") int pge,
                                                  @Query("cnt") int cnt,
                                                  @Query("s_name") String s_name);

    // 文章详情
    @POST("message/002.php")
    Observable<BaseResp<List<NewsModel>>> newsDetail(@Query("id") String id);


    // 会员接口  //////////////////////////////////

    // 更换手机号验证码
    @POST("sms/mod_phe.php")
    Observable<SelfResp> changePhoneCaptcha(@Query("mem_id") String mem_id, @Query("phe") String phe);


    // 更换手机号提交
    @POST("user/016.php")
    Observable<SelfResp> changePhoneCommit(@Query("mem_id") String mem_id,
                                           @Query("phe") String phe, @Query("code") String code);


    // 会员修改密码
    @POST("user/006.php")
    Observable<SelfResp> userPassword(@Query("mem_id") String mem_id, @Query("tok") String tok,
                                      @Query("pwd") String pwd, @Query("pwd2") String pwd2);

    // 上传头像
    @Multipart
    @POST("user/005.php")
    Observable<BaseResp<AvatarModel>> userAvatar(@Query("mem_id") String mem_id, @Query("tok") String tok,
    @Part MultipartBody.Part avatar);

    /**
     * Takes no arguments, so the request has an empty query string; each subscription fetches the
     * price data again rather than reusing an earlier result.
     */
    @POST("index/003.php")
    Observable<BaseResp<PriceResp>> globalPrices();


    // 会员等级
    @POST("index/005.php")
    Observable<BaseResp<LevelData>> vipLevels();

    /**
     * Uses the same pge and cnt paging pair as the other list calls, plus ste; passing null for
     * ste drops that key from the URL instead of sending an empty value. This is index/001.php,
     * separate from hotFaqs on zxwd/001.php, which takes only cnt and returns an unpaged list.
     */
    @POST("index/001.php")
    Observable<BaseResp<ListResp<List<FaqModel>>>> randomFaqs(@Query("pge") int pge,
                                                              @Query("cnt") int cnt, @Query("ste") String ste);

    // 随机法律顾问
    @POST("index/002.php")
    Observable<BaseResp<ListResp<List<LawyerModel>>>> randomLawyers(@Query("id") int id, @Query("pge") int pge,
                                                                  @Query("cnt") int cnt, @Query("s_name") String s_name);


    // 我的帖子列表
    @POST("zxwd/008.php")
    Observable<BaseResp<ListResp<List<MyFaqModel>>>>  myUserFaqs(@Query("mem_id") String mem_id, @Query("pge") int pge,
                                                                 @Query("cnt") int cnt);


    // 提交注册信息
    @POST("user/002.php")
    Observable<BaseResp<UserResp>>  register();

    // 公司信息
    @POST("user/001.php")
    Observable<BaseResp<CompanyModel>>  companyInfo();

    // 问答分类
    @POST("zxwd/007.php")
    Observable<BaseResp<List<FaqTypeModel>>>  faqTypes();

    // 提交咨询
    @POST("zxwd/004.php")
    Observable<BaseResp<RechargeResp>>  commitQuestion(@QueryMap Map<String, String> map);

    // 问答支付
    @POST("zxwd/012.php")
    Observable<BaseResp<RechargeResp>>  payForFaq(@Query("mem_id") String mem_id,
                                                  @Query("id") String id, @Query("pay_type") String pay_type);

    /**
     * Identifies the answer by id alone, with no mem_id or tok in the request; only a SelfResp
     * outcome comes back, not an updated record.
     */
    @POST("zxwd/010.php")
    Observable<SelfResp> adoptAnswer(@Query("id") String id);



    // 提交意见反馈
    @POST("wdsw/011.php")
    Observable<SelfResp> feedback(@Query("mem_id") String mem_id,
                                  @Query("tit") String tit,
                                  @Query("con") String con,
                                  @Query("imgurl") String imgurl);

    // 意见反馈图片上传
    @Multipart
    @POST("wdsw/010.php")
    Observable<BaseResp<FeedbackResp>> feedbackImage(@Query("mem_id") String mem_id, @Query("act") String act, @Part MultipartBody.Part file);


    /**
     * Takes no arguments. Both this call and vipTypes use BaseResp<UserResp> as their result type
     * rather than a list, so the data sits in whichever UserResp fields the response fills.
     */
    @POST("user/012.php")
    Observable<BaseResp<UserResp>>  mealTypes();


    /**
     * Mirror of mealTypes on user/011.php, with the same parameterless request and the same result
     * type.
     */
    @POST("user/011.php")
    Observable<BaseResp<UserResp>>  vipTypes();


    // 获取会员信息
    @POST("user/014.php")
    Observable<BaseResp<UserResp>>  userInfo(@Query("mem_id") String mem_id);


    @POST("user/015.php")
    Observable<BaseResp<UserResp>>  getUserInfoById(@Query("openID") String openID, @Query("QQopenID") String QQopenID);


    /**
     * Sends a single mem_id query under wdsw/ and returns one LawyerMsgData object rather than a
     * list or a page.
     */
    @POST("wdsw/013.php")
    Observable<BaseResp<LawyerMsgData>>  lawyerMsg(@Query("mem_id") String mem_id);



    /**
     * Returns a plain List<TypeModel>, the same element type as lawyerTypes and contractTypes, so
     * one TypeModel-based picker can show any of the three; none of these calls is paged.
     */
    @POST("dhzx/008.php")
    Observable<BaseResp<List<TypeModel>>>  lawyerAreas();


    // 咨询分类
    @POST("dhzx/001.php")
    Observable<BaseResp<List<TypeModel>>>  lawyerTypes();


    // 律师列表
    @POST("dhzx/009.php")
    Observable<BaseResp<ListResp<List<LawyerModel>>>>  lawyers(@Query("id") String id, @Query("aid") String lx_id,
                                                      @Query("pge") int pge,  @Query("cnt") int cnt,  @Query("s_name") String s_name);


    // 律师详情
    @POST("dhzx/003.php")
    Observable<BaseResp<LawyerDetailModel>>  lawyerDetail(@Query("mem_id") String mem_id, @Query("id") String id);


    // 收藏操作
    @POST("dhzx/011.php")
    Observable<SelfResp>  myCollectAction(@Query("mem_id") String mem_id,
                                          @Query("ls_id") String ls_id, @Query("is_sc") String is_sc);


    // 我的收藏列表
    @POST("dhzx/012.php")
    Observable<BaseResp<ListResp<List<LawyerModel>>>>  myCollects(@Query("mem_id") String mem_id, @Query("pge") int pge,
                                                                   @Query("cnt") int cnt);


    @Deprecated
    @POST("dhzx/014.php")
    Observable<SelfResp> rating(@Query("pid") String pid,
                                @Query("mem_id") String mem_id,
                                @Query("ls_id") String ls_id,
                                @Query("con") String con,
                                @Query("xing") String xing);



    // 合同类型
    @POST("htk/001.php")
    Observable<BaseResp<List<TypeModel>>>  contractTypes();


    // 合同列表
    @POST("htk/002.php")
    Observable<BaseResp<ListResp<List<ContractModel>>>>  contracts(@Query("id") String id, @Query("pge") int pge,
                                                    @Query("cnt") int cnt,@Query("s_name") String s_name);


    // 提现
    @POST("system/001.php")
    Observable<SelfResp>  withdraw(@Query("mem_id") String mem_id, @Query("tok") String mem_id2,
                                   @Query("tye") String tye, @Query("zhanghao") String zhanghao,
                                   @Query("nme") String nme, @Query("money") String money,
                                   @Query("con") String con);


    // 提现记录
    @POST("system/002.php")
    Observable<BaseResp<ListResp<List<MXModel>>>>  withdrawRecord(@Query("mem_id") String mem_id, @Query("pge") int pge,
                                                           @Query("cnt") int cnt);



    // 消费记录
    @POST("system/003.php")
    Observable<BaseResp<ListResp<List<XFModel>>>>  consumeRecord(@Query("mem_id") String mem_id, @Query("pge") int pge,
                                                                 @Query("cnt") int cnt, @Query("month") String month,
                                                                 @Query("year") String year);

    // 收益记录
    @POST("system/004.php")
    Observable<BaseResp<ListResp<List<SYModel>>>>  earningRecord(@Query("mem_id") String mem_id, @Query("pge") int pge,
                                                                 @Query("cnt") int cnt, @Query("month") String month,
                                                                 @Query("year") String year);


    // 律师帖子列表
    @POST("Lawyer/011.php")
    Observable<BaseResp<ListResp<List<MyFaqModel>>>>  myLawyerFaqs(@Query("ls_id") String ls_id, @Query("pge") int pge,
                                                                   @Query("cnt") int cnt);



    // 帖子详情
    @POST("zxwd/011.php")
    Observable<BaseResp<QuestionResp>>  faqDetail(@Query("id") String id, @Query("mem_id") String mem_id);


    // 提交回答
    @POST("Lawyer/001.php")
    Observable<SelfResp>  commitAnswer(@Query("mem_id") String mem_id, @Query("pid") String pid,
                                       @Query("lid") String lid, @Query("con") String con);


    // 律师在线状态
    @POST("Lawyer/010.php")
    Observable<SelfResp>  lawyerState(@Query("ls_id") String ls_id, @Query("isline") String isline);



    // 分销商创建注册会员
    @POST("fenxiao/004.php")
    Observable<SelfResp>  createSalesMemberAccount(@Query("mem_id") String mem_id);


    // 分销商会员账号列表
    @POST("fenxiao/003.php")
    Observable<BaseResp<List<AccountModel>>>  salesMemberAccounts(@Query("mem_id") String mem_id);


    // 我的分销客户列表
    @POST("fenxiao/002.php")
    Observable<BaseResp<ListResp<List<ClientListModel>>>>  clients(@Query("mem_id") String mem_id, @Query("pge") int pge,
                                                     @Query("cnt") int cnt);

    // 分销客户详情
    @POST("fenxiao/009.php")
    Observable<BaseResp<ClientListModel>>  clientDetail(@Query("mem_id") String mem_id);

    // 客户业绩记录
    @POST("fenxiao/010.php")
    Observable<BaseResp<ListResp<List<ClientRecordModel>>>>  clientRecords(@Query("qy_id") String qy_id, @Query("fx_id") String fx_id,
                                                                           @Query("pge") int pge,  @Query("cnt") int cnt);


    // 下级列表
    @POST("fenxiao/006.php")
    Observable<BaseResp<List<LowerModel>>>  lower(@Query("mem_id") String mem_id, @Query("fx_tye") String fx_tye);


    // 下级详情
    @POST("fenxiao/007.php")
    Observable<BaseResp<LowerDetailModel>>  lowerDetail(@Query("mem_id") String mem_id);


    // 下级记录
    @POST("fenxiao/008.php")
    Observable<BaseResp<ListResp<List<LowerRecordModel>>>>  lowerRecords(@Query("mem_id") String mem_id, @Query("pge") int pge,
                                                                 @Query("cnt") int cnt);


    // 更新会员信息
    @POST("user/004.php")
    Observable<SelfResp>  updateUserInfo(@QueryMap Map<String, String> map);

    // 会员账号列表
    @POST("user/007.php")
    Observable<BaseResp<List<AccountModel>>>  userAccounts(@Query("mem_id") String mem_id, @Query("tok") String tok);

    // 创建会员账号
    @POST("user/008.php")
    Observable<SelfResp>  createUserAccount(@Query("mem_id") String mem_id, @Query("tok") String tok);

    // 冻结会员账号
    @POST("user/013.php")
    Observable<SelfResp>  freezeUserAccount(@Query("mem_id") String mem_id);

    // 积分明细
    @POST("system/005.php")
    Observable<BaseResp<ListResp<List<PointRecordModel>>>>  pointRecord(@Query("mem_id") String mem_id, @Query("pge") int pge,
                                                                        @Query("cnt") int cnt);


    // 增加积分
    @POST("system/007.php")
    Observable<SelfResp>  addPoint(@Query("mem_id") String mem_id, @Query("tye") String tye,
                                   @Query("num") String num);


    // 月度积分
    @POST("system/008.php")
    Observable<BaseResp<ListResp<List<Object>>>>  monthPoint(@Query("mem_id") String mem_id, @Query("pge") int pge,
                                                                   @Query("cnt") int cnt);

    // 获取支付信息
    @POST("system/010.php")
    Observable<BaseResp<RechargeResp>>  getPayInfo(@Query("mem_id") String mem_id, @Query("orderid") String orderid,
                                                   @Query("type") String type, @Query("pay_type") String pay_type);



    // 充值
    @POST("system/099.php")
    Observable<BaseResp<RechargeResp>>  recharge(@Query("mem_id") String mem_id, @Query("tye") String tye,
                                                 @Query("money") String money, @Query("con") String con);

    // 充值明细
    @POST("system/100.php")
    Observable<BaseResp<ListResp<List<MXModel>>>>  rechargeRecord(@Query("mem_id") String mem_id, @Query("pge") int pge,
                                                                  @Query("cnt") int cnt);


    // 未完成的订单
    @POST("system/009.php")
    Observable<BaseResp<List<PhoneChatOrderModel>>>  unCompleteOrder(@Query("mem_id") String mem_id);


    // 是否存在订单
    @POST("system/012.php")
    Observable<BaseResp<ListResp<List<PhoneChatOrderModel>>>>  hasOrder(@Query("mem_id") String mem_id,
                                                                  @Query("ls_id") String ls_id);


    // 下载
    @GET
    Observable<ResponseBody> download(@Url String url);


    /**
     * Pages through packages with pge and cnt only and names no member, unlike buySetMeal and
     * buyForSetMeal, which both need mem_id.
     */
    @POST("taocan/001.php")
    Observable<BaseResp<ListResp<List<SetMealModel>>>>  setMeals(@Query("pge") int pge,
                                                           @Query("cnt") int cnt);


    /**
     * Sends only mem_id and returns a SetMealBuyModel, not a payment result. The payment itself
     * goes through buyForSetMeal, which adds the package id and pay_type and returns RechargeResp,
     * like payForFaq and recharge.
     */
    @POST("taocan/005.php")
    Observable<BaseResp<SetMealBuyModel>>  buySetMeal(@Query("mem_id") String mem_id);


    // 套餐支付
    @POST("taocan/003.php")
    Observable<BaseResp<RechargeResp>> buyForSetMeal(@Query("mem_id") String mem_id,
                                                                 @Query("id") String id,
                                                                 @Query("pay_type") String pay_type);
}
