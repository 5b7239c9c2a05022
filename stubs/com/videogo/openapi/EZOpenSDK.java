// Stand-in for the EZVIZ open SDK and the camera it configures: the camera's answers are posted
// on the main Looper, as on a phone, and a stop removes those not yet delivered.
package com.videogo.openapi;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.videogo.wificonfig.APWifiConfig;

public class EZOpenSDK {
    /** The error the camera reports to a hotspot config; 0 is none. Only tests set it. */
    public static int deviceErrorCode = 0;

    private static EZOpenSDK instance;

    private final Handler configWifi = new Handler(Looper.getMainLooper());
    private final Handler apConfig = new Handler(Looper.getMainLooper());

    public static void showSDKLog(boolean show) {
    }

    public static void initLib(Application application, String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("appKey is empty");
        }
        instance = new EZOpenSDK();
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void startConfigWifi(Context context, String deviceSerial, String ssid, String password,
                                EZOpenSDKListener.EZStartConfigWifiCallback callback) {
        for (EZConstants.EZWifiConfigStatus status : EZConstants.EZWifiConfigStatus.values()) {
            configWifi.post(() -> callback.onStartConfigWifiCallback(deviceSerial, status));
        }
    }

    public void stopConfigWiFi() {
        configWifi.removeCallbacksAndMessages(null);
    }

    public void startAPConfigWifiWithSsid(String userId, String deviceSerial, String routerSsid, String routerPassword,
                                          APWifiConfig.APConfigCallback callback) {
        startAPConfigWifiWithSsid(userId, deviceSerial, routerSsid, routerPassword, null, null, true, callback);
    }

    public void startAPConfigWifiWithSsid(String userId, String deviceSerial, String routerSsid, String routerPassword,
                                          String deviceSsid, String devicePassword, boolean autoConnect,
                                          APWifiConfig.APConfigCallback callback) {
        if (TextUtils.isEmpty(deviceSerial)) {
            throw new IllegalArgumentException("deviceSerial is empty");
        }
        int error = deviceErrorCode;
        apConfig.post(() -> {
            if (error == 0) {
                callback.onSuccess();
            } else {
                callback.OnError(error);
            }
        });
    }

    public void stopAPConfigWifiWithSsid() {
        apConfig.removeCallbacksAndMessages(null);
    }
}
