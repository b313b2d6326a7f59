/*
 * Part of the stand-in for the ad SDK, an ad service that can't be had here: one native ad, as
 * place() puts it at a position id for NativeAd and NativeAdvanceAd to serve. A served ad stays
 * valid for LIFETIME_MS on the main looper's clock.
 */
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves ads kept in a static map keyed by position id, which place replaces and serve reads after
 * MobAdManager's init check; serving stamps each ad with the uptime clock so isAdValid holds for
 * LIFETIME_MS, 30 minutes. Chained setters add images, icon, logo and compliance links. bindToView
 * reports BIND_FAILED on a null container, else wires click views and reports show.
 */
public class PlacedNativeAd implements INativeAdData, INativeAdvanceData {
    public static final long LIFETIME_MS = 30 * 60 * 1000;
    public static final int BIND_FAILED = 2001;

    private static final Map<String, List<PlacedNativeAd>> PLACED = new HashMap<>();

    private final int creativeType;
    private final String title;
    private final String desc;
    private final String clickBnText;
    private final List<String> imgUrls = new ArrayList<>();
    private String iconUrl;
    private String logoUrl;
    private String privacyUrl;
    private String permissionUrl;
    /**
     * -1 marks an ad never served, which isAdValid treats as invalid.
     */
    private long servedAt = -1;
    private INativeAdvanceInteractListener listener;

    public PlacedNativeAd(int creativeType, String title, String desc, String clickBnText) {
        this.creativeType = creativeType;
        this.title = title;
        this.desc = desc;
        this.clickBnText = clickBnText;
    }

    /** Makes posId serve these ads from now on, in place of any placed before. */
    public static void place(String posId, PlacedNativeAd... ads) {
        PLACED.put(posId, Arrays.asList(ads));
    }

    /** Adds the ads placed at posId to into, or returns why none can be served. */
    public static String serve(String posId, List<? super PlacedNativeAd> into) {
        String error = MobAdManager.getInstance().loadError(posId);
        if (error == null && !PLACED.containsKey(posId)) {
            error = "no ad for posId " + posId;
        }
        if (error == null) {
            for (PlacedNativeAd ad : PLACED.get(posId)) {
                ad.servedAt = SystemClock.uptimeMillis();
                into.add(ad);
            }
        }
        return error;
    }

    public PlacedNativeAd images(String... urls) {
        imgUrls.addAll(Arrays.asList(urls));
        return this;
    }

    public PlacedNativeAd icon(String url) {
        iconUrl = url;
        return this;
    }

    public PlacedNativeAd logo(String url) {
        logoUrl = url;
        return this;
    }

    public PlacedNativeAd compliance(String privacyUrl, String permissionUrl) {
        this.privacyUrl = privacyUrl;
        this.permissionUrl = permissionUrl;
        return this;
    }

    @Override
    public boolean isAdValid() {
        return servedAt >= 0 && SystemClock.uptimeMillis() - servedAt < LIFETIME_MS;
    }

    @Override
    public int getCreativeType() {
        return creativeType;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getClickBnText() {
        return clickBnText;
    }

    @Override
    public List<INativeAdFile> getIconFiles() {
        return files(iconUrl == null ? new ArrayList<String>() : Arrays.asList(iconUrl));
    }

    @Override
    public List<INativeAdFile> getImgFiles() {
        return files(imgUrls);
    }

    @Override
    public INativeAdFile getLogoFile() {
        return logoUrl == null ? null : () -> logoUrl;
    }

    @Override
    public String getPrivacyUrl() {
        return privacyUrl;
    }

    @Override
    public String getPermissionUrl() {
        return permissionUrl;
    }

    @Override
    public void setInteractListener(INativeAdvanceInteractListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindToView(Context context, NativeAdvanceContainer container, List<View> creativeViews,
                           List<View> clickViews) {
        if (container == null) {
            listener.onError(BIND_FAILED, "no NativeAdvanceContainer to bind to");
            return;
        }
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onClick());
        }
        listener.onShow();
    }

    private static List<INativeAdFile> files(List<String> urls) {
        List<INativeAdFile> files = new ArrayList<>();
        for (final String url : urls) {
            files.add(() -> url);
        }
        return files;
    }
}
