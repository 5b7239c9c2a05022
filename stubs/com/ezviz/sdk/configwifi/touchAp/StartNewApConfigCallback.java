// Stand-in for the EZVIZ config SDK's callback for each step of a hotspot config.
package com.ezviz.sdk.configwifi.touchAp;

import com.ezviz.http.exception.EzConfigWifiException;

public interface StartNewApConfigCallback {
    void onResponse(int code, String message);

    void onError(EzConfigWifiException e);
}
