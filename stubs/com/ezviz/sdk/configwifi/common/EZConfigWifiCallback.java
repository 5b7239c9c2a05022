// Stand-in for the EZVIZ config SDK's progress and error callback.
package com.ezviz.sdk.configwifi.common;

public abstract class EZConfigWifiCallback {
    public abstract void onError(int code, String message);

    public abstract void onInfo(int code, String message);
}
