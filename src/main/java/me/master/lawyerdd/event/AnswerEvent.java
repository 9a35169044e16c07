/*
 * Declares an empty class with no fields or methods, so only its type carries meaning.
 */
package me.master.lawyerdd.event;

public class AnswerEvent {

    //事件类
}
