/* Stand-in for AppUpdate (com.azhon.appupdate): the options of an update download (recorded only). */
package com.azhon.appupdate.config;

public class UpdateConfiguration {

    private boolean enableLog;
    private boolean jumpInstallPage;
    private int dialogButtonTextColor;
    private boolean showNotification;
    private boolean showBgdToast;
    private boolean forcedUpgrade;

    public UpdateConfiguration setEnableLog(boolean value) {
        enableLog = value;
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean value) {
        jumpInstallPage = value;
        return this;
    }

    public UpdateConfiguration setDialogButtonTextColor(int color) {
        dialogButtonTextColor = color;
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean value) {
        showNotification = value;
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean value) {
        showBgdToast = value;
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean value) {
        forcedUpgrade = value;
        return this;
    }

    @Override
    public String toString() {
        return "UpdateConfiguration{enableLog=" + enableLog + ", jumpInstallPage=" + jumpInstallPage
                + ", dialogButtonTextColor=" + dialogButtonTextColor + ", showNotification=" + showNotification
                + ", showBgdToast=" + showBgdToast + ", forcedUpgrade=" + forcedUpgrade + "}";
    }
}
