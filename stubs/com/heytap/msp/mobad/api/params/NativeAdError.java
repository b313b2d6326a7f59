/*
 * Stand-in for the ad SDK's native load error, an ad service that can't be had here.
 */
package com.heytap.msp.mobad.api.params;

public class NativeAdError {
    public final String msg;

    public NativeAdError(String msg) {
        this.msg = msg;
    }
}
