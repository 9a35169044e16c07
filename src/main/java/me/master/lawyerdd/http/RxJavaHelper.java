/*
 * Supplies ObservableTransformers to apply with compose(). One moves upstream work to the io
 * scheduler and delivery to the Android main thread. Three unwrap response wrappers, turning a
 * failed status or a null payload into an error signal, so a subscriber's onError receives
 * ErrorException or EmptyException instead of an item. The last flags contracts whose files are
 * found locally.
 */
package me.master.lawyerdd.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.ListResp;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.exception.EmptyException;
import me.master.lawyerdd.http.exception.ErrorException;
import me.master.lawyerdd.ui.contract.ContractModel;
import me.master.lawyerdd.utils.Files;

public final class RxJavaHelper {

    /*
     * 创建Observable转换器
     * */
    public static <T> ObservableTransformer<T, T> scheduler() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn sets where the upstream subscription and its work run; observeOn
                // moves every later callback to the main thread, so operators composed after this
                // transformer also run there.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /*
     * 创建变换器
     * 用于拦截错误的返回结果，分发错误消息
     * 成功时原样返回
     * */
    public static ObservableTransformer<SelfResp, SelfResp> selfMapper() {
        return new ObservableTransformer<SelfResp, SelfResp>() {
            @Override
            public ObservableSource<SelfResp> apply(Observable<SelfResp> upstream) {
                return upstream.flatMap(new Function<SelfResp, ObservableSource<? extends SelfResp>>() {
                    @Override
                    public ObservableSource<? extends SelfResp> apply(SelfResp resp) throws Exception {
                        // A failed response ends the stream with an ErrorException built from code
                        // and msg; a successful one is passed on unchanged.
                        return resp.isSuccess() ? Observable.just(resp) : Observable.error(new ErrorException(resp.code, resp.msg));
                    }
                });
            }
        };
    }

    /*
     * 创建变换器
     * 用于拦截错误的返回结果，分发错误消息
     * 并返回data参数
     * */
    public static <T> ObservableTransformer<BaseResp<T>, T> baseMapper() {
        return new ObservableTransformer<BaseResp<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResp<T>> upstream) {
                return upstream.flatMap(new Function<BaseResp<T>, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(BaseResp<T> resp) throws Exception {
                        if (resp.isSuccess()) {
                            // Traced with BaseResp: code "1000" with data present emits data; code
                            // "1000" with data null emits EmptyException; code "2001" emits
                            // ErrorException. Success also counts when only cod is "1000", but a
                            // failure carries code alone, which may be null.
                            return resp.isNull() ? Observable.error(new EmptyException()) : Observable.just(resp.data);
                        } else {
                            return Observable.error(new ErrorException(resp.code, resp.msg));
                        }
                    }
                });
            }
        };
    }

    /*
     * 创建变换器
     * 用于处理list类型为空的异常捕获
     * */
    public static <T> ObservableTransformer<ListResp<T>, T> listMapper() {
        return new ObservableTransformer<ListResp<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<ListResp<T>> upstream) {
                return upstream.flatMap(new Function<ListResp<T>, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(ListResp<T> resp) throws Exception {
                        // No status check happens here: only a null lst becomes EmptyException,
                        // and an empty but non-null list is emitted as is.
                        return resp.isNull() ? Observable.error(new EmptyException()) : Observable.just(resp.lst);
                    }
                });
            }
        };
    }

    /*
     * 创建变换器
     * 用于标记本地已下载的合同
     * */
    public static ObservableTransformer<List<ContractModel>, List<ContractModel>> contractMapper() {
        return new ObservableTransformer<List<ContractModel>, List<ContractModel>>() {
            @Override
            public ObservableSource<List<ContractModel>> apply(Observable<List<ContractModel>> upstream) {
                // The same list is changed in place and returned. Models whose file
                // Files.isContractExists finds for their title and file name get download set to
                // true; nothing sets it to false. The file checks run on whatever thread emits to
                // this operator, the main thread if it comes after scheduler().
                return upstream.map(new Function<List<ContractModel>, List<ContractModel>>() {
                    @Override
                    public List<ContractModel> apply(List<ContractModel> list) throws Exception {
                        for (ContractModel model : list) {
                            if (Files.isContractExists(model.getTit(), model.getFle())) {
                                model.setDownload(true);
                            }
                        }
                        return list;
                    }
                });
            }
        };
    }

}
