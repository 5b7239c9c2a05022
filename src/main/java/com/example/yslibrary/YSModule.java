/*
 * Bridges the EZVIZ SDK's device Wi-Fi setup and a location check to uni-app JavaScript pages.
 * Each @UniJSMethod runs on the UI thread, calls into EZOpenSDK or EZWiFiConfigManager, and
 * answers through the page callback as a string, a bare number code or a JSON object.
 * requestConfigToken and getAccessDeviceSerial return the token and device serial that
 * startNewApConfigWithToken takes as arguments. startConfigWifi and the two AP methods are
 * separate paths, ended by stOPConfigWifi and stopAPConfig. openLocationCallback carries a pending
 * location answer from requestOpenLocationService to onActivityResult.
 */
package com.example.yslibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.ezviz.http.exception.EzConfigWifiException;
import com.ezviz.http.model.AccessDeviceInfo;
import com.ezviz.http.model.DeviceTokenInfo;
import com.ezviz.sdk.configwifi.EZWiFiConfigManager;
import com.ezviz.sdk.configwifi.touchAp.GetAccessDeviceInfoCallback;
import com.ezviz.sdk.configwifi.touchAp.GetTokenCallback;
import com.ezviz.sdk.configwifi.touchAp.StartNewApConfigCallback;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.wificonfig.APWifiConfig;
import com.videogo.wificonfig.ConfigWifiErrorEnum;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.List;

public class YSModule extends UniModule {
    private static final String TAG = "YSModule";
    public int flag = 0;
    public String res = "FAILED";

    /**
     * Replies once with "Hi " followed by name; for example, name "dev" gives "Hi dev". A null
     * callback makes the call a no-op.
     */
    @UniJSMethod(uiThread = true)
    public void sayHi(String name, UniJSCallback callback) {
        if (callback != null) {
            String str = "Hi " + name;
            callback.invoke(str);
        }
    }

    /**
     * Treats location as on when either the GPS or the network provider is enabled, and as off
     * only when both are disabled. It reads the Application through EZConfigWifiAppProxy, so that
     * lifecycle hook must already have run.
     */
    private boolean isLocationServiceEnable() {
        LocationManager locationManager = (LocationManager) EZConfigWifiAppProxy.getApplication().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }


    /**
     * JS-facing form of the private check. It answers with the strings "TRUE" or "FALSE", not
     * booleans, and invokes the callback without a null check, so a null callback throws
     * NullPointerException.
     */
    @UniJSMethod(uiThread = true)
    public void isLocationServiceEnable(UniJSCallback callback) {
        if (isLocationServiceEnable()) {
            callback.invoke("TRUE");
        } else {
            callback.invoke("FALSE");
        }

    }

    /**
     * 开启定位服务
     */
    protected static final int REQUEST_CODE_OPEN_GPS = 103;
    /**
     * Holds the page callback while the location settings screen is open.
     * requestOpenLocationService sets it, and onActivityResult consumes and clears it. A second
     * request made before the result comes back overwrites it, so only the latest callback is
     * answered.
     */
    private UniJSCallback openLocationCallback;

    /**
     * options is never read. The settings screen opens only when the module's context is an
     * Activity and some activity resolves ACTION_LOCATION_SOURCE_SETTINGS.
     */
    @UniJSMethod(uiThread = true)
    public void requestOpenLocationService(JSONObject options, UniJSCallback callback) {
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Activity activity = (Activity) mUniSDKInstance.getContext();
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Checks that some activity can handle the intent before starting it, because
            // startActivityForResult with no matching activity throws ActivityNotFoundException.
            List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(intent, 0);
            if (null != resolveInfos && !resolveInfos.isEmpty()) {
                openLocationCallback = callback;
                activity.startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
                return;
            }
        }
        // When no settings screen can be opened, the page is told at once whether location is on;
        // when the screen is launched, onActivityResult tells it once the user comes back.
        isLocationServiceEnable(callback);
    }

    /**
     * Adds nothing beyond the base class handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored. Location state is re-read from the providers instead, and the
        // stored callback is cleared so that a later result with the same request code cannot
        // answer the page twice.
        if (requestCode == REQUEST_CODE_OPEN_GPS && openLocationCallback != null) {
            isLocationServiceEnable(openLocationCallback);
            openLocationCallback = null;
        }
    }

    /**
     * Initializes the SDK with keySecret as the app key. It answers {code: 2000, msg: ""} on
     * success or {code: 4000, msg: exception message} if anything in the try block throws. Nothing
     * is initialized when callback is null.
     */
    @UniJSMethod(uiThread = true)
    public void initYs(String keySecret, final UniJSCallback callback) {
        if (callback != null) {
            try {
                // Turns SDK logging on unconditionally, independent of the LogUtils switches.
                EZOpenSDK.showSDKLog(true);

                // Passes the application context so the SDK is not tied to the page's Activity. A
                // null mUniSDKInstance raises NullPointerException here, which is an Exception too
                // and is reported as code 4000.
                EZOpenSDK.initLib((Application) mUniSDKInstance.getContext().getApplicationContext(), keySecret);
                JSONObject object = new JSONObject();
                object.put("code", 2000);
                object.put("msg", "");
                callback.invokeAndKeepAlive(object);

            } catch (Exception e) {

                JSONObject object = new JSONObject();
                object.put("code", 4000);
                object.put("msg", e.getMessage());

                callback.invokeAndKeepAlive(object);
            }

        }
    }

    /**
     * 配网令牌（一）
     */
    @UniJSMethod(uiThread = true)
    public void requestConfigToken(String key, final UniJSCallback callback) {


        // On success the page receives userId, registerUrl and token with no code field. On
        // failure it receives only code and msg, so the page tells the two apart by which keys are
        // present.
        EZWiFiConfigManager.requestConfigToken((Application) mUniSDKInstance.getContext().getApplicationContext(), key, new GetTokenCallback() {

            @Override
            public void onSuccess(DeviceTokenInfo info) {

                if (callback != null) {
                    JSONObject object = new JSONObject();

                    object.put("userId", info.userId);
                    object.put("registerUrl", info.registerUrl);
                    object.put("token", info.token);

                    callback.invokeAndKeepAlive(object);
                }

            }

            @Override
            public void onError(EzConfigWifiException e) {
                if (callback != null) {
                    JSONObject object = new JSONObject();
                    object.put("code", e.errorCode);
                    object.put("msg", e.message);

                    callback.invokeAndKeepAlive(object);
                }
            }
        });

    }

    /**
     * 获取热点ID（二）
     */
    @UniJSMethod(uiThread = true)
    public void getAccessDeviceSerial(final UniJSCallback callback) {
        // Answers {code: 200, deviceSerial} with the SDK's devSubserial on success, or {code, msg}
        // on error. It uses invoke rather than invokeAndKeepAlive, so the page's callback is meant
        // to fire once here.
        EZWiFiConfigManager.getAccessDeviceInfo((Application) mUniSDKInstance.getContext().getApplicationContext(), new GetAccessDeviceInfoCallback() {
            @Override
            public void onSuccess(AccessDeviceInfo info) {

                if (callback != null) {

                    JSONObject object = new JSONObject();

                    object.put("code", 200);
                    object.put("deviceSerial", info.devSubserial);

                    callback.invoke(object);
                }

            }

            @Override
            public void onError(EzConfigWifiException e) {
                if (callback != null) {
                    JSONObject object = new JSONObject();

                    object.put("code", e.errorCode);
                    object.put("msg", e.message);

                    callback.invoke(object);
                }
            }
        });

    }

    /**
     * 状态回调
     */
    @UniJSMethod(uiThread = true)
    public void startNewApConfigWithToken(String deviceSerial, String token, String verifyCode, String wifiName, final UniJSCallback callback) {
        // Forwards each SDK progress report as {code, msg} and keeps the callback alive, so the
        // page can be called again with every later report. Errors use the same shape, carrying
        // the exception's errorCode and message.
        EZWiFiConfigManager.startNewApConfigWithToken((Application) mUniSDKInstance.getContext().getApplicationContext(), deviceSerial, token, verifyCode, wifiName, new StartNewApConfigCallback() {
            @Override
            public void onResponse(int code, String message) {
                if (callback != null) {
                    JSONObject object = new JSONObject();

                    object.put("code", code);
                    object.put("msg", message);

                    callback.invokeAndKeepAlive(object);
                }

            }

            @Override
            public void onError(EzConfigWifiException e) {
                if (callback != null) {
                    JSONObject object = new JSONObject();
                    object.put("code", e.errorCode);
                    object.put("msg", e.message);

                    callback.invokeAndKeepAlive(object);
                }
            }
        });


    }


    /**
     * Only two statuses reach the page, as bare numbers: 2001 when the device has joined Wi-Fi,
     * and 4001 when it has registered with the platform. A null callback means the configuration
     * is never started.
     */
    @UniJSMethod(uiThread = true)
    public void startConfigWifi(String wifiName, String wifiPassword, String deviceSerial, final UniJSCallback callback) {
        if (callback != null) {
            // The SDK takes deviceSerial first and then the Wi-Fi name and password, which differs
            // from this method's parameter order.
            EZOpenSDK.getInstance().startConfigWifi(

                    mUniSDKInstance.getContext().getApplicationContext(),
                    deviceSerial,
                    wifiName,
                    wifiPassword,
                    new EZOpenSDKListener.EZStartConfigWifiCallback() {
                        @Override
                        public void onStartConfigWifiCallback(String s, EZConstants.EZWifiConfigStatus ezWifiConfigStatus) {
                            // DEVICE_WIFI_CONNECTING, and any status not listed, sends nothing to
                            // the page.
                            switch (ezWifiConfigStatus) {
                                case DEVICE_WIFI_CONNECTING:
                                    //连接中
                                    break;
                                case DEVICE_WIFI_CONNECTED:
                                    //连接成功
                                    callback.invokeAndKeepAlive(2001);
                                    break;
                                case DEVICE_PLATFORM_REGISTED:
                                    //平台注册成功
                                    callback.invokeAndKeepAlive(4001);
                                    break;
                            }
                        }
                    });
        }
    }


    /**
     * Takes no callback, so the page gets no confirmation that the configuration stopped.
     */
    @UniJSMethod(uiThread = true)
    public void stOPConfigWifi() {
        EZOpenSDK.getInstance().stopConfigWiFi();

    }


    /**
     * Same result codes as startAPConfigWifi, but it also passes two strings built by prefixing
     * "SoftAP_" to the Wi-Fi name and password. For example, wifiName "home" yields "SoftAP_home".
     */
    @UniJSMethod(uiThread = true)
    public void startAPConfigWifiSoftAP(String userID, String deviceSerial, final String wifiName, final String wifiPassword, final UniJSCallback callback) throws InterruptedException {
        if (callback != null) {
            try {


                EZOpenSDK.getInstance().startAPConfigWifiWithSsid(userID, deviceSerial, wifiName, wifiPassword, "SoftAP_" + wifiName, "SoftAP_" + wifiPassword, true,
                        new APWifiConfig.APConfigCallback() {

                            @Override
                            public void onErrorNew(ConfigWifiErrorEnum configWifiErrorEnum) {


                            }

                            @Override
                            public void onSuccess() {

                                // Reports 2001 and then ends the configuration, the same stop call
                                // the catch block and stopAPConfig make.
                                callback.invokeAndKeepAlive(2001);
                                EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();

                            }

                            @Override
                            public void OnError(int code) {

                                // SDK error codes are passed to the page as 4015-4019
                                switch (code) {
                                    // Codes 1 to 4 map in order to 4016 to 4019, so 3 gives 4018.
                                    // Code 15 maps to 4015, and any other code sends nothing to
                                    // the page.
                                    case 1:
                                        callback.invokeAndKeepAlive(4016);
                                        break;
                                    case 2:
                                        callback.invokeAndKeepAlive(4017);
                                        break;
                                    case 3:
                                        callback.invokeAndKeepAlive(4018);
                                        break;
                                    case 4:
                                        callback.invokeAndKeepAlive(4019);
                                        break;
                                    case 15:
                                        callback.invokeAndKeepAlive(4015);
                                        break;
                                }


                            }
                        });
            } catch (Exception e) {
                // A synchronous throw from the start call is reported as 4002, which is kept apart
                // from the 4015 to 4019 SDK codes. Any partly started configuration is then
                // stopped.
                e.printStackTrace();
                callback.invokeAndKeepAlive(4002);
                EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();
            }
        }
    }


    /**
     * Configures with the Wi-Fi name and password only. Results reach the page as bare numbers:
     * 2001 on success, 4015 to 4019 for mapped SDK errors, and 4002 if the start call throws.
     */
    @UniJSMethod(uiThread = true)
    public void startAPConfigWifi(String userID, String deviceSerial, String wifiName, String wifiPassword, final UniJSCallback callback) throws InterruptedException {
        if (callback != null) {
            try {
                EZOpenSDK.getInstance().startAPConfigWifiWithSsid(userID, deviceSerial, wifiName, wifiPassword, new APWifiConfig.APConfigCallback() {

                    @Override
                    public void onErrorNew(ConfigWifiErrorEnum configWifiErrorEnum) {

                    }

                    @Override
                    public void onSuccess() {

                        // Success is reported before the stop call, so the page's 2001 does not
                        // depend on the stop completing.
                        callback.invokeAndKeepAlive(2001);
                        EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();

                    }

                    @Override
                    public void OnError(int code) {

                        // SDK error codes are passed to the page as 4015-4019
                        switch (code) {
                            // Same mapping as the SoftAP variant: 1 becomes 4016, 4 becomes 4019,
                            // and 15 becomes 4015. Any other code sends nothing.
                            case 1:
                                callback.invokeAndKeepAlive(4016);
                                break;
                            case 2:
                                callback.invokeAndKeepAlive(4017);
                                break;
                            case 3:
                                callback.invokeAndKeepAlive(4018);
                                break;
                            case 4:
                                callback.invokeAndKeepAlive(4019);
                                break;
                            case 15:
                                callback.invokeAndKeepAlive(4015);
                                break;
                        }


                    }
                });
            } catch (Exception e) {
                // Mirrors the SoftAP variant: code 4002 is sent first, and then the configuration
                // is stopped.
                e.printStackTrace();
                callback.invokeAndKeepAlive(4002);
                EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();
            }
        }
    }


    /**
     * Stops a configuration begun by either startAPConfigWifi method. The pending page callback is
     * not told about the stop.
     */
    @UniJSMethod(uiThread = true)
    public void stopAPConfig() {
        EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();
    }


}
