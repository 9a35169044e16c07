/*
 * Declares the HTTP calls for listing, viewing, submitting, replying to, completing and rating
 * papers, plus uploading a file, as a Retrofit interface that Retrofits.paperService() turns into
 * a working proxy. Each call returns an RxJava Observable that sends the request only when
 * subscribed. BaseResp results can be unwrapped by RxJavas.baseMapper, and by listMapper for
 * ListResp payloads. SelfResp results go through RxJavas.selfMapper, which turns a failed status
 * into an ErrorException.
 */
package me.master.lawyerdd.http;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.master.lawyerdd.data.BaseResp;
import me.master.lawyerdd.data.FileData;
import me.master.lawyerdd.data.ListResp;
import me.master.lawyerdd.data.RechargeResp;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.module.paper.MyPaperDetailModel;
import me.master.lawyerdd.module.paper.MyPaperEditModel;
import me.master.lawyerdd.module.paper.MyPaperModel;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every argument, including those of the POST methods, travels as a URL query parameter, so no
 * call sends a form or JSON body. Only upload adds a multipart body, carrying the one part it is
 * given. commitPaper copies each entry of its map into the query string, so the caller decides the
 * whole parameter set. Int arguments are written as decimal text.
 */
public interface PaperService {

    // 文书列表
    @POST("wscl/002.php")
    Observable<BaseResp<ListResp<List<MyPaperModel>>>> myPapers(@Query("mem_id") String memId, @Query("pge") int pge, @Query("cnt") int cnt, @Query("tye") int tye, @Query("s_name") String sName);

    // 文书列表
    @POST("Lawyer/002.php")
    Observable<BaseResp<ListResp<List<MyPaperModel>>>> lawyerPapers(@Query("ls_id") String lsId, @Query("pge") int pge, @Query("cnt") int cnt, @Query("tye") int tye);

    // 文书记录列表
    @POST("wscl/009.php")
    Observable<BaseResp<ListResp<List<MyPaperEditModel>>>> myPaperRecords(@Query("ws_id") String wsId, @Query("pge") int pge, @Query("cnt") int cnt);

    // 文书详情
    @POST("wscl/011.php")
    Observable<BaseResp<MyPaperDetailModel>> myPaperDetail(@Query("ws_id") String wsId, @Query("mem_id") String memId);

    // 文书完成
    @POST("wscl/010.php")
    Observable<SelfResp> myPaperComplete(@Query("ws_id") String wsId);

    // 文书评价
    @POST("wscl/008.php")
    Observable<SelfResp> rating(@Query("pid") String pid, @Query("mem_id") String memId, @Query("ls_id") String lsId, @Query("con") String con, @Query("xing") String xing, @Query("tye") String tye);

    // 文书回复
    @GET("wscl/007.php")
    Observable<SelfResp> myPaperReply(@Query("ws_id") String wsId, @Query("ws_con") String wsCon, @Query("chat") String chat);

    // 律师文书回复
    @GET("Lawyer/005.php")
    Observable<SelfResp> lawyerPaperReply(@Query("ws_id") String wsId, @Query("ls_id") String lsId, @Query("nme") String nme, @Query("yq") String yq, @Query("fle") String fle);

    // 提交文书
    @POST("wscl/001.php")
    Observable<BaseResp<RechargeResp>> commitPaper(@QueryMap Map<String, String> params);

    // 文件上传
    @Multipart
    @POST("dhzx/005.php")
    Observable<BaseResp<FileData>> upload(@Query("mem_id") String memId, @Query("act") String act, @Part MultipartBody.Part image);

}
