/*
 * Stand-in for the ad SDK's splash ad listener, an ad service that can't be had here.
 */
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(int code, String msg);
}
