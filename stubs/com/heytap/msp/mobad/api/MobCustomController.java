/*
 * Stand-in for the ad SDK's privacy controller, which can't be had here: the app answers through
 * it which device identifiers the SDK may use.
 */
package com.heytap.msp.mobad.api;

public abstract class MobCustomController {
    public abstract boolean alist();

    public abstract boolean isCanUsePhoneState();

    public abstract String getDevImei();

    public abstract boolean isCanUseAndroidId();

    public abstract String getAndroidId();

    public abstract boolean isCanUseLocation();

    public abstract LocationProvider getLocation();

    public abstract boolean isCanUseWifiState();

    public abstract String getMacAddress();

    public abstract boolean isCanUseWriteExternal();

    /** A location that the app hands to the SDK. */
    public interface LocationProvider {
    }
}
