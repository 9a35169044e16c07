/*
 * Checked exception that HttpObserver routes to onDataEmpty instead of toasting an error.
 */
package me.master.lawyerdd.http.exception;

public class EmptyException extends Exception {

    public EmptyException() {
    }

    public EmptyException(String s) {
        super(s);
    }
}
