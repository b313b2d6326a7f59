/*
 * Part of the stand-in for the ad SDK, which can't be had here: the plain view that the stand-in
 * ads show, an ad body and a word that closes or skips it.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class StandInAdView {
    static LinearLayout create(Context context, String body, String closeWord,
                               View.OnClickListener onBody, View.OnClickListener onClose) {
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(Color.rgb(0x0D, 0x47, 0xA1));
        layout.addView(text(context, body, onBody), new LinearLayout.LayoutParams(0, 120, 1));
        TextView close = text(context, closeWord, onClose);
        close.setBackgroundColor(Color.rgb(0x42, 0x42, 0x42));
        layout.addView(close, new LinearLayout.LayoutParams(120, 120));
        return layout;
    }

    private static TextView text(Context context, String word, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(onClick);
        return view;
    }
}
