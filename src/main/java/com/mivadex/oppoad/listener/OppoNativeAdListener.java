/*
 * Callback for native ad load outcome, click and close events.
 */
package com.mivadex.oppoad.listener;

public interface OppoNativeAdListener {
    void loadError(String message);

    void loadSuccess(String message);

    void onClick();

    void onClose();
}
