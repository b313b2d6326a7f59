/*
 * Stand-in for the ad SDK's reward video listener, an ad service that can't be had here.
 */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick(long playedMs);

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long playedMs);

    void onVideoPlayStart();

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... args);
}
