/*
 * A listener for tests that implements every game-facing ad listener. It appends one string per
 * callback to events, so tests can compare the exact order and arguments. reset drops a static
 * singleton by reflection, so the next getInstance builds a fresh one.
 */
package com.mivadex.oppoad;

import com.mivadex.oppoad.listener.OppoAdClickListener;
import com.mivadex.oppoad.listener.OppoBannerAdListener;
import com.mivadex.oppoad.listener.OppoChaPingAdListener;
import com.mivadex.oppoad.listener.OppoNativeAdListener;
import com.mivadex.oppoad.listener.VideoListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Records what the library reports to a game's listeners, in order; also resets singletons. */
public class Recorder implements OppoBannerAdListener, OppoChaPingAdListener, OppoNativeAdListener,
        VideoListener, OppoAdClickListener {
    public final List<String> events = new ArrayList<>();

    /** Drops a singleton, so the next getInstance builds it anew. */
    public static void reset(Class<?> type, String field) throws Exception {
        // getDeclaredField finds private fields, but only those declared on the class itself.
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // The target is null, so this works only for static fields; a missing field name throws.
        f.set(null, null);
    }

    @Override public void onAdFailed(String msg) { events.add("onAdFailed:" + msg); }
    @Override public void onAdReady() { events.add("onAdReady"); }
    @Override public void onAdClose() { events.add("onAdClose"); }
    @Override public void onAdShow() { events.add("onAdShow"); }
    @Override public void onAdClick() { events.add("onAdClick"); }
    @Override public void loadError(String message) { events.add("loadError:" + message); }
    @Override public void loadSuccess(String message) { events.add("loadSuccess:" + message); }
    @Override public void onClick() { events.add("onClick"); }
    @Override public void onClose() { events.add("onClose"); }
    @Override public void onFailed(String message) { events.add("onFailed:" + message); }
    @Override public void onCancel(String message) { events.add("onCancel:" + message); }
    /**
     * Only the argument count is recorded. For example, a reward with one value gives onReward:1.
     */
    @Override public void onReward(Object... objects) { events.add("onReward:" + objects.length); }
    @Override public void clicked() { events.add("clicked"); }
}
