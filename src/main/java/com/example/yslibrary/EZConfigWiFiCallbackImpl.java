/*
 * Subclasses the SDK's Wi-Fi configuration callback with onError and onInfo handlers that ignore
 * every code and message.
 */
package com.example.yslibrary;

import com.ezviz.sdk.configwifi.common.EZConfigWifiCallback;

public class EZConfigWiFiCallbackImpl extends EZConfigWifiCallback {
    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onInfo(int code, String message) {
    }


}
