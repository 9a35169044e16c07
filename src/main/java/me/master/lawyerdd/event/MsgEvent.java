package me.master.lawyerdd.event;

/**
 * Declares an empty class with no fields or methods; only its type carries meaning.
 */
public class MsgEvent {

    //消息事件
}
