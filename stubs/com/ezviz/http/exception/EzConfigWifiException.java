// Stand-in for the EZVIZ config SDK's error: a code and a message for the page.
package com.ezviz.http.exception;

public class EzConfigWifiException extends Exception {
    public int errorCode;
    public String message;

    public EzConfigWifiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }
}
