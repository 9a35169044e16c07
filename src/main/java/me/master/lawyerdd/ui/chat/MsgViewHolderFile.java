package me.master.lawyerdd.ui.chat;

/**
 * 会话中文件消息（FileAttachment）的显示样式，在 SplashActivity 注册到云信 UI 组件
 */
public class MsgViewHolderFile {
}
