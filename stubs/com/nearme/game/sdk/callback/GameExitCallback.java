/*
 * Stand-in for the game center SDK's leave callback, a sign-in service that can't be had here.
 */
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
