// Stand-in for the EZVIZ cloud's config token answer.
package com.ezviz.http.model;

public class DeviceTokenInfo {
    public String userId;
    public String registerUrl;
    public String token;
}
