package me.master.lawyerdd.http;

public class EmptyException extends Exception {

    public EmptyException() {
    }

    public EmptyException(String s) {
        super(s);
    }
}
