/*
 * Stand-in for the ad SDK's native advance ad, an ad service that can't be had here. A load
 * serves the ads that PlacedNativeAd.place put at its position id.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.PlacedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdvanceAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            List<INativeAdvanceData> ads = new ArrayList<>();
            String error = PlacedNativeAd.serve(posId, ads);
            if (error != null) {
                listener.onAdFailed(MobAdManager.LOAD_FAILED, error);
            } else {
                listener.onAdSuccess(ads);
            }
        });
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }
}
