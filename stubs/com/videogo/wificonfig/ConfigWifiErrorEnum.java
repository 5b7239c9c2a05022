// Stand-in for the EZVIZ SDK's config error kinds; the stand-in camera reports none of them.
package com.videogo.wificonfig;

public enum ConfigWifiErrorEnum {
}
