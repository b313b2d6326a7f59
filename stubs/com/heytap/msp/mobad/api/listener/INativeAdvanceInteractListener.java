/*
 * Stand-in for the ad SDK's native advance interaction listener, an ad service that can't be had here.
 */
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onShow();

    void onClick();

    void onError(int code, String msg);
}
