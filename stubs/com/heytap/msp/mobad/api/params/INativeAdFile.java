/*
 * Stand-in for the ad SDK's ad image file, an ad service that can't be had here.
 */
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
