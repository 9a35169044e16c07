/*
 * Holds the result of an asynchronous image task as a code, message and path; the private
 * constructor leaves success(), with code 0 and the given path, and error(), with code -1 and no
 * path, as the only builders.
 */
package me.master.lawyerdd.http.luban;

/**
 * 图片异步数据
 */
public class ImageObject {

    /**
     * The constructor always overwrites this default.
     */
    private int code = 0;
    private String message;
    private String path;

    private ImageObject(int code, String message, String path) {
        this.code = code;
        this.message = message;
        this.path = path;
    }

    public static ImageObject success(String path) {
        return new ImageObject(0, "ok", path);
    }

    public static ImageObject error() {
        return new ImageObject(-1, "error", null);
    }

    /**
     * Any code except -1 counts as success; error() also leaves the path null.
     */
    public boolean isSuccessful() {
        return code != -1;
    }

    public String getMessage() {
        return message;
    }

    public String getPath() {
        return path;
    }

}
