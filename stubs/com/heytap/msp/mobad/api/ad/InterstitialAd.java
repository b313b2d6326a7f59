/*
 * Stand-in for the ad SDK's interstitial ad, an ad service that can't be had here. It shows a
 * plain ad body with a close word in a dialog; it loads only after MobAdManager.init.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private final Activity activity;
    private final String posId;
    private IInterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String error = MobAdManager.getInstance().loadError(posId);
            if (error != null) {
                listener.onAdFailed(MobAdManager.LOAD_FAILED, error);
            } else {
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(StandInAdView.create(activity, "插屏广告 " + posId, "关闭",
                v -> listener.onAdClick(), v -> {
                    dialog.dismiss();
                    listener.onAdClose();
                }));
        dialog.show();
        listener.onAdShow();
    }
}
