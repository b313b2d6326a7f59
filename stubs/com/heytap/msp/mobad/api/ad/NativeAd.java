/*
 * Stand-in for the ad SDK's older native ad, an ad service that can't be had here. A load serves
 * the ads that PlacedNativeAd.place put at its position id.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.PlacedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    private final String posId;
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<INativeAdData> ads = new ArrayList<>();
            String error = PlacedNativeAd.serve(posId, ads);
            if (error != null) {
                listener.onAdFailed(new NativeAdError(error));
            } else {
                listener.onAdSuccess(ads);
            }
        });
    }
}
