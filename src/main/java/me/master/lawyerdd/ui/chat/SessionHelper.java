/*
 * Declares a static session customization slot and a static init hook, with two private helpers.
 */
package me.master.lawyerdd.ui.chat;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

public class SessionHelper {

    private static SessionCustomization p2pCustomization;

    public static void init() {
    }

    private void setSessionListener() {

    }

    private void registerViewHolders() {

    }
}
