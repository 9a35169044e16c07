/*
 * Checked exception that keeps the server's non-1000 code next to its message; message() simply
 * returns getMessage().
 */
package me.master.lawyerdd.http.exception;

/**
 * 服务器返回的错误（code 不为 1000）
 */
public class ErrorException extends Exception {

    private final String code;

    public ErrorException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String code() {
        return code;
    }

    public String message() {
        return getMessage();
    }
}
