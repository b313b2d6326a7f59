/*
 * Callback with a single no-argument notification that an ad was clicked.
 */
package com.mivadex.oppoad.listener;

public interface OppoAdClickListener {
    public void clicked();
}
