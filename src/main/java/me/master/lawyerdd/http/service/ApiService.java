/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method names a server script by
 * relative path, turns its arguments into query-string parameters, and declares in its return type
 * how the reply is parsed. Callers get an implementation from Retrofit and subscribe to the
 * returned RxJava Observable, and only subscribing sends the request. Replies come in three
 * shapes: SelfResp for plain actions, BaseResp around a single model or a list, and BaseResp
 * around ListResp for paged lists that the pge and cnt arguments drive. No state is kept here, so
 * session values such as mem_id and tok must be passed in on each call that needs them.
 */
package me.master.lawyerdd.http.service;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.master.lawyerdd.http.data.AvatarModel;
import me.master.lawyerdd.http.data.BannerData;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.CommentData;
import me.master.lawyerdd.http.data.ContactUriResp;
import me.master.lawyerdd.http.data.CouponData;
import me.master.lawyerdd.http.data.FenXiaoData;
import me.master.lawyerdd.http.data.InvoiceData;
import me.master.lawyerdd.http.data.LawWorkTimeData;
import me.master.lawyerdd.http.data.LawyerMsgData;
import me.master.lawyerdd.http.data.LevelData;
import me.master.lawyerdd.http.data.ListResp;
import me.master.lawyerdd.http.data.PhoneChatOrderModel;
import me.master.lawyerdd.http.data.PriceResp;
import me.master.lawyerdd.http.data.QuestionResp;
import me.master.lawyerdd.http.data.RechargeResp;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.data.TypeModel;
import me.master.lawyerdd.http.data.UpdateModel;
import me.master.lawyerdd.http.data.UserResp;
import me.master.lawyerdd.ui.account.AccountModel;
import me.master.lawyerdd.ui.client.ClientListModel;
import me.master.lawyerdd.ui.client.ClientRecordModel;
import me.master.lawyerdd.ui.company.CompanyModel;
import me.master.lawyerdd.ui.contract.ContractModel;
import me.master.lawyerdd.ui.faqs.FaqModel;
import me.master.lawyerdd.ui.faqs.FaqTypeModel;
import me.master.lawyerdd.ui.feedback.FeedbackResp;
import me.master.lawyerdd.ui.lawyer.LawyerDetailModel;
import me.master.lawyerdd.ui.lawyer.LawyerModel;
import me.master.lawyerdd.ui.lower.LowerDetailModel;
import me.master.lawyerdd.ui.lower.LowerModel;
import me.master.lawyerdd.ui.lower.LowerRecordModel;
import me.master.lawyerdd.ui.money.MXModel;
import me.master.lawyerdd.ui.money.SYModel;
import me.master.lawyerdd.ui.money.XFModel;
import me.master.lawyerdd.ui.myfaq.MyFaqModel;
import me.master.lawyerdd.ui.news.NewsModel;
import me.master.lawyerdd.ui.point.PointRecordModel;
import me.master.lawyerdd.ui.user.SetMealBuyModel;
import me.master.lawyerdd.ui.user.SetMealModel;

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

    /**
     * register takes no arguments, so the POST carries no query and no body, and any account
     * details come from the server alone. Its reply has the same BaseResp<UserResp> shape as both
     * login calls and getUserInfoById, so one parsing path serves all four.
     */
    @POST("user/002.php")
    Observable<BaseResp<UserResp>> register();

    @POST("sms/dl_sms.php")
    Observable<SelfResp> captcha(@Query("phe") String phe);

    /**
     * Retrofit percent-encodes both values before it places them in the query, so callers pass raw
     * text and must not encode it themselves, or it would be encoded twice. The reply type matches
     * loginWithPassword, so callers can handle both login routes the same way after the call
     * returns.
     */
    @POST("user/010.php")
    Observable<BaseResp<UserResp>> loginWithCaptcha(@Query("phe") String phe, @Query("code") String code);

    /**
     * usr and pwd are placed in the URL query like every other argument in this interface, so they
     * appear in the request line rather than in a body. Renaming either Java parameter changes
     * nothing on the wire, but editing the annotation strings changes the keys the server reads.
     */
    @POST("user/003.php")
    Observable<BaseResp<UserResp>> loginWithPassword(@Query("usr") String usr, @Query("pwd") String pwd);

    /**
     * apk and ipa go out as two separate keys. A caller may pass null for one of them, and
     * Retrofit then drops that key entirely instead of sending an empty value. The answer comes
     * back as an UpdateModel inside BaseResp, so callers must unwrap the BaseResp before reading
     * any update details.
     */
    @POST("index/099.php")
    Observable<BaseResp<UpdateModel>> check_update(@Query("apk") String apk, @Query("ipa") String ipa);

    /**
     * 第三方登录,根据第三方的openID获取用户信息
     */
    @POST("user/015.php")
    Observable<BaseResp<UserResp>> getUserInfoById(@Query("openID") String openID, @Query("QQopenID") String QQopenID);

    // 首页接口

    /**
     * 随机律所
     */
    @POST("index/002.php")
    Observable<BaseResp<ListResp<List<LawyerModel>>>> randomLawyers(@Query("id") int id, @Query("pge") int pge, @Query("cnt") int cnt, @Query("s_name") String s_name);

    /**
     * 随机问答
     */
    @POST("index/001.php")
    Observable<BaseResp<ListResp<List<FaqModel>>>> randomFaqs(@Query("pge") int pge, @Query("cnt") int cnt, @Query("ste") String ste);

    /**
     * vip等级
     */
    @POST("index/005.php")
    Observable<BaseResp<LevelData>> vipLevels();

    /**
     * 获取律师工作时间
     */
    @POST("index/006.php")
    Observable<BaseResp<LawWorkTimeData>> getLawWorkTime();

    // 轮播图

    @POST("message/099.php")
    Observable<BaseResp<List<BannerData>>> getBanner();

    // 套餐类型
    @POST("user/012.php")
    Observable<BaseResp<UserResp>> mealTypes();

    // vip用户可服务类型
    @POST("user/011.php")
    Observable<BaseResp<UserResp>> vipTypes();

    // 注册个人用户
    @POST("user/008.php")
    Observable<SelfResp> createUserAccount(@Query("mem_id") String id, @Query("tok") String tok);

    // 创建分销账户
    @POST("fenxiao/004.php")
    Observable<SelfResp> createSalesMemberAccount(@Query("mem_id") String id);

    // 公司信息摘要
    @POST("user/001.php")
    Observable<BaseResp<CompanyModel>> companyInfo();

    // 律所类型
    @POST("dhzx/001.php")
    Observable<BaseResp<List<TypeModel>>> lawyerTypes();

    // 合同类型
    @POST("htk/001.php")
    Observable<BaseResp<List<TypeModel>>> contractTypes();

    // 区域
    @POST("dhzx/008.php")
    Observable<BaseResp<List<TypeModel>>> lawyerAreas();

    // 律所列表
    @POST("dhzx/009.php")
    Observable<BaseResp<ListResp<List<LawyerModel>>>> lawyers(@Query("id") String id, @Query("aid") String aid, @Query("pge") int pge, @Query("cnt") int cnt, @Query("s_name") String s_name);

    // 律师详情
    @POST("dhzx/003.php")
    Observable<BaseResp<LawyerDetailModel>> lawyerDetail(@Query("mem_id") String id, @Query("id") String lid);

    // 精选问答
    @POST("zxwd/001.php")
    Observable<BaseResp<List<FaqModel>>> hotFaqs(@Query("cnt") int cnt);

    // 问答分类
    @POST("zxwd/007.php")
    Observable<BaseResp<List<FaqTypeModel>>> faqTypes();

    // 问答列表
    @POST("zxwd/002.php")
    Observable<BaseResp<ListResp<List<FaqModel>>>> lawyerFaqs(@Query("pge") int pge, @Query("cnt") int cnt, @Query("tye") String tye, @Query("s_nme") String s_nme);

    // 优惠券
    @POST("coupon/001.php")
    Observable<BaseResp<ListResp<List<CouponData>>>> coupons(@Query("mem_id") String id, @Query("use_status") String use_status, @Query("pge") int page, @Query("cnt") int cnt);

    /**
     * deleteCoupons uses the same mem_id key as the coupons listing above, plus a single coupon_id
     * string whose format this interface does not constrain. The reply is only a SelfResp status,
     * so a screen showing the list has to call coupons again, from the page it wants, to see the
     * result.
     */
    @POST("coupon/099.php")
    Observable<SelfResp> deleteCoupons(@Query("mem_id") String id, @Query("coupon_id") String coupon_id);


    @POST("user/014.php")
    Observable<BaseResp<UserResp>> userInfo(@Query("mem_id") String id);

    // 修改用户信息
    @POST("user/004.php")
    Observable<SelfResp> updateUserInfo(@QueryMap Map<String, String> options);

    // 头像
    @Multipart
    @POST("user/005.php")
    Observable<BaseResp<AvatarModel>> userAvatar(@Query("mem_id") String id, @Query("tok") String tok, @Part MultipartBody.Part image);

    // 修改密码
    @POST("user/006.php")
    Observable<SelfResp> userPassword(@Query("mem_id") String id, @Query("tok") String tok, @Query("pwd") String pwd, @Query("pwd2") String pwd2);

    // 冻结用户账户
    @POST("user/013.php")
    Observable<SelfResp> freezeUserAccount(@Query("mem_id") String id);

    // 用户账户信息
    @POST("user/007.php")
    Observable<BaseResp<List<AccountModel>>> userAccounts(@Query("mem_id") String id, @Query("tok") String tok);

    // 用户消费记录
    @POST("system/003.php")
    Observable<BaseResp<ListResp<List<XFModel>>>> consumeRecord(@Query("mem_id") String id, @Query("pge") int pge, @Query("cnt") int cnt, @Query("month") String month, @Query("year") String year);

    // 合同列表
    @POST("htk/002.php")
    Observable<BaseResp<ListResp<List<ContractModel>>>> contracts(@Query("id") String id, @Query("pge") int pge, @Query("cnt") int cnt, @Query("s_name") String s_name);

    // 下载文件
    @GET
    Observable<ResponseBody> download(@Url String url);
    // 修改手机号码
    @POST("sms/mod_phe.php")
    Observable<SelfResp> changePhoneCaptcha(@Query("mem_id") String id, @Query("phe") String phe);

    // 修改手机号码
    @POST("user/016.php")
    Observable<SelfResp> changePhoneCommit(@Query("mem_id") String id, @Query("phe") String phe, @Query("code") String code);

    // 分销信息
    @POST("fenxiao/011.php")
    Observable<BaseResp<FenXiaoData>> getFenXiaos(@Query("mem_id") String id);

    // 收益记录
    @POST("system/004.php")
    Observable<BaseResp<ListResp<List<SYModel>>>> earningRecord(@Query("mem_id") String id, @Query("pge") int pge, @Query("cnt") int cnt, @Query("month") String month, @Query("year") String year);

    // 积分获取
    @POST("system/007.php")
    Observable<SelfResp> addPoint(@Query("mem_id") String id, @Query("tye") String tye, @Query("num") String num);

    // 积分记录
    @POST("system/008.php")
    Observable<BaseResp<ListResp<List<Object>>>> monthPoint(@Query("mem_id") String id, @Query("pge") int pge, @Query("cnt") int cnt);

    // 积分消费记录
    @POST("system/005.php")
    Observable<BaseResp<ListResp<List<PointRecordModel>>>> pointRecord(@Query("mem_id") String id, @Query("pge") int pge, @Query("cnt") int cnt);

    // 充值
    @POST("system/099.php")
    Observable<BaseResp<RechargeResp>> recharge(@Query("mem_id") String id, @Query("tye") String tye, @Query("money") String money, @Query("con") String con);

    // 充值记录
    @POST("system/100.php")
    Observable<BaseResp<ListResp<List<MXModel>>>> rechargeRecord(@Query("mem_id") String id, @Query("pge") int pge, @Query("cnt") int cnt);

    // 提现
    @POST("system/001.php")
    Observable<SelfResp> withdraw(@Query("mem_id") String id, @Query("tok") String tok, @Query("tye") String tye, @Query("zhanghao") String zhanghao, @Query("nme") String nme, @Query("money") String money, @Query("con") String con);

    // 提现记录
    @POST("system/002.php")
    Observable<BaseResp<ListResp<List<MXModel>>>> withdrawRecord(@Query("mem_id") String id, @Query("pge") int pge, @Query("cnt") int cnt);

    // 分销账号信息
    @POST("fenxiao/003.php")
    Observable<BaseResp<List<AccountModel>>> salesMemberAccounts(@Query("mem_id") String id);

    // 客户记录
    @POST("fenxiao/002.php")
    Observable<BaseResp<ListResp<List<ClientListModel>>>> clients(@Query("mem_id") String id, @Query("pge") int pge, @Query("cnt") int cnt);

    // 客户详情
    @POST("fenxiao/009.php")
    Observable<BaseResp<ClientListModel>> clientDetail(@Query("mem_id") String id);
    // 下属记录
    @POST("fenxiao/006.php")
    Observable<BaseResp<List<LowerModel>>> lower(@Query("mem_id") String id, @Query("fx_tye") String fx_tye);
    // 下属详情
    @POST("fenxiao/007.php")
    Observable<BaseResp<LowerDetailModel>> lowerDetail(@Query("mem_id") String id);
    // 下属客户记录
    @POST("fenxiao/008.php")
    Observable<BaseResp<ListResp<List<LowerRecordModel>>>> lowerRecords(@Query("mem_id") String id, @Query("pge") int pge, @Query("cnt") int cnt);

    // 客户回访记录
    @POST("fenxiao/010.php")
    Observable<BaseResp<ListResp<List<ClientRecordModel>>>> clientRecords(@Query("qy_id") String qy_id, @Query("fx_id") String fx_id, @Query("pge") int pge, @Query("cnt") int cnt);

    // 合同记录
    @POST("htk/003.php")
    Observable<SelfResp> contact_record(@Query("id") String id, @Query("mem_id") String mem_id);

    // 律所咨询
    @POST("zxwd/004.php")
    Observable<BaseResp<RechargeResp>> commitQuestion(@QueryMap Map<String, String> options);

    // 套餐下单
    @POST("taocan/003.php")
    Observable<BaseResp<RechargeResp>> buyForSetMeal(@Query("mem_id") String mem_id, @Query("id") String id, @Query("pay_type") String pay_type, @Query("coupon_id") String coupon_id);

    // 选择套餐
    @POST("taocan/005.php")
    Observable<BaseResp<SetMealBuyModel>> buySetMeal(@Query("mem_id") String mem_id);

    // 套餐列表
    @POST("taocan/001.php")
    Observable<BaseResp<ListResp<List<SetMealModel>>>> setMeals(@Query("pge") int pge, @Query("cnt") int cnt);

    // 收藏或取消收藏律师
    @POST("dhzx/011.php")
    Observable<SelfResp> myCollectAction(@Query("mem_id") String mem_id, @Query("ls_id") String ls_id, @Query("is_sc") String is_sc);

    // 获取我的收藏律师
    @POST("dhzx/012.php")
    Observable<BaseResp<ListResp<List<LawyerModel>>>> myCollects(@Query("mem_id") String mem_id, @Query("pge") int pge, @Query("cnt") int cnt);

    // 获取我的问答 User
    @POST("zxwd/008.php")
    Observable<BaseResp<ListResp<List<MyFaqModel>>>> myUserFaqs(@Query("mem_id") String mem_id, @Query("pge") int pge, @Query("cnt") int cnt);

    // 获取我的问答 律所
    @POST("Lawyer/011.php")
    Observable<BaseResp<ListResp<List<MyFaqModel>>>> myLawyerFaqs(@Query("ls_id") String mem_id, @Query("pge") int pge, @Query("cnt") int cnt);

    // 设置律师在线状态
    @POST("Lawyer/010.php")
    Observable<SelfResp> lawyerState(@Query("ls_id") String mem_id, @Query("isline") String online);

    // 律所回答问题
    @POST("Lawyer/001.php")
    Observable<SelfResp> commitAnswer(@Query("mem_id") String mem_id, @Query("pid") String pid, @Query("lid") String lid, @Query("con") String con);

    // 问答详情
    @POST("zxwd/011.php")
    Observable<BaseResp<QuestionResp>> faqDetail(@Query("id") String id, @Query("mem_id") String mem_id);

    // 当前未完成的订单
    @POST("system/009.php")
    Observable<BaseResp<List<PhoneChatOrderModel>>> unCompleteOrder(@Query("mem_id") String mem_id);

    // 查询与律师之间的订单
    @POST("system/012.php")
    Observable<BaseResp<ListResp<List<PhoneChatOrderModel>>>> hasOrder(@Query("mem_id") String mem_id, @Query("ls_id") String ls_id);

    // 获取支付信息
    @POST("system/010.php")
    Observable<BaseResp<RechargeResp>> getPayInfo(@Query("mem_id") String mem_id, @Query("orderid") String orderid, @Query("type") String payment, @Query(value = "pay_type") String pay_type, @Query(value = "coupon_id") String coupon_id);

    // 问答支付
    @POST("zxwd/012.php")
    Observable<BaseResp<RechargeResp>> payForFaq(@Query("mem_id") String mem_id, @Query("id") String faq_ID, @Query(value = "pay_type") String pay_type, @Query(value = "coupon_id") String coupon_id);

    // 采纳回答
    @POST("zxwd/010.php")
    Observable<SelfResp> adoptAnswer(@Query("id") String id);

    // 消息
    @POST("message/001.php")
    Observable<BaseResp<ListResp<List<NewsModel>>>> news(@Query("pge") int pge, @Query("cnt") int cnt, @Query("s_name") String s_name);

    // 消息 详情
    @POST("message/002.php")
    Observable<BaseResp<List<NewsModel>>> newsDetail(@Query("id") String id);


    // 活动
    @POST("message/003.php")
    Observable<BaseResp<ListResp<List<NewsModel>>>> activitys(@Query("pge") int pge, @Query("cnt") int cnt, @Query("mem_id") String mem_id, @Query("s_name") String s_name);

    // 活动 详情
    @POST("message/004.php")
    Observable<BaseResp<List<NewsModel>>> activitysDetail(@Query("id") String id, @Query("mem_id") String mem_id);


    // 消息盒子
    @POST("message/005.php")
    Observable<BaseResp<ListResp<List<NewsModel>>>> boxs(@Query("pge") int pge, @Query("cnt") int cnt, @Query("s_name") String s_name);

    // 消息盒子 详情
    @POST("message/006.php")
    Observable<BaseResp<List<NewsModel>>> boxsDetail(@Query("id") String id);

    // 评论列表
    @POST("comment/002.php")
    Observable<BaseResp<ListResp<List<CommentData>>>> getComments(@Query("pge") int pge, @Query("cnt") int cnt, @Query("aid") int aid);

    // 发起评论
    @POST("comment/001.php")
    Observable<SelfResp> comment(@Query("postId") int postId, @Query("userId") int userId, @Query("content") String content, @Query("userId2") int commentId);

    // 意见反馈 图片
    @Multipart
    @POST("wdsw/010.php")
    Observable<BaseResp<FeedbackResp>> feedbackImage(@Query("mem_id") String mem_id, @Query("act") String act, @Part MultipartBody.Part image);
    // 提交反馈意见
    @POST("wdsw/011.php")
    Observable<SelfResp> feedback(@Query("mem_id") String mem_id, @Query("tit") String tit, @Query("con") String con, @Query("imgurl") String img);


    // 律所消息
    @POST("wdsw/013.php")
    Observable<BaseResp<LawyerMsgData>> lawyerMsg(@Query("mem_id") String mem_id);

    // 律所评级
    @Deprecated
    @POST("dhzx/014.php")
    Observable<SelfResp> rating(@Query("pid") String pid, @Query("mem_id") String mem_id, @Query("ls_id") String ls_id, @Query("con") String con, @Query("xing") String xing);

    // 获取发票信息
    @POST("wdsw/017.php")
    Observable<BaseResp<InvoiceData>> getInvoiceInfo(@Query("mem_id") int mem_id);

    // 提交发票信息
    @POST("wdsw/016.php")
    Observable<BaseResp<Void>> putInvoiceInfo(@Query("mem_id") int mem_id, @Query("tye") int tye, @Query("company") String company,
                                              @Query("number") String number, @Query("address") String address, @Query("phone") String phone,
                                              @Query("khh") String khh, @Query("khh_num") String khh_num);

    // 获取合同相关信息
    @POST("htk/004.php")
    Observable<BaseResp<ContactUriResp>> queryContractUri(@Query("id") String id, @Query("mem_id") String mem_id);

    /**
     * globalPrices takes no arguments, not even mem_id, so nothing the client sends can make the
     * result differ between users, and one reply can serve every screen that needs it. The reply
     * is a PriceResp wrapped in BaseResp, like most single-object calls here.
     */
    @POST("index/003.php")
    Observable<BaseResp<PriceResp>> globalPrices();

}
