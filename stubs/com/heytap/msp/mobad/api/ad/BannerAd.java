/*
 * Stand-in for the ad SDK's banner ad, an ad service that can't be had here. Its view is a plain
 * ad body with a close word; it loads only after MobAdManager.init.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final View adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
        adView = StandInAdView.create(activity, "横幅广告 " + posId, "关闭", v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        }, v -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        handler.post(() -> {
            String error = MobAdManager.getInstance().loadError(posId);
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onAdFailed(MobAdManager.LOAD_FAILED, error);
            } else {
                listener.onAdReady();
                listener.onAdShow();
            }
        });
    }

    public void destroyAd() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
