/*
 * Callback run when the game center confirms the player is exiting.
 */
package com.mivadex.opposdk;

public interface ExitGameCallback {
    public void exitGame();
}
