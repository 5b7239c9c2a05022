// Stand-in for the EZVIZ config SDK's answer naming the camera whose hotspot the phone is on.
package com.ezviz.http.model;

public class AccessDeviceInfo {
    public String devSubserial;
}
