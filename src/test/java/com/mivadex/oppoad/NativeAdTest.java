/*
 * Robolectric tests for native ads shown through OppoAdUtil. Each ad is placed under a position
 * id, loaded, and drawn into a layout chosen by its creative type, while the shared Recorder
 * collects load, click and close events. Helpers read texts and tagged image URLs back from the
 * drawn views and count ad containers in the window. Later tests cover one ad replacing the next,
 * an ad drawn while a video ad stays on screen, and the ComplianceWebViewDialog's loading, retry,
 * SSL prompt and close paths.
 */
package com.mivadex.oppoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.androidquery.util.Constants;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.params.PlacedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private final Recorder game = new Recorder();
    private Activity activity;
    private OppoAdUtil util;

    @Before
    public void setUp() throws Exception {
        // Three singletons are cleared before each test, so no native state or SDK init from an
        // earlier test carries over.
        Recorder.reset(OppoAdUtil.class, "oppoAdUtil");
        Recorder.reset(NativeV1.class, "nativeV1");
        Recorder.reset(MobAdManager.class, "instance");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        util = OppoAdUtil.getInstance();
        util.onApplication(RuntimeEnvironment.getApplication(), "app-id", false);
        // One Recorder serves as both the library-wide click listener and each call's listener. As
        // a result, clicked and the ad's own events interleave in a single list.
        util.setClickedListener(game);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Places ad at posId and shows it as a game would, after initOnActivity. */
    private PlacedNativeAd show(String posId, PlacedNativeAd ad, int bannerPos) {
        // The ad must be placed before showNativeInter, because the load looks it up by posId.
        // initOnActivity runs on every show, since a show before it fails.
        PlacedNativeAd.place(posId, ad);
        util.initOnActivity(activity);
        util.showNativeInter(posId, bannerPos, game);
        // The load result arrives through the main looper, so the test idles before reading any
        // views.
        idle();
        return ad;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Object imageUrl(int id) {
        // Returns the URL the image loader tagged on the view, which is the last image requested
        // for it. A null result means no image was requested.
        return activity.findViewById(id).getTag(Constants.TAG_URL);
    }

    private void assertDrawn(String title) {
        // Requires load success as the first event, then clears the list so later checks in the
        // same test see only new events.
        assertEquals("loadSuccess:load success", game.events.get(0));
        assertEquals(title, text(R.id.title_tv));
        assertEquals("desc " + title, text(R.id.desc_tv));
        assertEquals("go " + title, text(R.id.click_bn));
        game.events.clear();
    }

    private static PlacedNativeAd ad(int type, String title) {
        // Each ad shares one logo and derives its description and button text from its title. For
        // example, title six gives "desc six" and "go six", which assertDrawn checks.
        return new PlacedNativeAd(type, title, "desc " + title, "go " + title).logo("http://localhost/logo.png");
    }

    /** The native ads' own views on screen, found by the container that every layout holds. */
    private int adsOnScreen(View view) {
        // Stops at a container without looking inside it, so each ad counts once. Counts from all
        // branches are summed; two ads under content give 2.
        if (view.getId() == R.id.nativeAdvanceContainer) {
            return 1;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += adsOnScreen(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    @Test
    public void nativeFailsBeforeInitForAnEmptyIdAndWhenTheLoadFails() {
        // Covers three failures in order: before initOnActivity, with an empty id, and for a posId
        // with nothing placed.
        util.showNativeInter("native", 0, game);
        util.showNativeInter("", 0, game);
        util.initOnActivity(activity);
        util.showNativeInter("nothing-placed", 0, game);
        // Only the last failure waits for a load, hence the single idle. Its text joins the SDK
        // error code and the SDK message.
        idle();
        assertEquals(Arrays.asList("loadError:没有初始化", "loadError:no id",
                "loadError:load failed ,error code:" + MobAdManager.LOAD_FAILED
                        + "msg:no ad for posId nothing-placed"), game.events);
    }

    @Test
    public void imageCreativesDrawTheirLayouts() {
        show("n6", ad(6, "six").images("http://localhost/6.png"), 0);
        assertDrawn("six");
        // Type 6 draws a layout holding close_iv_640.
        assertNotNull(activity.findViewById(R.id.close_iv_640));
        assertEquals("http://localhost/6.png", imageUrl(R.id.img_iv));

        show("n7", ad(7, "seven").images("http://localhost/7.png"), 0);
        assertDrawn("seven");
        // Type 7's layout has no close_iv_640, and the type 6 ad has been replaced, so the lookup
        // returns null.
        assertNull(activity.findViewById(R.id.close_iv_640));
        assertEquals("http://localhost/7.png", imageUrl(R.id.img_iv));

        show("n8", ad(8, "eight").images("http://localhost/1.png", "http://localhost/2.png", "http://localhost/3.png"), 0);
        assertDrawn("eight");
        // Type 8 fills three image slots from three URLs.
        assertEquals("http://localhost/3.png", imageUrl(R.id.img_3_iv));

        show("n8-two", ad(8, "two").images("http://localhost/1.png", "http://localhost/2.png"), 0);
        assertDrawn("two");
        // With only two URLs, img_1_iv gets no image request; this test fixes that outcome.
        assertNull(imageUrl(R.id.img_1_iv));

        show("n5", ad(5, "five"), 0);
        // Type 5 has no layout. Its load succeeds, but drawing reports a type error, and the
        // previous ad has already been taken off, so no ad remains.
        assertEquals(Arrays.asList("loadSuccess:load success", "loadError:type error:"), game.events);
        assertEquals(0, adsOnScreen(activity.getWindow().getDecorView()));
    }

    @Test
    public void iconCreativeGoesIntoTheBannerContainerOrANewOneAtItsPosition() {
        // A banner is shown first so that its container exists. Its events are then cleared, so
        // assertDrawn sees the native load as the first event.
        util.showBanner(activity, 0, "banner", game);
        idle();
        game.events.clear();
        show("n3", ad(3, "three").icon("http://localhost/icon.png"), 1);
        assertDrawn("three");
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The icon ad's root is the first child of the banner container, which is content's first
        // child. Its banner_root sits inside that root and takes full width.
        View root = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(R.id.banner_root, ((ViewGroup) root).getChildAt(0).getId());
        assertEquals("http://localhost/icon.png", imageUrl(R.id.icon_iv));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.findViewById(R.id.banner_root).getLayoutParams().width);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void iconCreativeWithoutBannerIsPlacedAtTopOrBottomWithTheScaledWidth() {
        show("top", ad(3, "top"), 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With no banner, a new FrameLayout is appended as content's last child. A bannerPos of 0
        // places it at the top.
        FrameLayout top = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.TOP | Gravity.CENTER, ((FrameLayout.LayoutParams) top.getLayoutParams()).gravity);

        util.setBannerScale(0.5f);
        show("bottom", ad(3, "bottom"), 1);
        FrameLayout bottom = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).gravity);
        // The expected width is the screen width times the 0.5 scale, truncated to int. For
        // example, a 960-pixel-wide screen gives 480.
        int halfScreen = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.5f);
        assertEquals(halfScreen, activity.findViewById(R.id.banner_root).getLayoutParams().width);
    }

    @Test
    public void closeClickAndSdkErrorEachTakeTheAdOffTheScreen() {
        show("close", ad(6, "close"), 0);
        game.events.clear();
        // The close control on a type 6 ad reports only onClose and removes the ad.
        activity.findViewById(R.id.close_iv_640).performClick();
        idle();
        assertEquals(Arrays.asList("onClose"), game.events);
        assertEquals(0, adsOnScreen(activity.getWindow().getDecorView()));

        show("click", ad(7, "click"), 0);
        game.events.clear();
        activity.findViewById(R.id.click_bn).performClick();
        // A button click reports the library-wide clicked before the ad's own onClick, then
        // removes the ad.
        assertEquals(Arrays.asList("clicked", "onClick"), game.events);
        assertEquals(0, adsOnScreen(activity.getWindow().getDecorView()));

        PlacedNativeAd failing = show("error", ad(3, "error"), 0);
        game.events.clear();
        // Calling bindToView again with a null container makes the ad report an error. The library
        // answers with onClose and takes the ad off the screen.
        failing.bindToView(activity, null, new ArrayList<View>(), new ArrayList<View>());
        assertEquals(Arrays.asList("onClose"), game.events);
        assertEquals(0, adsOnScreen(activity.getWindow().getDecorView()));
    }

    @Test
    public void aSecondAdReplacesTheFirst() {
        show("first", ad(3, "first"), 0);
        show("second", ad(7, "second"), 0);
        // Each show removes the previous native ad, so one ad remains and title_tv resolves to the
        // newest one.
        assertEquals(1, adsOnScreen(activity.getWindow().getDecorView()));
        assertEquals("second", text(R.id.title_tv));
        show("third", ad(7, "third"), 0);
        assertEquals(1, adsOnScreen(activity.getWindow().getDecorView()));
        assertEquals("third", text(R.id.title_tv));
    }

    @Test
    public void anAdFillsItsOwnViewsWhileAVideoAdIsOnScreen() {
        PlacedNativeAd video = ad(13, "video");
        PlacedNativeAd.place("video", video);
        PlacedNativeAd.serve("video", new ArrayList<>());
        // A video ad drawn without a container stays on screen while n7 is shown.
        new NativeAdvanceVideo(activity, video, null, game);
        show("n7", ad(7, "seven"), 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The activity-wide lookup finds the video's title first, so the seven ad is read inside
        // its own view, the last one added to content.
        View seven = content.getChildAt(content.getChildCount() - 1);
        assertEquals("seven", ((TextView) seven.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("video", text(R.id.title_tv));
    }

    @Test
    public void complianceEntriesOpenTheirPagesAndAreHiddenWithoutThem() {
        show("plain", ad(7, "plain"), 0);
        // An ad without compliance URLs hides its privacy entry.
        assertEquals(View.GONE, activity.findViewById(R.id.compliance_privacy_tv).getVisibility());

        show("compliant", ad(7, "compliant").compliance("http://localhost/privacy", "http://localhost/permission"), 0);
        View permission = activity.findViewById(R.id.compliance_permission_tv);
        assertEquals(View.VISIBLE, permission.getVisibility());
        // The click opens a dialog titled with the entry's text, which then loads the permission
        // URL.
        permission.performClick();
        ComplianceWebViewDialog dialog = (ComplianceWebViewDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("权限列表", ((TextView) dialog.findViewById(R.id.compliance_web_title_tv)).getText());
        WebView web = dialog.findViewById(R.id.compliance_web_content);
        assertEquals("http://localhost/permission", shadowOf(web).getLastLoadedUrl());
    }

    private final List<String> closes = new ArrayList<>();
    private ComplianceWebViewDialog dialog;
    private WebView web;

    private WebViewClient openDialog() {
        // The close callback appends to closes, so tests can count how often the dialog reports
        // closing. Before any page event, the progress bar shows and the web view stays invisible.
        dialog = new ComplianceWebViewDialog(activity, "http://localhost/privacy", "隐私政策", () -> closes.add("onClose"));
        dialog.show();
        web = dialog.findViewById(R.id.compliance_web_content);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.compliance_progress_bar).getVisibility());
        assertEquals(View.INVISIBLE, web.getVisibility());
        return shadowOf(web).getWebViewClient();
    }

    private int visibility(int id) {
        return dialog.findViewById(id).getVisibility();
    }

    @Test
    public void complianceDialogShowsThePageWhenLoadedAndItsBackButtonCloses() {
        // A finished page replaces the progress bar with the page content.
        openDialog().onPageFinished(web, "http://localhost/privacy");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, visibility(R.id.compliance_progress_bar));

        // The back button dismisses the dialog and reports onClose once. After closes is cleared,
        // a cancel on the reshown dialog reports onClose again.
        dialog.findViewById(R.id.compliance_web_back_bn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("onClose"), closes);

        closes.clear();
        dialog.show();
        dialog.cancel();
        assertEquals(Collections.singletonList("onClose"), closes);
    }

    @Test
    public void complianceDialogOffersARetryAfterAnError() {
        WebViewClient client = openDialog();
        // An error followed by onPageFinished still leaves the retry control showing and the page
        // hidden, so the error wins over the finish.
        client.onReceivedError(web, -2, "no network", "http://localhost/privacy");
        client.onPageFinished(web, "http://localhost/privacy");
        assertEquals(View.VISIBLE, visibility(R.id.compliance_web_retry));
        assertEquals(View.GONE, web.getVisibility());

        // Loading a blank page first means the last-loaded URL proves that retry reloads the
        // dialog's own URL and brings back the progress bar.
        web.loadUrl("about:blank");
        dialog.findViewById(R.id.compliance_web_retry).performClick();
        assertEquals("http://localhost/privacy", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, visibility(R.id.compliance_progress_bar));
        client.onPageFinished(web, "http://localhost/privacy");
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void complianceDialogAsksAfterAnSslErrorAndConfirmProceedsWhileCancelRefuses() {
        final List<String> answers = new ArrayList<>();
        // Records each answer the dialog gives to the SSL error, in order.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        WebViewClient client = openDialog();
        // An SSL error shows the tip. Confirming proceeds, reloads the dialog's URL and hides the
        // tip again.
        client.onReceivedSslError(web, handler, null);
        assertEquals(View.VISIBLE, visibility(R.id.ssl_tip_rl));
        web.loadUrl("about:blank");
        dialog.findViewById(R.id.ssl_confirm_tv).performClick();
        assertEquals("http://localhost/privacy", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, visibility(R.id.ssl_tip_rl));

        // A second SSL error answered with cancel refuses the page, closes the dialog and reports
        // onClose once.
        client.onReceivedSslError(web, handler, null);
        dialog.findViewById(R.id.ssl_cancel_tv).performClick();
        assertEquals(Arrays.asList("proceed", "cancel"), answers);
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("onClose"), closes);
    }
}
