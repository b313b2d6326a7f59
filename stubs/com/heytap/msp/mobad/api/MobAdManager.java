/*
 * Stand-in for the ad SDK's MobAdManager, an ad service that can't be had here. It records the
 * init that OppoAdUtil makes; the stand-in ads load only between init and exit.
 */
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.text.TextUtils;

public class MobAdManager {
    /** The code of every failed load; the message says why. */
    public static final int LOAD_FAILED = 1001;

    private static MobAdManager instance;
    private String appId;
    private InitParams initParams;

    public static MobAdManager getInstance() {
        if (instance == null) {
            instance = new MobAdManager();
        }
        return instance;
    }

    public void init(Context context, String appId, InitParams initParams) {
        this.appId = appId;
        this.initParams = initParams;
    }

    public void exit(Context context) {
        appId = null;
        initParams = null;
    }

    public String getAppId() {
        return appId;
    }

    public InitParams getInitParams() {
        return initParams;
    }

    /** Why a load for posId fails now, or null when it may go ahead. */
    public String loadError(String posId) {
        if (TextUtils.isEmpty(appId)) {
            return "sdk not init";
        }
        return TextUtils.isEmpty(posId) ? "empty posId" : null;
    }
}
