/*
 * Drives YSModule through the same host setup as UniAppHostExample, against the stub SDKs. invoke
 * answers are collected in once and invokeAndKeepAlive answers in kept, and each test checks both
 * the values and which list they landed in. Answers the stubs post arrive only after the main
 * Looper idles. deviceErrorCode is static and shared across tests, so it is reset before each one.
 */
package com.example.yslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.videogo.openapi.EZOpenSDK;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class YSModuleTest {
    private final List<Object> once = new ArrayList<>();
    private final List<Object> kept = new ArrayList<>();
    private final UniJSCallback page = new UniJSCallback() {
        @Override
        public void invoke(Object data) {
            once.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            kept.add(data);
        }
    };
    private Activity activity;
    private YSModule module;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = (YSModule) UniAppHostExample.host(activity);
        // A code left by an earlier test would otherwise change this test's hotspot config
        // answers.
        EZOpenSDK.deviceErrorCode = 0;
    }

    /**
     * Sets both providers on the shadow LocationManager; the module is expected to report TRUE
     * when either one is on.
     */
    private void locationProviders(boolean gps, boolean network) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, network);
    }

    /**
     * For tests whose kept answers are JSON objects; an Integer answer there would throw
     * ClassCastException.
     */
    private JSONObject keptJson(int index) {
        return (JSONObject) kept.get(index);
    }

    @Test
    public void sayHiGreetsByName() {
        module.sayHi("Bob", page);
        assertEquals(List.of("Hi Bob"), once);
    }

    @Test
    public void locationServiceIsOnWithEitherProvider() {
        // Both off, then GPS only, then network only; the answers are expected as the strings
        // FALSE and TRUE, not booleans.
        locationProviders(false, false);
        module.isLocationServiceEnable(page);
        locationProviders(true, false);
        module.isLocationServiceEnable(page);
        locationProviders(false, true);
        module.isLocationServiceEnable(page);
        assertEquals(List.of("FALSE", "TRUE", "TRUE"), once);
    }

    @Test
    public void requestOpenLocationServiceAnswersWhenTheSettingsScreenReturns() {
        // Registers a screen for ACTION_LOCATION_SOURCE_SETTINGS so the module can start it;
        // without one, the module answers at once, as the next test shows.
        ComponentName settings = new ComponentName("com.android.settings", "LocationSettings");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(settings,
                new IntentFilter(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        module.requestOpenLocationService(new JSONObject(), page);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());
        assertEquals(103, started.requestCode);
        assertTrue(once.isEmpty());

        // The answer comes only when result 103 returns, and it reports the location state at that
        // moment, here FALSE.
        locationProviders(false, false);
        module.onActivityResult(103, Activity.RESULT_OK, null);
        assertEquals(List.of("FALSE"), once);
    }

    @Test
    public void requestOpenLocationServiceAnswersTheLocationStateWithNoSettingsScreen() {
        // With no settings screen, each call answers the current state at once: first with the
        // untouched defaults, expected TRUE, then with both providers off.
        module.requestOpenLocationService(new JSONObject(), page);
        locationProviders(false, false);
        module.requestOpenLocationService(new JSONObject(), page);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(List.of("TRUE", "FALSE"), once);
    }

    @Test
    public void initYsAnswers2000ForAKeyAnd4000WithTheMessageForNone() {
        // Code 2000 with an empty msg for a key; code 4000 with "appKey is empty" for an empty
        // one.
        module.initYs("myKey", page);
        module.initYs("", page);
        assertEquals(JSON.parseObject("{\"code\":2000,\"msg\":\"\"}"), kept.get(0));
        assertEquals(JSON.parseObject("{\"code\":4000,\"msg\":\"appKey is empty\"}"), kept.get(1));
    }

    @Test
    public void requestConfigTokenGivesTheTokenOrTheError() {
        module.requestConfigToken("myKey", page);
        module.requestConfigToken("", page);
        // Only key sets are compared, because the stub's token is a random UUID.
        assertEquals(Set.of("userId", "registerUrl", "token"), keptJson(0).keySet());
        assertEquals(Set.of("code", "msg"), keptJson(1).keySet());
    }

    @Test
    public void getAccessDeviceSerialNamesTheCameraBehindTheHotspot() {
        // Before joinWifi, the default SSID has no '_', so the stub reports an error. Afterwards,
        // the part after the last '_' is the serial, answered with code 200.
        module.getAccessDeviceSerial(page);
        UniAppHostExample.joinWifi(activity, "SoftAP_D12345");
        module.getAccessDeviceSerial(page);
        assertEquals(Set.of("code", "msg"), ((JSONObject) once.get(0)).keySet());
        assertEquals(JSON.parseObject("{\"code\":200,\"deviceSerial\":\"D12345\"}"), once.get(1));
    }

    @Test
    public void startNewApConfigWithTokenPassesEachStepOn() {
        module.startNewApConfigWithToken("D12345", "token", "ABCDEF", "home", page);
        // The stub reports three steps, and the third is expected as code and msg naming the
        // serial. An empty token fails before any step, giving an answer of the same shape.
        assertEquals(3, kept.size());
        assertEquals(Set.of("code", "msg"), keptJson(2).keySet());
        assertTrue(keptJson(2).getString("msg").contains("D12345"));
        kept.clear();
        module.startNewApConfigWithToken("D12345", "", "ABCDEF", "home", page);
        assertEquals(Set.of("code", "msg"), keptJson(0).keySet());
    }

    @Test
    public void startConfigWifiReportsConnectedAndRegisteredUntilStopped() {
        // initYs comes first, because the stub's getInstance returns null until initLib has run.
        module.initYs("myKey", page);
        kept.clear();
        module.startConfigWifi("home", "secret", "D12345", page);
        // Statuses wait on the Looper until it idles. CONNECTING is expected to give no answer,
        // CONNECTED 2001 and REGISTED 4001.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2001, 4001), kept);
        kept.clear();
        module.startConfigWifi("home", "secret", "D12345", page);
        // Stopping before the idle removes the posted statuses, so nothing arrives.
        module.stOPConfigWifi();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(kept.isEmpty());
    }

    /**
     * Lets one loop drive startAPConfigWifi and startAPConfigWifiSoftAP through the serial alone.
     */
    interface StartAp {
        void start(String deviceSerial) throws Exception;
    }

    @Test
    public void apConfigMapsTheCameraAnswerForBothForms() throws Exception {
        module.initYs("myKey", page);
        StartAp[] forms = {
                serial -> module.startAPConfigWifi("user", serial, "home", "secret", page),
                serial -> module.startAPConfigWifiSoftAP("user", serial, "home", "secret", page)};
        // Each pair is a camera error code and its expected answer: 0 gives 2001, 1 to 4 give 4016
        // to 4019, and 15 gives 4015.
        int[][] answers = {{0, 2001}, {1, 4016}, {2, 4017}, {3, 4018}, {4, 4019}, {15, 4015}};
        for (StartAp form : forms) {
            for (int[] answer : answers) {
                kept.clear();
                EZOpenSDK.deviceErrorCode = answer[0];
                form.start("D12345");
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(List.of(answer[1]), kept);
            }
            // Three more cases must together leave only 4002: error 7, which is not in the table;
            // a success removed by stopAPConfig before idling; and an empty serial, for which the
            // stub throws at once.
            kept.clear();
            EZOpenSDK.deviceErrorCode = 7;
            form.start("D12345");
            shadowOf(Looper.getMainLooper()).idle();
            EZOpenSDK.deviceErrorCode = 0;
            form.start("D12345");
            module.stopAPConfig();
            shadowOf(Looper.getMainLooper()).idle();
            form.start("");
            assertEquals(List.of(4002), kept);
        }
    }
}
