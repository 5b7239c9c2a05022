/*
 * Hooks into the uni-app application lifecycle to keep the running Application in a static field,
 * so module code such as the location check can reach it without a page context.
 */
package com.example.yslibrary;

import android.app.Application;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class EZConfigWifiAppProxy implements UniAppHookProxy {


    private Application application;

    private static EZConfigWifiAppProxy appProxy;

    /**
     * Throws NullPointerException if called before onCreate or onSubProcessCreate has run, because
     * appProxy is still null until then.
     */
    public static Application getApplication() {
        return appProxy.application;
    }

    @Override
    public void onCreate(Application application) {
        appProxy = this;
        this.application = application;

    }

    @Override
    public void onSubProcessCreate(Application application) {
        appProxy = this;
        this.application = application;
    }



}
