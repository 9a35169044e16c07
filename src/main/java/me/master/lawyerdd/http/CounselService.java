/*
 * Declares the consultation-record calls as a Retrofit interface returning RxJava Observables.
 * Phone, booking and chat records each have a paged list (mem_id, pge, cnt) and a detail fetch by
 * id under wdsw/. New records are added under dhzx/, and a booking's state is set through separate
 * user-side and lawyer-side calls.
 */
package me.master.lawyerdd.http;

import io.reactivex.Observable;

import java.util.List;

import me.master.lawyerdd.data.BaseResp;
import me.master.lawyerdd.data.ListResp;
import me.master.lawyerdd.data.PublicData;
import me.master.lawyerdd.data.RechargeResp;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.module.counsel.MyChatDetailModel;
import me.master.lawyerdd.module.counsel.MyCounselModel;
import me.master.lawyerdd.module.counsel.MyPhoneDetailModel;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The phone and booking lists hold MyCounselModel, while the chat list holds MyChatDetailModel,
 * the same type its detail call returns. Adding a phone or chat record yields PublicData, whereas
 * addBookRecord also takes dte, adr and pay_type and yields RechargeResp. stopChatRecord closes a
 * chat by its id and sends usr_long and law_long as strings. The user-side state call keys the
 * booking by id with ste; the lawyer-side call keys it by yy_id with chk.
 */
public interface CounselService {
    // 电话咨询记录明细
    @POST("wdsw/007.php")
    Observable<BaseResp<MyPhoneDetailModel>>  myPhoneRecordDetail(@Query("id") String id);

    // 电话咨询记录
    @POST("wdsw/001.php")
    Observable<BaseResp<ListResp<List<MyCounselModel>>>>  myPhoneRecords(@Query("mem_id") String mem_id,
                                                                         @Query("pge") int pge, @Query("cnt") int cnt);


    // 预约记录明细
    @POST("wdsw/009.php")
    Observable<BaseResp<MyCounselModel>>  myBookRecordDetail(@Query("id") String id);

    // 预约记录
    @POST("wdsw/003.php")
    Observable<BaseResp<ListResp<List<MyCounselModel>>>>  myBookRecords(@Query("mem_id") String mem_id,
                                                                         @Query("pge") int pge, @Query("cnt") int cnt);


    // 聊天咨询记录明细
    @POST("wdsw/012.php")
    Observable<BaseResp<MyChatDetailModel>>  myChatRecordDetail(@Query("id") String id);

    // 聊天咨询记录
    @POST("wdsw/008.php")
    Observable<BaseResp<ListResp<List<MyChatDetailModel>>>>  myChatRecords(@Query("mem_id") String mem_id,
                                                                        @Query("pge") int pge, @Query("cnt") int cnt);


    // 设置预约状态
    @POST("wdsw/004.php")
    Observable<SelfResp>  setBookRecordState(@Query("id") String id, @Query("ste") String ste);


    // 律师端设置预约状态
    @POST("lawyer_yy/007.php")
    Observable<SelfResp> setLawyerBookRecordState(@Query("yy_id") String yy_id, @Query("chk") String chk);


    // 添加电话咨询记录
    @POST("dhzx/004.php")
    Observable<BaseResp<PublicData>> addPhoneRecord(@Query("mem_id") String mem_id, @Query("ls_id") String ls_id);


    // 添加预约记录
    @POST("dhzx/007.php")
    Observable<BaseResp<RechargeResp>>  addBookRecord(@Query("mem_id") String mem_id,
                                                      @Query("ls_id") String ls_id,
                                                      @Query("dte") String dte,
                                                      @Query("adr") String adr,
                                                      @Query("pay_type") String pay_type);


    // 添加聊天记录
    @POST("dhzx/015.php")
    Observable<BaseResp<PublicData>>  addChatRecord(@Query("mem_id") String mem_id,
                                                     @Query("ls_id") String ls_id);


    // 结束聊天记录
    @POST("dhzx/016.php")
    Observable<BaseResp<PublicData>>  stopChatRecord(@Query("id") String id,
                                                     @Query("usr_long") String usr_long,
                                                     @Query("law_long") String law_long);

}
