package me.master.lawyerdd.ui.chat;

/**
 * 会话中提示消息的显示样式，在 SplashActivity 注册到云信 UI 组件
 */
public class MsgViewHolderTip {
}
