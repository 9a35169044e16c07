package me.master.lawyerdd.event;

/**
 * Declares an empty class with no fields or methods; only its type carries meaning.
 */
public class LoginEvent {

    // 登录成功发送
}
