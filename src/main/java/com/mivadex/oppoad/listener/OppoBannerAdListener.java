/*
 * Callback for banner ad load failure, readiness, display, click and close.
 */
package com.mivadex.oppoad.listener;

public interface OppoBannerAdListener {
    void onAdFailed(String msg);
    void onAdReady();
    void onAdClose();
    void onAdShow();
    void onAdClick();
}
