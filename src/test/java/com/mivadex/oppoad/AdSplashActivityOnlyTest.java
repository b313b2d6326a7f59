/*
 * Robolectric tests that run the splash flow the way a game does. A test records a splash id and
 * GameActivity, asks OppoAdUtil to start the splash from a plain activity, then builds
 * AdSplashActivityOnly from the intent that was fired. Both tests check that the game activity is
 * opened and the splash finishes: once after the full show time, and once when loading fails.
 */
package com.mivadex.oppoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.SplashAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdSplashActivityOnlyTest {
    /** The game's own activity, opened after the splash. */
    public static class GameActivity extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Clearing both singletons keeps ids and init state from leaking between tests. Because of
        // that, onApplication must run again before any ad call.
        Recorder.reset(OppoAdUtil.class, "oppoAdUtil");
        Recorder.reset(MobAdManager.class, "instance");
        OppoAdUtil.getInstance().onApplication(app, "app-id", false);
    }

    /** Starts the splash as a game does and returns the activity that the intent names. */
    private AdSplashActivityOnly startSplash(String splashId) {
        // Records the splash id and the follow-up class first, because the splash activity reads
        // both from the singleton when it is created and when it ends.
        OppoAdUtil.getInstance().initSplashOnApplication(app, splashId, GameActivity.class);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        OppoAdUtil.getInstance().onlyShowSplash(game);
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Proves that onlyShowSplash fired an intent naming the splash activity. The splash is
        // then built from that same intent.
        assertEquals(AdSplashActivityOnly.class.getName(), intent.getComponent().getClassName());
        AdSplashActivityOnly splash = Robolectric.buildActivity(AdSplashActivityOnly.class, intent).setup().get();
        // Lets callbacks posted during setup run, so a failed load has already finished the
        // activity by the time this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static void assertOpenedGameAndFinished(AdSplashActivityOnly splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showsTheSplashThenOpensTheGameAndFinishes() {
        AdSplashActivityOnly splash = startSplash(" splash ");
        ViewGroup content = splash.findViewById(android.R.id.content);
        // AdSplashActivityOnly sets no layout of its own, so the single child under content comes
        // from the SplashAd. Nothing has started yet, and the activity is still running.
        assertEquals(1, content.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Advancing the clock by the splash's show time lets it end on its own. That reaches
        // onAdDismissed and then next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAd.SHOW_MS));
        assertOpenedGameAndFinished(splash);
    }

    @Test
    public void aFailedSplashStillOpensTheGameAndFinishes() {
        // With an empty id the splash fails during setup. onAdFailed has therefore already opened
        // the game and finished before any assertion runs.
        AdSplashActivityOnly splash = startSplash("");
        assertOpenedGameAndFinished(splash);
    }
}
