// Stand-in for the EZVIZ config SDK and its cloud: answers from its input, with no camera or server.
package com.ezviz.sdk.configwifi;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.ezviz.http.exception.EzConfigWifiException;
import com.ezviz.http.model.AccessDeviceInfo;
import com.ezviz.http.model.DeviceTokenInfo;
import com.ezviz.sdk.configwifi.touchAp.GetAccessDeviceInfoCallback;
import com.ezviz.sdk.configwifi.touchAp.GetTokenCallback;
import com.ezviz.sdk.configwifi.touchAp.StartNewApConfigCallback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class EZWiFiConfigManager {
    private static final int ERROR_PARAM = 10001;
    private static final int ERROR_NOT_ON_DEVICE_HOTSPOT = 10002;

    public static void requestConfigToken(Application application, String appKey, GetTokenCallback callback) {
        if (TextUtils.isEmpty(appKey)) {
            callback.onError(new EzConfigWifiException(ERROR_PARAM, "appKey is empty"));
            return;
        }
        DeviceTokenInfo info = new DeviceTokenInfo();
        info.userId = UUID.nameUUIDFromBytes(appKey.getBytes(StandardCharsets.UTF_8)).toString();
        info.token = UUID.randomUUID().toString();
        info.registerUrl = "http://localhost/register";
        callback.onSuccess(info);
    }

    /** The camera's hotspot is named after it: what follows the last '_' is its serial. */
    public static void getAccessDeviceInfo(Application application, GetAccessDeviceInfoCallback callback) {
        WifiManager wifi = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        String ssid = wifi.getConnectionInfo().getSSID().replace("\"", "");
        int at = ssid.lastIndexOf('_');
        if (at < 0) {
            callback.onError(new EzConfigWifiException(ERROR_NOT_ON_DEVICE_HOTSPOT, "not on a device hotspot: " + ssid));
            return;
        }
        AccessDeviceInfo info = new AccessDeviceInfo();
        info.devSubserial = ssid.substring(at + 1);
        callback.onSuccess(info);
    }

    public static void startNewApConfigWithToken(Application application, String deviceSerial, String token,
                                                 String verifyCode, String wifiName, StartNewApConfigCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onError(new EzConfigWifiException(ERROR_PARAM, "token is empty"));
            return;
        }
        callback.onResponse(1, deviceSerial + " got the config for " + wifiName);
        callback.onResponse(2, deviceSerial + " connected to " + wifiName);
        callback.onResponse(3, deviceSerial + " registered through " + wifiName);
    }
}
