/*
 * Stand-in for the game center SDK's result callback, a sign-in service that can't be had here.
 */
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String result);

    void onFailure(String msg, int code);
}
