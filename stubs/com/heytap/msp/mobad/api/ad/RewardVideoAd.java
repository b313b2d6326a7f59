/*
 * Stand-in for the ad SDK's reward video ad, an ad service that can't be had here. Its player is
 * a dialog with a close word; the video plays for VIDEO_MS on the main looper's clock and then
 * gives the reward. It loads only after MobAdManager.init.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    public static final long VIDEO_MS = 15000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        handler.post(() -> {
            String error = MobAdManager.getInstance().loadError(posId);
            if (error != null) {
                listener.onAdFailed(MobAdManager.LOAD_FAILED, error);
            } else {
                ready = true;
                listener.onAdSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        final long start = SystemClock.uptimeMillis();
        final Runnable end = () -> {
            listener.onVideoPlayComplete();
            listener.onReward();
        };
        final Dialog player = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        player.setContentView(StandInAdView.create(context, "激励视频 " + posId, "关闭",
                v -> listener.onAdClick(SystemClock.uptimeMillis() - start), v -> {
                    handler.removeCallbacks(end);
                    player.dismiss();
                    listener.onVideoPlayClose(SystemClock.uptimeMillis() - start);
                }));
        player.show();
        listener.onVideoPlayStart();
        handler.postDelayed(end, VIDEO_MS);
    }
}
