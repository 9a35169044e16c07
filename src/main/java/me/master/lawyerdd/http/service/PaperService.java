/*
 * Declares the Retrofit endpoints for legal documents on both sides. The client lists, submits,
 * cancels, reads, amends, accepts and rates documents, while the lawyer lists assigned documents,
 * replies and attaches a voucher. Most calls put their arguments in the query string; commitPaper
 * passes a whole map instead, and the upload endpoint sends the file as a multipart body.
 */
package me.master.lawyerdd.http.service;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.FileData;
import me.master.lawyerdd.http.data.ListResp;
import me.master.lawyerdd.http.data.RechargeResp;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.ui.paper.model.MyPaperDetailModel;
import me.master.lawyerdd.ui.paper.model.MyPaperEditModel;
import me.master.lawyerdd.ui.paper.model.MyPaperModel;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * commitPaper returns a RechargeResp, as addBookRecord does in the consultation service, while
 * cancelPaper reports only success through BaseResp<Void>.
 */
public interface PaperService {
    /**
     * 按条件模糊查询我的文书
     */
    @POST("wscl/002.php")
    Observable<BaseResp<ListResp<List<MyPaperModel>>>> myPapers(@Query("mem_id") String mem_id, @Query("pge") int pge, @Query("cnt") int cnt, @Query("tye") int tye, @Query("s_name") String s_name);

    /**
     * 客户提交文书
     */
    @POST("wscl/001.php")
    Observable<BaseResp<RechargeResp>> commitPaper(@QueryMap() Map<String, String> options);

    /**
     * 取消订单
     */
    @POST("wscl/003.php")
    Observable<BaseResp<Void>> cancelPaper(@Query("mem_id") String mem_id, @Query("ws_id") String ws_id);

    /**
     * 获取文书修改记录
     */
    @POST("wscl/009.php")
    Observable<BaseResp<ListResp<List<MyPaperEditModel>>>> myPaperRecords(@Query("ws_id") String ws_id, @Query("pge") int pge, @Query("cnt") int cnt);

    /**
     * 获取文书详情
     */
    @POST("wscl/011.php")
    Observable<BaseResp<MyPaperDetailModel>> myPaperDetail(@Query("ws_id") String ws_id, @Query("mem_id") String mem_id);

    /**
     * 申请更改
     */
    @GET("wscl/007.php")
    Observable<SelfResp> myPaperReply(@Query("ws_id") String ws_id, @Query("ws_con") String ws_con, @Query("chat") String chat, @Query("fle") String fle, @Query("fle_nme") String fle_nme);

    /**
     * 已采纳代办
     */
    @POST("wscl/010.php")
    Observable<SelfResp> myPaperComplete(@Query("ws_id") String ws_id);

    /**
     * 发表评论
     */
    @POST("wscl/008.php")
    Observable<SelfResp> rating(@Query("pid") String pid, @Query("mem_id") String mem_id, @Query("ls_id") String ls_id, @Query("con") String con, @Query("xing") String xing, @Query("tye") String tye);

    @Multipart
    @POST("dhzx/005.php")
    Observable<BaseResp<FileData>> upload(@Query("mem_id") String mem_id, @Query("act") String act, @Part() MultipartBody.Part file);

    /*------------------------律师端----------------------*/

    @POST("Lawyer/002.php")
    Observable<BaseResp<ListResp<List<MyPaperModel>>>> lawyerPapers(@Query("ls_id") String ls_id, @Query("pge") int pge, @Query("cnt") int cnt, @Query("tye") int tye);

    /**
     * A GET, like myPaperReply, so every argument, chat text included, is URL-encoded into the
     * request line rather than sent in a body.
     */
    @GET("Lawyer/005.php")
    Observable<SelfResp> lawyerPaperReply(@Query("ws_id") String ws_id, @Query("ls_id") String ls_id, @Query("nme") String nme, @Query("yq") String yq, @Query("mem_id") String mem_id, @Query("fle") String fle, @Query("fle_nme") String fle_nme, @Query("chat") String chat, @Query("ls_chat") String ls_chat, @Query("chat_time") String chat_time);

    @GET("Lawyer/012.php")
    Observable<SelfResp> lawyerPaperVoucher(@Query("ws_id") String ws_id, @Query("ls_con") String ls_con, @Query("lawyer_letter") String lawyer_letter, @Query("voucher") String voucher);
}
