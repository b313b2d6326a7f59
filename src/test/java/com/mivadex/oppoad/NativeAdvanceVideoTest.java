/*
 * Tests for NativeAdvanceVideo using data loaded through the SDK's NativeAd, as a game does. The
 * tests cover three cases: drawing into a supplied container and emptying it on close, drawing
 * into a new top container when none is given, and reporting a load error for absent data. A
 * Recorder collects what is reported to the game.
 */
package com.mivadex.oppoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.PlacedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdvanceVideoTest {
    private final Recorder game = new Recorder();
    private Activity activity;
    private INativeAdData loaded;

    /** Loads a native ad the way a game does before it hands the data to NativeAdvanceVideo. */
    @Before
    public void setUp() throws Exception {
        // Only MobAdManager is cleared; the SDK is then initialised again so that loadAd can run.
        Recorder.reset(MobAdManager.class, "instance");
        OppoAdUtil.getInstance().onApplication(RuntimeEnvironment.getApplication(), "app-id", false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The type 13 ad placed under "video" is what loadAd hands back. Its title, text and
        // button label are what the tests read from the drawn views.
        PlacedNativeAd.place("video", new PlacedNativeAd(13, "Title", "Text", "Play")
                .logo("http://localhost/logo.png"));
        new NativeAd(activity, "video", new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                // Only the first item is kept. Both failure callbacks do nothing, which would
                // leave loaded null.
                loaded = list.get(0);
            }

            @Override
            public void onAdFailed(NativeAdError error) {
            }

            @Override
            public void onAdError(NativeAdError error, INativeAdData data) {
            }
        }).loadAd();
        // Runs the posted load callback, so loaded is set before any test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(ViewGroup root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void drawsTheAdIntoTheGivenContainerAndItsCloseEmptiesIt() {
        FrameLayout container = new FrameLayout(activity);
        // Making the container the content view gives it a parent, which the last assertion
        // checks.
        activity.setContentView(container);
        NativeAdvanceVideo video = new NativeAdvanceVideo(activity, loaded, container, game);
        // The constructor draws at once, adding exactly one child that holds the ad's texts.
        assertEquals(1, container.getChildCount());
        assertEquals("Title", text(container, R.id.title_tv));
        assertEquals("Text", text(container, R.id.desc_tv));
        assertEquals("Play", text(container, R.id.click_bn));

        // The close control empties the container and reports onClose.
        container.findViewById(R.id.close_iv).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("onClose"), game.events);

        // showAd followed by hideAd leaves the container empty, but the container itself stays
        // attached to content.
        video.showAd();
        video.hideAd();
        assertEquals(0, container.getChildCount());
        assertSame(activity.findViewById(android.R.id.content), ((ViewGroup) container.getParent()));
    }

    @Test
    public void withoutAContainerDrawsIntoANewOneAtTheTop() {
        new NativeAdvanceVideo(activity, loaded, null, game);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With a null container, a new FrameLayout becomes content's first child. It sits at the
        // top and spans the full height.
        FrameLayout created = (FrameLayout) content.getChildAt(0);
        assertEquals(Gravity.TOP | Gravity.CENTER, ((FrameLayout.LayoutParams) created.getLayoutParams()).gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, created.getLayoutParams().height);
        assertEquals("Title", text(created, R.id.title_tv));
    }

    @Test
    public void anAbsentAdDrawsNothingAndReportsLoadError() {
        FrameLayout container = new FrameLayout(activity);
        // Null data draws nothing and reports the load error "is valid".
        new NativeAdvanceVideo(activity, null, container, game);
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("loadError:is valid"), game.events);
    }
}
