package com.mivadex.oppoad.util;

import android.content.Context;

/**
 * Converts between pixels and density-independent pixels by the display's density.
 */
public class DisplayUtil {

    /**
     * 像素转dp，四舍五入
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
