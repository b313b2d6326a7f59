/*
 * Wraps GameCenterSDK behind one lazily created shared instance whose calls are gated by two
 * flags. While isBaiBao is true, the five SDK methods return at once without touching the SDK.
 * Otherwise initOnApplication must run first: it sets sdkInit, compares the manifest app_key with
 * the given key, and calls GameCenterSDK.init. Until then, login reports failure and the other SDK
 * methods only log "not init". After a successful login, a verified-info query is chained, and one
 * failure code from it ends the process.
 */
package com.mivadex.opposdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

public class OppoSdk {
    /**
     * Held in a static field, so every caller of getInstance shares the same flags and state.
     */
    private static OppoSdk oppoSdk;
    /**
     * Set only by the first initOnApplication call and never cleared, so any later init call is
     * refused.
     */
    private boolean sdkInit = false;
    private String appSecret;
    /**
     * Checked at the top of each SDK method, so setting it after initialisation still silences all
     * later calls.
     */
    private boolean isBaiBao = false;

    private OppoSdk() {
    }

    public static OppoSdk getInstance() {
        if (oppoSdk == null) {
            oppoSdk = new OppoSdk();
        }
        return oppoSdk;
    }

    public void setBaiBao(boolean isBaiBao){
        this.isBaiBao = isBaiBao;
    }


    /**
     * 在application里面初始化
     *
     * @param appSecret 所需填写的自己游戏的密钥
     * @param appKey     应用唯一标识 Appkey
     */
    public void initOnApplication(String appSecret, String appKey, Context context) {
        if (isBaiBao) {
            return;
        }
        // A repeat call only logs, and the secret and key from the first call stay in effect.
        if (sdkInit) {
            Log.e("OppoSdk", "已经初始化过了 ");
            return;
        }
        this.appSecret = appSecret;
        // Set before the key check and the SDK init, so a key mismatch does not stop
        // initialisation.
        sdkInit = true;
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null && appInfo.metaData != null) {
            // A missing app_key reads as "", so a manifest without it and an appKey of "abc" give
            // "" ≠ "abc" and the warning.
            String manifestAppKey = appInfo.metaData.getString("app_key", "");
            if (!manifestAppKey.equals(appKey)) {
                Toast.makeText(context, "初始化用的appKey和build.gradle配置的appKey不一样", Toast.LENGTH_LONG).show();
                Log.e("OppoSdk", "初始化用的appKey和build.gradle配置的appKey不一样");
                Log.e("OppoSdk", "初始化用的appKey和build.gradle配置的appKey不一样");
                Log.e("OppoSdk", "初始化用的appKey和build.gradle配置的appKey不一样");
                Log.e("OppoSdk", "初始化用的appKey和build.gradle配置的appKey不一样");
                Log.e("OppoSdk", "初始化用的appKey和build.gradle配置的appKey不一样");
            }
        } else {
            Toast.makeText(context, "初始化用的appKey和build.gradle配置的appKey不一样", Toast.LENGTH_LONG).show();
            Log.e("OppoSdk", "初始化用的appKey和build.gradle配置的appKey不一样");
            Log.e("OppoSdk", "初始化用的appKey和build.gradle配置的appKey不一样");
            Log.e("OppoSdk", "初始化用的appKey和build.gradle配置的appKey不一样");
            Log.e("OppoSdk", "初始化用的appKey和build.gradle配置的appKey不一样");
            Log.e("OppoSdk", "初始化用的appKey和build.gradle配置的appKey不一样");
        }


        // Runs even after a mismatch warning, so the warning is informational only.
        GameCenterSDK.init(appSecret, context);

    }

    /**
     * 登录，成功后查询实名信息
     */
    public void login(Context context, final LoginCallback loginCallback) {
        if (isBaiBao) {
            return;
        }
        if (sdkInit) {
        //调用登录接口，游戏需要实现ApiCallback回调：
            GameCenterSDK.getInstance().doLogin(context, new ApiCallback() {
                @Override
                public void onSuccess(String s) {
                    // The caller hears of success before the verified-info query runs, so that
                    // query's result never reaches loginCallback.
                    if (loginCallback != null) {
                        loginCallback.loginSuccess(s);
                    }
                    GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {

                        @Override
                        public void onSuccess(String s) {
                            try {
                                Integer.parseInt(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String s, int i) {
                            //实名认证失败
                            if (i == 1013) {
                                System.exit(1);
                            }
                        }
                    });

                }

                @Override
                public void onFailure(String msg, int code) {
                    if (loginCallback != null) {
                        // With msg "x" and code 5, the caller receives "msg:x>>>>>code:5".
                        loginCallback.loginFailed("msg:" + msg + ">>>>>code:" + code);
                    }

                }
            });
        } else {
            // Before init, the caller still gets a failure callback, so it is never left waiting.
            if (loginCallback != null) {
                loginCallback.loginFailed("msg: not init");
            }
            Log.e("OppoSdk", "not init");
        }
    }

    /**
     * oppo游戏退出
     */
    public void exitGame(Activity activity, final ExitGameCallback exitGameCallback) {
        if (isBaiBao) {
            return;
        }
        if (sdkInit) {
            // exitGameCallback is forwarded only when the SDK invokes exitGame; before init it is
            // never called.
            GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
                @Override
                public void exitGame() {
                    if (exitGameCallback != null) {
                        exitGameCallback.exitGame();
                    }

                }
            });
        } else {
            Log.e("OppoSdk", "not init");
        }
    }

    /**
     * 跳转闲暇游戏专题
     */
    public void chaoXiuXian() {
        if (isBaiBao) {
            return;
        }
        if (sdkInit) {

            // Takes no context and relies on the state set up by GameCenterSDK.init.
            GameCenterSDK.getInstance().jumpLeisureSubject();
        } else {
            Log.e("OppoSdk", "not init");
        }

    }

    /**
     * 打开oppo游戏中心
     */
    public void moreGame(Context context) {
        if (isBaiBao) {
            return;
        }
        if (sdkInit) {
            // Uses the given context to open the game center once init has run.
            GameCenterSDK.getInstance().launchGameCenter(context);
        } else {
            Log.e("OppoSdk", "not init");
        }
    }
}
