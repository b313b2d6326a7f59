package com.mivadex.oppoad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.params.INativeAdvanceData;

/**
 * 合规信息：隐私政策和权限列表
 * Shows a native ad's privacy and permission entries in its layout, adView. Each entry opens
 * its page in a ComplianceWebViewDialog titled with the entry's text; an entry whose page the ad
 * lacks is hidden.
 */
class ComplianceInfoUtils {

    static void bindCompliance(Activity activity, View adView, INativeAdvanceData iNativeAdData) {
        bindEntry(activity, adView.findViewById(R.id.compliance_privacy_tv), iNativeAdData.getPrivacyUrl());
        bindEntry(activity, adView.findViewById(R.id.compliance_permission_tv), iNativeAdData.getPermissionUrl());
    }

    private static void bindEntry(final Activity activity, final TextView entry, final String url) {
        // A null or empty URL hides the entry. The click listener below is still attached, but a
        // gone view takes no clicks.
        entry.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is read from the entry's text at click time, so the permission entry
                // gives a dialog titled "权限列表". No close callback is passed.
                new ComplianceWebViewDialog(activity, url, entry.getText().toString(), null).show();
            }
        });
    }
}
