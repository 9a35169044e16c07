/*
 * Compresses one picture file off the main thread and hands back an ImageObject on the main
 * thread. compress checks that the file is a picture and builds a randomly named target in a
 * lawyer-dd folder under the app's external cache. It then lets ImageEngine write the compressed
 * copy and emits success with that copy's absolute path. A file that is not a picture, and any
 * exception on the way, ends as ImageObject.error(), so subscribers never receive onError.
 */
package me.master.lawyerdd.other;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.UUID;

import me.master.lawyerdd.http.luban.ImageObject;
import me.master.lawyerdd.zip.ImageEngine;
import me.master.lawyerdd.zip.ImageFormatter;

/**
 * 图片压缩
 */
public class LuBanHelper {

    /**
     * 默认图片缓存目录
     */
    private static final String DEFAULT_IMAGE_ZIP_DIR = "lawyer-dd";

    /**
     * Nothing runs until something subscribes, and each subscription compresses again into a new
     * file.
     */
    public static Observable<ImageObject> compress(final Context context, final String inFilePath) {
        return Observable.create(new ObservableOnSubscribe<ImageObject>() {
            @Override
            public void subscribe(ObservableEmitter<ImageObject> emitter) {
                try {
                    if (ImageFormatter.isImage(inFilePath)) {
                        String suffix = ImageFormatter.suffix(inFilePath);
                        File outFile = getImageCacheFile(context, suffix);

                        ImageEngine engine = new ImageEngine(inFilePath, outFile);
                        String path = engine.compress().getAbsolutePath();
                        emitter.onNext(ImageObject.success(path));
                        emitter.onComplete();
                    } else {
                        emitter.onNext(ImageObject.error());
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    // This covers exceptions from ImageFormatter and ImageEngine too;
                    // onErrorReturn below turns them into a single error item followed by
                    // completion.
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, ImageObject>() {
                    @Override
                    public ImageObject apply(Throwable throwable) {
                        return ImageObject.error();
                    }
                });
    }

    /**
     * Returns null when no cache folder can be had; compress hands that null to ImageEngine as it
     * is, and anything thrown from there ends as an error result.
     */
    private static File getImageCacheFile(Context context, String suffix) {
        File imageCacheDir = getImageCacheDir(context);
        if (imageCacheDir == null) {
            return null;
        }
        // The name is a UUID with its hyphens removed (32 hex characters) followed by the suffix
        // exactly as given, since no dot is added here; a null or empty suffix gives .jpg.
        String cacheBuilder = imageCacheDir.getAbsolutePath() +
                "/" +
                UUID.randomUUID().toString().replace("-", "") + (TextUtils.isEmpty(suffix) ? ".jpg" : suffix);
        return new File(cacheBuilder);
    }

    /**
     * 缓存目录
     *
     * @return 缓存目录
     */
    private static File getImageCacheDir(Context context) {
        return getImageCacheDir(context, DEFAULT_IMAGE_ZIP_DIR);
    }

    /**
     * 图片缓存目录
     *
     * @param context 上下文
     * @return File
     */
    private static File getImageCacheDir(Context context, String cacheName) {
        // This is null when the external cache is unavailable, for example when shared storage is
        // not mounted.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            return null;
        }

        File result = new File(cacheDir, cacheName);
        // mkdirs also returns false when the folder already exists, so null comes only from a
        // missing folder that could not be made, or from a plain file with that name.
        if (!result.mkdirs() && (!result.exists() || !result.isDirectory())) {
            return null;
        }
        return result;
    }

}
