/*
 * Stand-in for the ad SDK's native advance ad data, an ad service that can't be had here.
 */
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;

import java.util.List;

public interface INativeAdvanceData {
    boolean isAdValid();

    int getCreativeType();

    String getTitle();

    String getDesc();

    String getClickBnText();

    List<INativeAdFile> getIconFiles();

    List<INativeAdFile> getImgFiles();

    INativeAdFile getLogoFile();

    /** The advertiser's privacy policy page, or null when the ad has none. */
    String getPrivacyUrl();

    /** The page that lists the advertised app's permissions, or null when the ad has none. */
    String getPermissionUrl();

    void setInteractListener(INativeAdvanceInteractListener listener);

    void bindToView(Context context, NativeAdvanceContainer container, List<View> creativeViews,
                    List<View> clickViews);
}
