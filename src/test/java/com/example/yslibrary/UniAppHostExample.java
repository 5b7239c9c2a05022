/*
 * Plays the uni-app host by reflection. host reads the plugin's package.json, runs its hook on the
 * Application and attaches the first plugin to the page; run then feeds the -Dcalls list to that
 * module and drains the main Looper after each call, so posted answers print under it.
 * YSModuleTest reuses host and joinWifi for its setup.
 */
package com.example.yslibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.common.UniSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Does the uni-app host's part under Robolectric: reads package.json, runs the app hook, attaches
 * the plug-in's module to a page and calls the page methods given in -Dcalls, printing each answer.
 */
@RunWith(RobolectricTestRunner.class)
public class UniAppHostExample {

    /** Runs the hook on the page's Application and returns the first plugin attached to the page. */
    static UniModule host(Activity page) throws Exception {
        // package.json is read from the working directory; both class names come from its
        // _dp_nativeplugin.android object.
        JSONObject android = JSON.parseObject(new String(Files.readAllBytes(Paths.get("package.json"))))
                .getJSONObject("_dp_nativeplugin").getJSONObject("android");
        UniAppHookProxy hook = (UniAppHookProxy) Class.forName(android.getString("hooksClass")).getConstructor().newInstance();
        // The hook's onCreate runs before the plugin is made, so whatever it sets up exists before
        // the module does.
        hook.onCreate(page.getApplication());
        // Only the first entry of plugins is used.
        String plugin = android.getJSONArray("plugins").getJSONObject(0).getString("class");
        UniModule module = (UniModule) Class.forName(plugin).getConstructor().newInstance();
        // mUniSDKInstance is the module's only link to the page Activity, so it is set before any
        // page method runs.
        module.mUniSDKInstance = new UniSDKInstance(page);
        return module;
    }

    /** Puts the phone on the Wi-Fi named ssid. */
    static void joinWifi(Activity page, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) page.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void run() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        if (System.getProperty("ssid") != null) {
            joinWifi(page, System.getProperty("ssid"));
        }
        UniModule module = host(page);
        // Calls are split on ';', each a name then space-separated words, e.g. "initYs myKey;
        // sayHi Bob". An absent -Dcalls gives one empty call, which prints as no such page method.
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split(" +");
            Method method = null;
            // Only public methods marked @UniJSMethod count; among overloads of one name, the last
            // one listed is taken.
            for (Method candidate : module.getClass().getMethods()) {
                if (candidate.getName().equals(words[0]) && candidate.isAnnotationPresent(UniJSMethod.class)) {
                    method = candidate;
                }
            }
            if (method == null) {
                System.out.println(call.trim() + ": no such page method");
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            // next walks the words after the name. Each non-callback parameter takes the next
            // word, or "" once they run out, and each UniJSCallback gets a printer. For example,
            // "startConfigWifi home secret D12345" fills three strings plus a printer.
            for (int i = 0, next = 1; i < types.length; i++) {
                String word = types[i] != UniJSCallback.class && next < words.length ? words[next++] : "";
                args[i] = types[i] == UniJSCallback.class ? printer(words[0])
                        : types[i] == JSONObject.class ? JSON.parseObject(word) : word;
            }
            System.out.println("> " + call.trim());
            method.invoke(module, args);
            // Runs what was posted to the main Looper, so delayed answers such as the stub SDK's
            // print before the next call.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Prints the method name with the answer as JSON, marking answers sent through
     * invokeAndKeepAlive as kept alive.
     */
    private static UniJSCallback printer(String name) {
        return new UniJSCallback() {
            @Override
            public void invoke(Object data) {
                System.out.println("  " + name + " answered " + JSON.toJSONString(data));
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                System.out.println("  " + name + " answered " + JSON.toJSONString(data) + " (kept alive)");
            }
        };
    }
}
