/*
 * Stand-in for the ad SDK's splash ad, an ad service that can't be had here. It fills the
 * activity with a plain ad body and a skip word, and ends after SHOW_MS on the main looper's
 * clock or when skipped. It shows only after MobAdManager.init.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;

public class SplashAd {
    public static final long SHOW_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ISplashAdListener listener;

    public SplashAd(final Activity activity, final String posId, ISplashAdListener listener) {
        this.listener = listener;
        handler.post(() -> {
            String error = MobAdManager.getInstance().loadError(posId);
            if (error != null) {
                listener.onAdFailed(MobAdManager.LOAD_FAILED, error);
                return;
            }
            activity.setContentView(StandInAdView.create(activity, "开屏广告 " + posId, "跳过",
                    v -> listener.onAdClick(), v -> end()));
            listener.onAdShow();
            handler.postDelayed(this::end, SHOW_MS);
        });
    }

    private void end() {
        handler.removeCallbacksAndMessages(null);
        listener.onAdDismissed();
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }
}
