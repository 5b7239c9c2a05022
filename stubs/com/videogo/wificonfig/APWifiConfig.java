// Stand-in for the EZVIZ SDK's hotspot config types.
package com.videogo.wificonfig;

public class APWifiConfig {
    public interface APConfigCallback {
        void onSuccess();

        void OnError(int code);

        void onErrorNew(ConfigWifiErrorEnum error);
    }
}
