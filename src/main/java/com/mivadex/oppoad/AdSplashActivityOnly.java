/*
 * Hosts only the splash ad. Creating the SplashAd in onCreate hands this activity to the SDK as
 * its listener. Both endings the listener reports, dismissal and failure, lead to next, which
 * opens the follow-up activity if one was recorded and then finishes. Shows and clicks are only
 * logged.
 */
package com.mivadex.oppoad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;

/**
 * 只展示开屏广告的Activity
 * Shows the splash ad for OppoAdUtil's splashAdId. When the splash ends, is skipped or fails, it
 * starts the activity that initSplashOnApplication recorded, if any, and finishes.
 */
public class AdSplashActivityOnly extends Activity implements ISplashAdListener {
    private static final String TAG = "AdSplashActivityOnly";

    private SplashAd mSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is both the context and the listener here, so the SDK's callbacks arrive in
        // the methods below. The id is read from the shared OppoAdUtil singleton, which must have
        // been set up first.
        mSplashAd = new SplashAd(this, OppoAdUtil.getInstance().splashAdId, this);
    }

    @Override
    public void onAdShow() {
        Log.e(TAG, "splash show");
    }

    @Override
    public void onAdClick() {
        Log.e(TAG, "splash click");
    }

    @Override
    public void onAdDismissed() {
        next();
    }

    @Override
    public void onAdFailed(int code, String msg) {
        Log.e(TAG, "开屏广告失败,错误码：" + code + "::::" + msg);
        next();
    }

    private void next() {
        Class<?> nextActivity = OppoAdUtil.getInstance().nextActivity;
        // nextActivity is null unless initSplashOnApplication recorded one; in that case the
        // activity just finishes.
        if (nextActivity != null) {
            startActivity(new Intent(this, nextActivity));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the SDK ad before the activity's own teardown runs.
        mSplashAd.destroyAd();
        super.onDestroy();
    }
}
