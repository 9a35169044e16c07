package me.master.lawyerdd.event;

/**
 * Declares an empty class with no fields or methods; only its type carries meaning.
 */
public class LogoutEvent {

    // 退出登录发送
}
