// Stand-in for the EZVIZ config SDK's callback naming the camera behind the hotspot.
package com.ezviz.sdk.configwifi.touchAp;

import com.ezviz.http.exception.EzConfigWifiException;
import com.ezviz.http.model.AccessDeviceInfo;

public interface GetAccessDeviceInfoCallback {
    void onSuccess(AccessDeviceInfo info);

    void onError(EzConfigWifiException e);
}
