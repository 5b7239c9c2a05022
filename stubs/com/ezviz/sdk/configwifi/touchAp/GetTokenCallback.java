// Stand-in for the EZVIZ config SDK's token callback.
package com.ezviz.sdk.configwifi.touchAp;

import com.ezviz.http.exception.EzConfigWifiException;
import com.ezviz.http.model.DeviceTokenInfo;

public interface GetTokenCallback {
    void onSuccess(DeviceTokenInfo info);

    void onError(EzConfigWifiException e);
}
