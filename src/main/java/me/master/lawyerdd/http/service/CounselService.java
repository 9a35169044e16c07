/*
 * Declares the Retrofit endpoints for consultations: opening and closing chat sessions, opening
 * phone and booked consultations, listing and reading the user's records, and setting a booking's
 * state from either side. All arguments travel as query parameters. Where a Java parameter name
 * differs from its annotation, such as user_id sent as mem_id or date sent as dte, the server
 * receives the annotation key.
 */
package me.master.lawyerdd.http.service;

import io.reactivex.Observable;

import java.util.List;

import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.ListResp;
import me.master.lawyerdd.http.data.PublicData;
import me.master.lawyerdd.http.data.RechargeResp;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.ui.counsel.MyChatDetailModel;
import me.master.lawyerdd.ui.counsel.MyCounselModel;
import me.master.lawyerdd.ui.counsel.MyPhoneDetailModel;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The two state-setting calls return a bare SelfResp rather than a BaseResp wrapper, so their
 * callers read the outcome without a typed data payload.
 */
public interface CounselService {
    @POST("dhzx/015.php")
    Observable<BaseResp<PublicData>> addChatRecord(@Query("mem_id") String user_id, @Query("ls_id") String ls_id);

    @POST("dhzx/016.php")
    Observable<BaseResp<PublicData>> stopChatRecord(@Query("id") String id, @Query("usr_long") String usr_long, @Query("law_long") String law_long);

    @POST("dhzx/004.php")
    Observable<BaseResp<PublicData>> addPhoneRecord(@Query("mem_id") String user_id, @Query("ls_id") String ls_id);

    @POST("dhzx/007.php")
    Observable<BaseResp<RechargeResp>> addBookRecord(@Query("mem_id") String user_id, @Query("ls_id") String ls_id, @Query("dte") String date, @Query("adr") String adr, @Query("pay_type") String pay_type);

    @POST("wdsw/003.php")
    Observable<BaseResp<ListResp<List<MyCounselModel>>>> myBookRecords(@Query("mem_id") String memId, @Query("ls_id") String ls_id, @Query("pge") int pge, @Query("cnt") int cnt);

    @POST("wdsw/004.php")
    Observable<SelfResp> setBookRecordState(@Query("id") String id, @Query("ste") String ste);

    /**
     * myBookRecords and myPhoneRecords call different wdsw paths but parse into the same
     * MyCounselModel page, so a field change in that model affects both lists.
     */
    @POST("wdsw/001.php")
    Observable<BaseResp<ListResp<List<MyCounselModel>>>> myPhoneRecords(@Query("mem_id") String memId, @Query("ls_id") String ls_id, @Query("pge") int pge, @Query("cnt") int cnt);

    @POST("wdsw/008.php")
    Observable<BaseResp<ListResp<List<MyChatDetailModel>>>> myChatRecords(@Query("mem_id") String memId, @Query("ls_id") String ls_id, @Query("pge") int pge, @Query("cnt") int cnt);

    @POST("wdsw/009.php")
    Observable<BaseResp<MyCounselModel>> myBookRecordDetail(@Query("id") String id);

    @POST("wdsw/012.php")
    Observable<BaseResp<MyChatDetailModel>> myChatRecordDetail(@Query("id") String id);

    @POST("wdsw/007.php")
    Observable<BaseResp<MyPhoneDetailModel>> myPhoneRecordDetail(@Query("id") String id);

    /**
     * 律师端----设置预约记录状态
     */
    @POST("lawyer_yy/007.php")
    Observable<SelfResp> setLawyerBookRecordState(@Query("yy_id") String yy_id, @Query("chk") String chk);

}
