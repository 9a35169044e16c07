/*
 * Holds reusable RxJava transformers that network calls compose in sequence. scheduler moves the
 * request onto the io pool and delivers results on the Android main thread. The mapper
 * transformers turn server status wrappers into plain values or errors, and contractMapper flags
 * contracts that exist locally. A typical list call applies scheduler, then baseMapper, then
 * listMapper, peeling BaseResp<ListResp<List<X>>> down to List<X>. Failures become ErrorException
 * or EmptyException, so subscribers see them in onError and never in onNext.
 */
package me.master.lawyerdd.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.master.lawyerdd.data.BaseResp;
import me.master.lawyerdd.data.ListResp;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.module.contract.ContractModel;
import me.master.lawyerdd.util.Files;

public final class RxJavas {

    /**
     * subscribeOn puts the request on the io scheduler wherever this is composed in the chain.
     * observeOn affects only the operators after it, so mappers composed later also run on the
     * main thread.
     */
    public static <T> ObservableTransformer<T, T> scheduler() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Passes a successful SelfResp through unchanged. Otherwise it ends the stream with an
     * ErrorException that carries the response's code and msg, so a failed status never reaches
     * onNext.
     */
    public static ObservableTransformer<SelfResp, SelfResp> selfMapper() {
        return new ObservableTransformer<SelfResp, SelfResp>() {
            @Override
            public ObservableSource<SelfResp> apply(Observable<SelfResp> upstream) {
                return upstream
                        .flatMap(new Function<SelfResp, ObservableSource<? extends SelfResp>>() {
                            @Override
                            public ObservableSource<? extends SelfResp> apply(SelfResp response) throws Exception {
                                if (response.isSuccess()) {
                                    return Observable.just(response);
                                } else {
                                    return Observable.error(new ErrorException(response.code, response.msg));
                                }
                            }
                        });
            }
        };
    }

    /**
     * There are three outcomes. Success with a payload emits response.data. Success where isNull
     * is true ends the stream with EmptyException. Any other status ends it with
     * ErrorException(code, msg). The success check comes first, so a failed response is reported
     * as an error even when it also has no payload.
     */
    public static <T> ObservableTransformer<BaseResp<T>, T> baseMapper() {
        return new ObservableTransformer<BaseResp<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResp<T>> upstream) {
                return upstream
                        .flatMap(new Function<BaseResp<T>, ObservableSource<? extends T>>() {
                            @Override
                            public ObservableSource<? extends T> apply(BaseResp<T> response) throws Exception {
                                if (response.isSuccess()) {
                                    if (response.isNull()) {
                                        return Observable.error(new EmptyException());
                                    } else {
                                        return Observable.just(response.data);
                                    }
                                } else {
                                    return Observable.error(new ErrorException(response.code, response.msg));
                                }
                            }
                        });
            }
        };
    }

    /**
     * Unlike baseMapper, no status is checked here: it only emits lst, or ends with EmptyException
     * when isNull is true. It expects a ListResp that is already unwrapped, so it has to come
     * after baseMapper.
     */
    public static <T> ObservableTransformer<ListResp<T>, T> listMapper() {
        return new ObservableTransformer<ListResp<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<ListResp<T>> upstream) {
                return upstream
                        .flatMap(new Function<ListResp<T>, ObservableSource<? extends T>>() {
                            @Override
                            public ObservableSource<? extends T> apply(ListResp<T> response) throws Exception {
                                if (response.isNull()) {
                                    return Observable.error(new EmptyException());
                                } else {
                                    return Observable.just(response.lst);
                                }
                            }
                        });
            }
        };
    }

    public static ObservableTransformer<List<ContractModel>, List<ContractModel>> contractMapper() {
        return new ObservableTransformer<List<ContractModel>, List<ContractModel>>() {
            @Override
            public ObservableSource<List<ContractModel>> apply(Observable<List<ContractModel>> upstream) {
                return upstream
                        .map(new Function<List<ContractModel>, List<ContractModel>>() {
                            @Override
                            public List<ContractModel> apply(List<ContractModel> contracts) throws Exception {
                                // Changes the given items in place and returns the same list. An
                                // item whose file Files.isContractExists(tit, fle) finds gets its
                                // download flag set; other items keep whatever flag they already
                                // had.
                                for (ContractModel item : contracts) {
                                    if (Files.isContractExists(item.getTit(), item.getFle()))
                                        item.setDownload(true);
                                }
                                return contracts;
                            }
                        });
            }
        };
    }
}
