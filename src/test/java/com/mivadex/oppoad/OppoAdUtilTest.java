/*
 * Robolectric tests for OppoAdUtil's SDK init and its banner, interstitial and reward video calls.
 * Each test resets the singletons, initialises with an app id, and registers a Recorder as click
 * listener. The ad is then driven through the main looper and by clicking its body or close view.
 * Events are compared in order and cleared after each check, so every assertion sees only what the
 * last step produced.
 */
package com.mivadex.oppoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.MobCustomController;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OppoAdUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Recorder game = new Recorder();
    private Activity activity;
    private OppoAdUtil util;

    @Before
    public void setUp() throws Exception {
        // OppoAdUtil and MobAdManager are cleared so that init and ad state start fresh in every
        // test.
        Recorder.reset(OppoAdUtil.class, "oppoAdUtil");
        Recorder.reset(MobAdManager.class, "instance");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        util = OppoAdUtil.getInstance();
        util.onApplication(app, "app-id", false);
        util.setClickedListener(game);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertEvents(String... events) {
        // Clearing after the comparison lets each later call check only events produced since.
        assertEquals(Arrays.asList(events), game.events);
        game.events.clear();
    }

    /** Clicks the stand-in ad's body (0) or its close word (1). */
    private static void click(ViewGroup adView, int part) {
        adView.getChildAt(part).performClick();
        // Runs callbacks posted by the click before the events are checked.
        idle();
    }

    private static ViewGroup shownDialogAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The ad view is the first child of the dialog's content frame.
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private FrameLayout bannerContainer() {
        // The banner container is the first view that the library adds under the activity content.
        return (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void initRefusesEveryDeviceIdentifierAndTtInitsAgainAfterExit() {
        // A debug init stores the app id. It also stores a controller that refuses every device
        // identifier and returns empty values and no location.
        util.onApplication(app, "app-id", true);
        MobAdManager manager = MobAdManager.getInstance();
        assertEquals("app-id", manager.getAppId());
        assertTrue(manager.getInitParams().isDebug());
        MobCustomController c = manager.getInitParams().getMobCustomController();
        assertFalse(c.alist() || c.isCanUsePhoneState() || c.isCanUseAndroidId() || c.isCanUseLocation()
                || c.isCanUseWifiState() || c.isCanUseWriteExternal());
        assertEquals("", c.getDevImei() + c.getAndroidId() + c.getMacAddress());
        assertNull(c.getLocation());

        // After exit, a load fails with "sdk not init".
        util.exit(app);
        util.showInter(activity, "inter", game);
        idle();
        assertEvents("onAdFailed:sdk not init");

        // After tt, the manager holds the same app id and has debug off.
        util.tt();
        assertEquals("app-id", manager.getAppId());
        assertFalse(manager.getInitParams().isDebug());
    }

    @Test
    public void bannerAtTopReportsItsEventsAndACloseEmptiesTheContainer() {
        util.showBanner(activity, 0, "banner", game);
        idle();
        // Show reports ready then show. Top gravity centres the container horizontally at the top.
        assertEvents("onAdReady", "onAdShow");
        FrameLayout container = bannerContainer();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);

        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        click(ad, 0);
        // A body click reports the ad's onAdClick before the library-wide clicked.
        assertEvents("onAdClick", "clicked");
        click(ad, 1);
        // The close click reports onAdClose and empties the container.
        assertEvents("onAdClose");
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerWithOtherGravityIsAtTheBottomAndHideBannerRemovesIt() {
        // Gravity 1 places the container at the bottom, and it holds one banner.
        util.showBanner(activity, 1, "banner", game);
        idle();
        FrameLayout container = bannerContainer();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(1, container.getChildCount());

        // hideBanner empties the container.
        util.hideBanner(activity);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerFromALaterActivityShowsOnThatActivity() {
        // A second showBanner from a newly built activity draws its banner on that activity.
        util.showBanner(activity, 0, "banner", game);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        util.showBanner(activity, 0, "banner", game);
        idle();
        assertEquals(1, bannerContainer().getChildCount());
    }

    @Test
    public void interWithEmptyIdFails() {
        // An empty id fails at once, without waiting for the looper.
        util.showInter(activity, "", game);
        assertEvents("onAdFailed:参数不能为空");
    }

    @Test
    public void interGetsReadyIsShownAndReportsClickAndClose() {
        util.showInter(activity, "inter", game);
        idle();
        assertEvents("onAdReady", "onAdShow");
        ViewGroup ad = shownDialogAd();
        click(ad, 0);
        assertEvents("onAdClick", "clicked");
        click(ad, 1);
        assertEvents("onAdClose");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void videoWithEmptyIdOrAFailedLoadFails() {
        // An empty id fails at once with "no id".
        util.showVideoAd(activity, "", game);
        assertEvents("onFailed:no id");

        // After exit, the load fails with "sdk not init" once the looper runs.
        util.exit(app);
        util.showVideoAd(activity, "video", game);
        idle();
        assertEvents("onFailed:sdk not init");
    }

    @Test
    public void videoWatchedToTheEndRewardsAndItsCloseIsNoCancel() {
        util.showVideoAd(activity, "video", game);
        idle();
        ViewGroup player = shownDialogAd();
        // Playing for the full VIDEO_MS grants a reward with no arguments, recorded as onReward:0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardVideoAd.VIDEO_MS));
        assertEvents("onReward:0");
        // Closing after the reward reports nothing more.
        click(player, 1);
        assertEvents();
    }

    @Test
    public void videoClosedEarlyIsACancelWithoutReward() {
        util.showVideoAd(activity, "video", game);
        idle();
        // Closing before VIDEO_MS ends gives onCancel, and no reward follows even after the time
        // passes.
        click(shownDialogAd(), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardVideoAd.VIDEO_MS));
        assertEvents("onCancel:用户关闭");
    }

    @Test
    public void videoInBaiBaoModeRewardsAtOnceWithoutAnAd() {
        // In BaiBao mode the reward arrives with one argument, and no ad dialog is ever shown.
        util.setBaiBao(true);
        util.showVideoAd(activity, "video", game);
        idle();
        assertEvents("onReward:1");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
