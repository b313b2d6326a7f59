/*
 * Stand-in for the ad SDK's older native ad data, an ad service that can't be had here.
 */
package com.heytap.msp.mobad.api.params;

public interface INativeAdData {
    boolean isAdValid();

    int getCreativeType();

    INativeAdFile getLogoFile();

    String getTitle();

    String getDesc();

    String getClickBnText();
}
