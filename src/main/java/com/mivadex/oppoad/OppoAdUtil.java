/*
 * Wraps the heytap mobad SDK behind one shared instance. onApplication initialises the SDK, and
 * showBanner, showInter and showVideoAd then create SDK ad objects on the caller's UI thread and
 * relay their callbacks to the app's listener, also passing clicks to one shared click listener.
 * Native ads take a separate path: initOnActivity records an activity, its content frame and its
 * orientation. showNativeInter posts a message whose handler tears down the previous native view
 * and ad, then loads a NativeAdvanceAd with this object as listener, and onAdSuccess hands the
 * first result to NativeV1 to render. The banner container, the current banner and native ad, and
 * the isBaiBao switch are shared by all calls.
 */
package com.mivadex.oppoad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivadex.oppoad.listener.OppoAdClickListener;
import com.mivadex.oppoad.listener.OppoBannerAdListener;
import com.mivadex.oppoad.listener.OppoChaPingAdListener;
import com.mivadex.oppoad.listener.OppoNativeAdListener;
import com.mivadex.oppoad.listener.VideoListener;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.MobCustomController;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

import java.util.List;

/**
 * Implements the native-advance load listener so that loadAd can pass this instance to
 * NativeAdvanceAd and receive the results in onAdSuccess and onAdFailed below.
 */
public final class OppoAdUtil implements INativeAdvanceLoadListener {

    /**
     * Context given to onApplication, kept so that tt can run initialisation again; it is null
     * until onApplication has run.
     */
    private Context context;
    private static OppoAdUtil oppoAdUtil;
    /**
     * Splash ad id stored, trimmed, by initSplashOnApplication; it is package-visible and not read
     * inside this class.
     */
    String splashAdId = "";

    private OppoAdUtil() {
    }

    /**
     * Creates the single instance lazily on the first call and returns it afterwards. The two
     * Handler fields are built at that moment on the calling thread, and a no-argument Handler
     * needs that thread to have a Looper, normally the main thread.
     */
    public static OppoAdUtil getInstance() {
        if (null == oppoAdUtil) {
            oppoAdUtil = new OppoAdUtil();
        }

        return oppoAdUtil;
    }

    /**
     * 设置banner 宽度比例
     *
     * @param bannerScale 比例
     */
    public void setBannerScale(float bannerScale) {
        // The scale is only passed on to NativeV1 in showOppoAd; BannerAd in showBanner does not
        // use it.
        bannerWidthScale = bannerScale;
    }

    /**
     * 记录开屏广告ID和开屏后要跳转的Activity
     *
     * @param act           Application 对象
     * @param adId          开屏广告ID
     * @param clazzActivity 需要跳转的Activity
     */
    public void initSplashOnApplication(Application act, String adId, Class<?> clazzActivity) {
        nextActivity = clazzActivity;
        // trim() throws NullPointerException when adId is null, so a null id fails here rather
        // than later.
        splashAdId = adId.trim();
    }

    private String appId;

    /** 初始化opposdk */
    public void onApplication(Context context, String appId, boolean isDebug) {
        this.context = context;
        this.appId = appId;
        // Every device-data hook of the controller answers false or an empty string, getLocation
        // answers null, and OUID status is off, so the SDK is given no IMEI, Android ID, location,
        // Wi-Fi state, MAC address or external-write permission.
        InitParams initParams = new InitParams.Builder()
                .setAppOUIDStatus(false)
                .setMobCustomController(new MobCustomController() {
                    @Override
                    public boolean alist() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public String getDevImei() {
                        return "";
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }

                    @Override
                    public String getAndroidId() {
                        return "";
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public LocationProvider getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    @Override
                    public String getMacAddress() {
                        return "";
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }
                })
                .setDebug(isDebug) // 是否开启debug模式
                .build();
        // None of the show methods below check that this call has run.
        MobAdManager.getInstance().init(context, appId, initParams);
    }

    public void tt() {
        // Re-runs initialisation with the context and app id saved by the last onApplication, with
        // debug off; before onApplication both of them are null.
        onApplication(context,appId,false);
    }

    /** 退出 */
    public void exit(Context ct) {
        MobAdManager.getInstance().exit(ct);
    }

    /** 隐藏banner */
    public void hideBanner(final Activity act) {
        // Runs on the act argument, so a banner can be hidden before initOnActivity.
        act.runOnUiThread(new Runnable() {
            public void run() {
                // Hiding, then destroying, then emptying the container leaves no banner view
                // attached, and dropping mBannerAd makes the next showBanner build a fresh
                // BannerAd.
                if (null != mBannerAd && mBannerAd.getAdView() != null) {
                    mBannerAd.getAdView().setVisibility(View.INVISIBLE);

                }
                if (null != mBannerAd) {
                    mBannerAd.destroyAd();
                }

                if (view_root_banner != null) {
                    view_root_banner.removeAllViews();
                }

                mBannerAd = null;
            }
        });
    }


    /** 自定义内容体Banner */
    private float bannerWidthScale = 1.0f;
    /**
     * Current banner; set in showBanner and cleared both by hideBanner and by the SDK's onAdClose
     * callback.
     */
    private BannerAd mBannerAd;

    /**
     * Overlay container laid over an activity's content. The native-ad handler also empties it
     * before each native load, and it is passed to NativeV1.
     */
    private FrameLayout view_root_banner;
    /**
     * gravity 0 pins the banner to the top and any other value pins it to the bottom. The position
     * is fixed when an activity's container is first created and is not changed by later calls.
     */
    public void showBanner(Activity act, int gravity, String adId, final OppoBannerAdListener l) {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                panDuan();

                // Full width and as tall as its content; the gravity branch below then decides top
                // or bottom.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The container is added to an activity once and reused there. A call from a
                // different Activity adds a new container to that one.
                if (view_root_banner == null || view_root_banner.getContext() != act) {
                    view_root_banner = new FrameLayout(act);
                    view_root_banner.bringToFront();
                    act.addContentView(view_root_banner, layoutParams);
                    if (gravity == 0) {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view_root_banner.getLayoutParams();
                        params.topMargin = 0;
                        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        view_root_banner.setLayoutParams(params);
                    } else {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view_root_banner.getLayoutParams();
                        params.bottomMargin = 0;
                        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        view_root_banner.setLayoutParams(params);
                    }
                }

                // Because this Runnable is already on the UI thread, runOnUiThread runs hideBanner
                // at once, so mBannerAd is null afterwards and the else branch builds a new
                // BannerAd on each call.
                hideBanner(act);
                if (null != mBannerAd && mBannerAd.getAdView() != null) {
                    mBannerAd.getAdView().setVisibility(View.VISIBLE);
                } else {

                    mBannerAd = new BannerAd(act, adId);
                    mBannerAd.setAdListener(new IBannerAdListener() {
                        @Override
                        public void onAdReady() {
                            if (l != null) {
                                l.onAdReady();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            // Empties the container and drops the banner reference, so a later
                            // showBanner starts from nothing.
                            view_root_banner.removeAllViews();
                            if (l != null) {
                                l.onAdClose();
                            }
                            if (null != mBannerAd) {
                                mBannerAd = null;
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (l != null) {
                                l.onAdShow();
                            }
                        }

                        @Override
                        public void onAdFailed(String s) {
                            logMsg("banner,错误码：" + s);
                            if (l != null) {
                                l.onAdFailed(s);
                            }
                        }

                        @Override
                        public void onAdFailed(int i, String s) {
                            if (l != null) {
                                l.onAdFailed(s);
                            }
                            logMsg("banner,错误码：" + s + "::::code" + i);
                        }

                        @Override
                        public void onAdClick() {
                            if (l != null) {
                                l.onAdClick();
                            }
                            if (mOppoAdClickListener != null) {
                                mOppoAdClickListener.clicked();
                            }
                        }
                    });

                    // The ad view is put into the container before loadAd is called; if getAdView
                    // returns null nothing is attached, but the load still runs.
                    View adView = mBannerAd.getAdView();
                    if (null != adView) {
                        view_root_banner.removeAllViews();
                        view_root_banner.addView(adView);
                    }
                    mBannerAd.loadAd();
                }

            }
        });
    }


    /** 插屏广告 */
    public void showInter(Activity act, final String chaPingAdId,
                          final OppoChaPingAdListener l) {

        act.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                panDuan();
                logMsg("showInter,show：" + chaPingAdId );
                // An empty or null id reports an error to the listener and creates no ad.
                if (TextUtils.isEmpty(chaPingAdId)) {
                    if (l != null) {
                        l.onAdFailed("参数不能为空");
                    }
                    return;
                }
                // A new interstitial is made on each call and is held only by this closure.
                // onAdReady tells the listener first and then shows the ad, so no separate show
                // call is needed.
                final InterstitialAd mInterstitialAd = new InterstitialAd(act, chaPingAdId);
                mInterstitialAd.setAdListener(new IInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        if (l != null) {
                            l.onAdReady();
                        }
                        mInterstitialAd.showAd();
                    }

                    @Override
                    public void onAdClose() {
                        if (l != null) {
                            l.onAdClose();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (l != null) {
                            l.onAdShow();
                        }
                        logMsg("showInter,show：");
                    }

                    @Override
                    public void onAdFailed(String s) {
                        if (l != null) {
                            l.onAdFailed(s);
                        }
                        logMsg("showInter,错误码：" + s);
                    }

                    @Override
                    public void onAdFailed(int i, String s) {
                        if (l != null) {
                            l.onAdFailed(s);
                        }
                        logMsg("showInter,错误码：" + s + "::::code" + i);
                    }

                    @Override
                    public void onAdClick() {
                        if (l != null) {
                            l.onAdClick();
                        }
                        if (mOppoAdClickListener != null) {
                            mOppoAdClickListener.clicked();
                        }
                    }
                });
                mInterstitialAd.loadAd();
            }
        });

    }

    /**
     * 启动只展示开屏广告的Activity
     */
    public void onlyShowSplash(Activity cxt) {
        // Opens AdSplashActivityOnly on top of the given activity.
        cxt.startActivity(new Intent(cxt, AdSplashActivityOnly.class));
    }

    /***************
     * --video---
     ********************************************************************/

    Class nextActivity;
    /**
     * Latest reward-video ad; each showVideoAd call replaces it, and its listener reads this field
     * to check readiness and to show the ad.
     */
    private RewardVideoAd mRewardVideoAd;
    public void showVideoAd(final Activity activity, final String videoPosId, final VideoListener videoListener){
        // With isBaiBao on, the reward is granted at once with an empty string, no ad is requested
        // and no UI-thread work is posted.
        if (isBaiBao) {
            if (videoListener != null) videoListener.onReward("");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // An empty id fails early.
                if (TextUtils.isEmpty(videoPosId)) {
                    if (videoListener != null) videoListener.onFailed("no id");
                    return;
                }


                // A one-element array lets the anonymous listener set the flag; onVideoPlayClose
                // reads it to tell a close after the reward from an early close.
                final boolean isReward[] = new boolean[1];

                mRewardVideoAd = new RewardVideoAd(activity, videoPosId,
                        new IRewardVideoAdListener() {
                            /**
                             * 广告请求成功时回调，isReady()返回true时才展示广告
                             */
                            @Override
                            public void onAdSuccess() {
                                logMsg("videoAd onAdSuccess");
                                // The ad is shown only when its data is ready; otherwise the
                                // caller gets onFailed and nothing is shown.
                                if (mRewardVideoAd.isReady()) {
                                    mRewardVideoAd.showAd();   //在视频广告数据缓存成功后去展示广告
                                } else {
                                    if (videoListener != null) {
                                        videoListener.onFailed("onAdSuccess: isNot Ready");
                                    }
                                }
                            }

                            /**
                             * 广告请求失败时回调
                             */
                            @Override
                            public void onAdFailed(String s) {
                                // This overload only logs; the two-argument overload below is the
                                // one that tells the listener.
                                logMsg("videoAd onAdFailed:" + s);
                            }

                            @Override
                            public void onAdFailed(int i, String s) {
                                if (videoListener != null) {
                                    videoListener.onFailed(s);
                                }
                                logMsg("video,错误码：" + s + "::::code" + i);
                            }


                            /**
                             * 广告点击回调
                             */
                            @Override
                            public void onAdClick(long l) {

                                if (mOppoAdClickListener != null) {
                                    mOppoAdClickListener.clicked();
                                }
                                logMsg("videoAd onAdClick:");
                            }

                            /**
                             * 当视频播放完成时回调该方法
                             */
                            @Override
                            public void onVideoPlayComplete() {
                                logMsg("videoAd onVideoPlayComplete:");
                            }

                            @Override
                            public void onVideoPlayError(String s) {
                                // A playback error is reported through onFailed with the SDK's
                                // message.
                                logMsg("videoAd onVideoPlayError:");
                                if (videoListener != null) {
                                    videoListener.onFailed(s);
                                }
                            }

                            @Override
                            public void onVideoPlayClose(long l) {
                                logMsg("videoAd onVideoPlayClose:");
                                // A close after onReward reports nothing more, while a close
                                // before any reward reports a cancel.
                                if (!isReward[0]) {
                                    if (videoListener != null) {
                                        videoListener.onCancel("用户关闭");
                                    }
                                }
                            }

                            @Override
                            public void onVideoPlayStart() {

                            }

                            @Override
                            public void onLandingPageOpen() {
                                logMsg("videoAd onLandingPageOpen:");
                            }

                            @Override
                            public void onLandingPageClose() {
                                logMsg("videoAd onLandingPageClose:");
                            }

                            /**
                             * 发放奖励时回调该方法
                             */
                            @Override
                            public void onReward(Object... args) {
                                logMsg("videoAd onReward:");
                                // The flag is set before the caller's onReward runs, so a close
                                // that the callback triggers is not reported as a cancel.
                                isReward[0] = true;
                                if (videoListener != null) {
                                    videoListener.onReward();
                                }
                            }
                        });

                // The ad fetch is given a 3000 ms timeout.
                RewardVideoAdParams adParams = new RewardVideoAdParams.Builder()
                        .setFetchTimeout(3000)
                        .build();
                mRewardVideoAd.loadAd(adParams);
            }
        });

    }










    /********************
     * -----NativeAd-------
     *********************************************************************/

    private OppoNativeAdListener oppoNativeAdListener;
    /**
     * Activity recorded by initOnActivity; every native load and every NativeV1 render uses it.
     */
    Activity mActivity;
    private NativeAd mNativeAd_old;
    private FrameLayout rootLayout;
    private LayoutInflater layoutInflater;
    private INativeAdData mINativeAdData_old;
    /**
     * Set only by initOnActivity; showNativeInter loads nothing while it is false.
     */
    private boolean init = false;
    /**
     * True for any orientation other than portrait, so an undefined orientation also counts as
     * landscape.
     */
    private boolean isLandscape = false;
    /**
     * Native view that NativeV1 returned from the last show; the handler removes it before the
     * next load.
     */
    private View tempView;
    /**
     * On any message this removes the previous native view from its parent, empties the banner
     * container, destroys and drops the previous NativeAdvanceAd and its data, and only then calls
     * loadAd. The teardown has to come first because loadAd overwrites mNativeAd and the old ad
     * would no longer be reachable.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (tempView != null) {
                tempView.setVisibility(View.GONE);
                if (tempView.getParent() instanceof ViewGroup) ((ViewGroup) tempView.getParent()).removeView(tempView);
                tempView = null;
            }
            if (view_root_banner != null) {
                view_root_banner.removeAllViews();
            }

            if (mNativeAd != null) {
                mNativeAd.destroyAd();
            }


            if (mNativeAd != null) {
                mNativeAd = null;
            }

            if (mINativeAdData != null) {
                mINativeAdData = null;
            }
            loadAd();
        }
    };

    private String adId;
    /**
     * Position passed to NativeV1 with each render; the default is 1 until showNativeInter sets
     * it.
     */
    private int nativeBannerPos = 1;
    private boolean isNewStyle = false;
    /**
     * loadAd clears the flag and nativeTimeOutHandler sets it again 5000 ms later.
     */
    private boolean timeOut = true;
    /**
     * Receives only the delayed message posted by loadAd and marks the 5-second window as over.
     */
    private Handler nativeTimeOutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            timeOut = true;
        }
    };
    /**
     * Current native-advance ad; loadAd replaces it and the handler destroys it before each new
     * load.
     */
    private NativeAdvanceAd mNativeAd;
    /**
     * First item of the last successful native load; showOppoAd gives it to NativeV1.
     */
    private INativeAdvanceData mINativeAdData;

    public void initOnActivity(Activity act) {
        // With isBaiBao on nothing is recorded and init stays false.
        if (isBaiBao) return;
        init = true;
        mActivity = act;
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }
        // The activity's content frame; NativeV1 receives it as the root to which it adds native
        // views.
        rootLayout = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        layoutInflater = LayoutInflater.from(mActivity);
        Log.e("oppoAdutil", "init success");
    }

    @Deprecated
    public void showNativeInter_old(String nativeId, int bannerContentPos, OppoNativeAdListener nativeAdListener) {
        this.showNativeInter(nativeId,bannerContentPos,nativeAdListener);
    }

    /**
     * Needs initOnActivity first. It stores the id, listener and position and then posts to
     * handler, so the old native ad is torn down and the new one loaded on the handler's thread
     * after this method returns.
     */
    public void showNativeInter(String nativeId, int bannerContentPos, OppoNativeAdListener nativeAdListener) {
        if (isBaiBao) return;
        if(TextUtils.isEmpty(nativeId)){
            if (nativeAdListener != null) nativeAdListener.loadError("no id");
            return;
        }
        isNewStyle = false;
        nativeBannerPos = bannerContentPos;
        Log.e("oppoAdutil", "init:" + init);
        Log.e("oppoAdutil", "timeOut:" + timeOut);
        timeOut = true;
        if (init) {
            this.adId = nativeId;
            oppoNativeAdListener = nativeAdListener;
            handler.sendEmptyMessage(1);
        } else {
            Log.e("oppoAdutil", "没有初始化");
            if (nativeAdListener != null) {
                if (!init) {
                    nativeAdListener.loadError("没有初始化");
                }
                if (!timeOut) {
                    nativeAdListener.loadError("5秒不可重复调用");
                }
            }
        }
    }

    /**
     * Follows the same path as showNativeInter, but sets isNewStyle to true and has no empty-id
     * check.
     */
    private void showNativeAdNewStyle(String nativeId, int bannerContentPos, OppoNativeAdListener nativeAdListener) {
        if (isBaiBao) return;
        isNewStyle = true;
        nativeBannerPos = bannerContentPos;
        Log.e("oppoAdutil", "init:" + init);
        Log.e("oppoAdutil", "timeOut:" + timeOut);
        timeOut = true;
        if (init) {
            this.adId = nativeId;
            oppoNativeAdListener = nativeAdListener;
            handler.sendEmptyMessage(1);
        } else {
            Log.e("oppoAdutil", "没有初始化");
            if (nativeAdListener != null) {
                if (!init) {
                    nativeAdListener.loadError("没有初始化");
                }
                if (!timeOut) {
                    nativeAdListener.loadError("5秒不可重复调用");
                }
            }
        }
    }

    /**
     * Loads a NativeAd directly, without the handler or the shared native fields. It reports
     * loadSuccess before it looks at the list, so an empty list still counts as success.
     */
    private void showNativeChapingAdNewStyleOnActivity(Activity act, ViewGroup container, String nativeId, int bannerContentPos, OppoNativeAdListener nativeAdListener) {
        if (isBaiBao) return;
        isNewStyle = true;
        NativeAd nativeAd = new NativeAd(act,
                nativeId,
                new INativeAdListener() {
                    @Override
                    public void onAdSuccess(List<INativeAdData> list) {
                        if (nativeAdListener != null) {
                            nativeAdListener.loadSuccess("load success");
                        }
                        if (list != null && list.size() > 0) {
                            Log.e("oppoad", "这是不能用了");
                            Log.e("oppoad", "这是不能用了");
                            Log.e("oppoad", "这是不能用了");
                            Log.e("oppoad", "这是不能用了");
                            Log.e("oppoad", "这是不能用了");
                            Log.e("oppoad", "这是不能用了");
                            Log.e("oppoad", "这是不能用了");
                        }
                    }

                    @Override
                    public void onAdFailed(NativeAdError nativeAdError) {
                        if (nativeAdListener != null) {
                            // Both failure callbacks pass only the SDK error's msg field to the
                            // listener.
                            nativeAdListener.loadError(nativeAdError.msg);
                        }
                    }

                    @Override
                    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
                        if (nativeAdListener != null) {
                            nativeAdListener.loadError(nativeAdError.msg);
                        }
                    }
                });
        nativeAd.loadAd();

    }

    /**
     * 老版本原生广告加载
     */
    @Deprecated
    private void loadAd_old() {
        // Reloads the existing mNativeAd instead of creating one; when there is none, the listener
        // gets "native is null".
        timeOut = false;
        nativeTimeOutHandler.sendEmptyMessageDelayed(1, 5000);
        if (mNativeAd != null) {
            mNativeAd.loadAd();
        } else {
            if (oppoNativeAdListener != null) {
                Log.e("oppoAdutil", "is ative is nul");
                oppoNativeAdListener.loadError("native is null");
            } else {
                Log.e("oppoAdutil", "is nulllllllllllll");
            }
        }
    }

    /**
     * Opens the 5-second window, then builds a NativeAdvanceAd with this object as listener, so
     * the results arrive in onAdSuccess or onAdFailed of this class.
     */
    private void loadAd() {
        timeOut = false;
        nativeTimeOutHandler.sendEmptyMessageDelayed(1, 5000);
        mNativeAd = new NativeAdvanceAd(mActivity,adId,this);
        if (mNativeAd != null) {
            mNativeAd.loadAd();
        } else {
            if (oppoNativeAdListener != null) {
                Log.e("oppoAdutil", "is ative is nul");
                oppoNativeAdListener.loadError("native is null");
            } else {
                Log.e("oppoAdutil", "is nulllllllllllll");
            }
        }
    }

    @Override
    public void onAdSuccess(List<INativeAdvanceData> list) {
        // Only the first item is used; a null or empty list notifies no one and shows nothing.
        if(list != null && list.size() > 0){
            mINativeAdData = list.get(0);
            if (oppoNativeAdListener != null) {
                oppoNativeAdListener.loadSuccess("load success");
            }
            showOppoAd();
        }
    }

    /**
     * Must follow a successful load, because it reads mINativeAdData and needs the activity,
     * inflater and root layout from initOnActivity.
     */
    void showOppoAd() {
        // Hands all layout state to NativeV1 and keeps the view it added in tempView, so the
        // handler removes it before the next load.
        tempView = NativeV1.getInstance().showNativeAd(mActivity, mINativeAdData, layoutInflater, rootLayout, isLandscape,
                tempView, bannerWidthScale, view_root_banner, nativeBannerPos, isNewStyle, oppoNativeAdListener,
                mOppoAdClickListener);
    }

    /**
     * One click listener is shared by all ad types: banner, interstitial and reward-video clicks
     * call it in this class, and NativeV1 receives it for native clicks.
     */
    public void setClickedListener(OppoAdClickListener l) {
        mOppoAdClickListener = l;
    }

    private OppoAdClickListener mOppoAdClickListener;


    /**
     * Logs at error level under the tag oppoAdutil; appending an empty string turns a null message
     * into the text "null".
     */
    private void logMsg(String msg) {
        Log.e("oppoAdutil", msg + "");
    }

    public void setBaiBao(boolean isBaiBao) {
        this.isBaiBao = isBaiBao;
    }

    /**
     * When true, showVideoAd grants the reward at once, and initOnActivity and the native show
     * methods return without doing anything; banners and interstitials are not affected.
     */
    private boolean isBaiBao = false;
    private boolean clickRto = false;
    private int rto = 20;

    /**
     * The click ratio is stored here and also forwarded to NativeV1, which stores it too; neither
     * reads it.
     */
    public void setClickRto(boolean clickRto, int rto) {
        this.clickRto = clickRto;
        this.rto = rto;
        NativeV1.getInstance().setClickRto(this.clickRto, this.rto);
    }



    private void panDuan() {
    }

    @Override
    public void onAdFailed(int i, String s) {
        // For example, code 40 with message "timeout" gives "load failed ,error
        // code:40msg:timeout".
        String error = "load failed ,error code:" +  i + "msg:" + s;
            if (oppoNativeAdListener != null) {
                oppoNativeAdListener.loadError(error);
            }
            logMsg("加载原生广告失败,错误码：" + error);
    }
}
