/*
 * Stand-in for the game center's SDK, a sign-in service that can't be had here. It signs the
 * player in for the app that init was given, shows the game center's leave dialog and opens the
 * game center's pages as activity intents (ACTION_PAGE, with EXTRA_PAGE naming the page).
 */
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

/**
 * Keeps one instance that init replaces, holding the secret and application context; doLogin posts
 * success with a JSON naming the package when the secret is non-empty, which doGetVerifiedInfo
 * needs to report PLAYER_AGE. Page methods start ACTION_PAGE intents in a new task.
 */
public class GameCenterSDK {
    public static final String ACTION_PAGE = "com.nearme.game.sdk.action.PAGE";
    public static final String EXTRA_PAGE = "page";
    public static final int CODE_NO_SECRET = 1001;
    public static final int CODE_NOT_LOGGED_IN = 1002;
    /** The verified age of the stand-in's player. */
    public static final int PLAYER_AGE = 18;

    private static GameCenterSDK instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appSecret;
    private final Context context;
    private boolean loggedIn;

    private GameCenterSDK(String appSecret, Context context) {
        this.appSecret = appSecret;
        this.context = context;
    }

    public static void init(String appSecret, Context context) {
        instance = new GameCenterSDK(appSecret, context.getApplicationContext());
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doLogin(Context context, final ApiCallback callback) {
        handler.post(() -> {
            if (TextUtils.isEmpty(appSecret)) {
                callback.onFailure("app secret is empty", CODE_NO_SECRET);
            } else {
                loggedIn = true;
                callback.onSuccess("{\"pkg\":\"" + this.context.getPackageName() + "\"}");
            }
        });
    }

    public void doGetVerifiedInfo(final ApiCallback callback) {
        handler.post(() -> {
            if (loggedIn) {
                callback.onSuccess(String.valueOf(PLAYER_AGE));
            } else {
                callback.onFailure("not logged in", CODE_NOT_LOGGED_IN);
            }
        });
    }

    public void onExit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.exitGame())
                .setNegativeButton("取消", null)
                .show();
    }

    public void jumpLeisureSubject() {
        openPage(context, "leisure");
    }

    public void launchGameCenter(Context context) {
        openPage(context, "home");
    }

    private static void openPage(Context from, String page) {
        from.startActivity(new Intent(ACTION_PAGE).putExtra(EXTRA_PAGE, page)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
