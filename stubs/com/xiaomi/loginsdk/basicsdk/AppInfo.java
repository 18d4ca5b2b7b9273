/*
 * Stand-in for the Xiaomi login SDK's app settings (sign-in service, not served): it keeps what it
 * is given.
 */
package com.xiaomi.loginsdk.basicsdk;

public class AppInfo {
    private String wxAppId;
    private String qqAppId;

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public void setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
    }
}
