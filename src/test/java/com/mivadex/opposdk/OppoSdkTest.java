/*
 * Robolectric tests for OppoSdk's init, login, exit and game-center calls. The appKey in the
 * manifest meta-data is checked against the init argument, and results from login and exit
 * callbacks are collected in order. A repeated init is ignored, while calls made before init or in
 * BaiBao mode never reach the SDK or a callback.
 */
package com.mivadex.opposdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.mivadex.oppoad.Recorder;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OppoSdkTest {
    /**
     * The warning toast text that init shows when the keys do not match.
     */
    private static final String WARNING = "初始化用的appKey和build.gradle配置的appKey不一样";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    private final LoginCallback login = new LoginCallback() {
        @Override
        public void loginSuccess(String data) {
            results.add("success:" + data);
        }

        @Override
        public void loginFailed(String message) {
            results.add("failed:" + message);
        }
    };
    private final ExitGameCallback exit = () -> results.add("exit");
    private Activity activity;
    private OppoSdk sdk;

    @Before
    public void setUp() throws Exception {
        // Both singletons are cleared so that each test starts uninitialised.
        Recorder.reset(OppoSdk.class, "oppoSdk");
        Recorder.reset(GameCenterSDK.class, "instance");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = OppoSdk.getInstance();
    }

    private void manifestAppKey(String key) {
        Bundle metaData = new Bundle();
        metaData.putString("app_key", key);
        // Writes app_key into the application's meta-data, which init compares with its own appKey
        // argument.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initWarnsWhenManifestAppKeyIsAbsentOrDiffers() throws Exception {
        // Init shows the warning when no meta-data is set.
        sdk.initOnApplication("secret", "key", app);
        assertEquals(WARNING, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // The singleton is reset so the second init is not ignored as a repeat, then init warns
        // again for a different key.
        Recorder.reset(OppoSdk.class, "oppoSdk");
        manifestAppKey("other");
        OppoSdk.getInstance().initOnApplication("secret", "key", app);
        assertEquals(WARNING, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void initWithMatchingAppKeyDoesNotWarnAndASecondInitIsIgnored() {
        manifestAppKey("key");
        sdk.initOnApplication("secret", "key", app);
        GameCenterSDK first = GameCenterSDK.getInstance();
        // A second init, even with a wrong key, neither warns nor replaces the SDK instance.
        sdk.initOnApplication("secret", "wrong", app);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(first, GameCenterSDK.getInstance());
    }

    @Test
    public void loginBeforeInitFails() {
        sdk.login(activity, login);
        // Login before init fails at once with "not init".
        assertEquals(Arrays.asList("failed:msg: not init"), results);
    }

    @Test
    public void loginAfterInitSucceedsForTheApp() {
        sdk.initOnApplication("secret", "key", app);
        sdk.login(activity, login);
        idle();
        // Success data is a JSON object naming the package.
        assertEquals(Arrays.asList("success:{\"pkg\":\"" + app.getPackageName() + "\"}"), results);
    }

    @Test
    public void failedLoginReportsMessageAndCode() {
        // An empty secret still lets init run, but login then fails with the message and code
        // joined.
        sdk.initOnApplication("", "key", app);
        sdk.login(activity, login);
        idle();
        assertEquals(Arrays.asList("failed:msg:app secret is empty>>>>>code:"
                + GameCenterSDK.CODE_NO_SECRET), results);
    }

    @Test
    public void exitGameReachesTheCallbackOnlyWhenConfirmed() {
        // Before init, exitGame shows no dialog.
        sdk.exitGame(activity, exit);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        sdk.initOnApplication("secret", "key", app);
        sdk.exitGame(activity, exit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button dismisses the dialog without calling back.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(results.isEmpty());

        sdk.exitGame(activity, exit);
        // Only the positive button reaches the exit callback.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("exit"), results);
    }

    @Test
    public void gameCenterPagesOpenOnlyAfterInit() {
        // Before init, neither page opens.
        sdk.moreGame(activity);
        sdk.chaoXiuXian();
        assertNull(shadowOf(app).getNextStartedActivity());

        sdk.initOnApplication("secret", "key", app);
        sdk.moreGame(activity);
        // After init, moreGame starts from the activity with page home, and chaoXiuXian starts
        // from the application with page leisure.
        assertEquals("home", page(shadowOf(activity).getNextStartedActivity()));
        sdk.chaoXiuXian();
        assertEquals("leisure", page(shadowOf(app).getNextStartedActivity()));
    }

    private static String page(Intent intent) {
        // Every game-center intent uses one action and names its page in an extra.
        assertEquals(GameCenterSDK.ACTION_PAGE, intent.getAction());
        return intent.getStringExtra(GameCenterSDK.EXTRA_PAGE);
    }

    @Test
    public void baiBaoModeTouchesNeitherTheSdkNorACallback() {
        // In BaiBao mode even init skips the SDK, so its instance stays null.
        sdk.setBaiBao(true);
        sdk.initOnApplication("secret", "key", app);
        sdk.login(activity, login);
        sdk.exitGame(activity, exit);
        sdk.moreGame(activity);
        sdk.chaoXiuXian();
        idle();
        assertNull(GameCenterSDK.getInstance());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(results.isEmpty());
    }
}
