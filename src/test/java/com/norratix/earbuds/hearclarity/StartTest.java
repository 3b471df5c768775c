/*
 * Tests the start screen, BeginHaActivity: its labels, the policy consent dialog and the web page
 * its link opens, the dial action, leaving with back, and the path to DeviceTypeActivity through
 * the scan permission request. Fragments are found with fragment(), which calls Earbuds.idle
 * first. Spans are clicked with clickSpan(). request() walks the explanation and hint dialogs up
 * to the system request, and Earbuds.answerPermissions then answers that request. The event bus is
 * replaced after each test.
 */
package com.norratix.earbuds.hearclarity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norratix.earbuds.hearclarity.fragments.PermissionHintDialogFragment;
import com.norratix.earbuds.hearclarity.fragments.PolicyDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start screen, the policy consent, the web page, the contact, the exit and the scan
 * permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The three permissions the start button needs. The grant test passes all of them, and the
     * request must list exactly three.
     */
    private static final String[] SCAN = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};

    @After
    public void tearDown() throws Exception {
        Earbuds.newEventBus();
    }

    /**
     * Builds the start screen with no intent. Each call creates a new instance.
     */
    private BeginHaActivity start() {
        return Robolectric.buildActivity(BeginHaActivity.class).setup().get();
    }

    /**
     * Runs Earbuds.idle before searching, so dialogs shown by the last click are found. Returns
     * the first fragment of the type, or null.
     */
    private static <T extends Fragment> T fragment(BeginHaActivity activity, Class<T> type) {
        Earbuds.idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static void clickSpan(TextView view) {
        Spanned text = (Spanned) view.getText();
        // Clicks the first ClickableSpan. It throws if the text is not Spanned or has no span.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }

    @Test
    public void startShowsVersionAndPrivacyLinkWithTheLicenceRefused() {
        BeginHaActivity activity = start();
        assertEquals("Version 1.0.21(100021)", ((TextView) activity.findViewById(R.id.versionInfo)).getText().toString());
        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.tv_privacy)).getText().toString());
        // The first HearingAid log reports the licence check failing with code -3, and the start
        // screen still opens.
        assertTrue(ShadowLog.getLogsForTag("HearingAid").get(0).msg.contains("app not authorized, err code: -3"));
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
    }

    /** Crash reporting logs its app id on its first start in a process, and a note on each later one. */
    private static boolean crashReportingStarted() {
        // Matches either message, because an earlier test in the same process may already have
        // started crash reporting.
        return ShadowLog.getLogsForTag("CrashReport").stream()
                .anyMatch(l -> l.msg.contains("Set APP ID:YOUR_BUGLY_APP_ID") || l.msg.contains("initial Multi-times"));
    }

    @Test
    public void agreeingToThePolicyIsStoredAndDisagreeingCloses() {
        BeginHaActivity first = start();
        PolicyDialogFragment policy = fragment(first, PolicyDialogFragment.class);
        // The policy dialog cannot be dismissed by back or by touching outside it.
        assertFalse(policy.isCancelable());
        // Crash reporting starts only once the user agrees, not before.
        assertFalse(crashReportingStarted());
        policy.getDialog().findViewById(R.id.bt_agree).performClick();
        assertTrue(SpUtil.getInstance().getBoolean("is_agree_policy", false));
        assertTrue(crashReportingStarted());
        // With agreement stored, a new start shows no policy dialog.
        assertNull(fragment(start(), PolicyDialogFragment.class));

        // Resets the stored agreement so the next start asks again.
        SpUtil.getInstance().putBoolean("is_agree_policy", false);
        BeginHaActivity second = start();
        fragment(second, PolicyDialogFragment.class).getDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void policyPhraseOpensTheWebPageWhichLoadsAndCloses() {
        BeginHaActivity activity = start();
        clickSpan(fragment(activity, PolicyDialogFragment.class).getDialog().findViewById(R.id.tv_policy_tip));
        // The span starts the page through the application context, so the intent is read from the
        // application and not the activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("Privacy Policy", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        ShadowWebView webView = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view));
        // The page loads exactly the url passed in the intent extra.
        assertEquals(intent.getStringExtra("url"), webView.getLastLoadedUrl());
        web.findViewById(R.id.iv_arrow).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void contactOpensTheDialerAndWithoutOneNothingHappens() {
        BeginHaActivity activity = start();
        activity.findViewById(R.id.tv_contact).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100000", dial.getDataString());

        // With checkActivities(true), startActivity throws when nothing resolves the intent. The
        // screen must start nothing and keep running.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.tv_contact).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        BeginHaActivity activity = start();
        // The first back only shows the toast. A second back within two seconds finishes the
        // screen.
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startWithPermissionsGrantedOpensTheDeviceType() {
        // Granting all three permissions beforehand skips the explanation and opens the device
        // type screen at once.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(SCAN);
        BeginHaActivity activity = start();
        activity.findViewById(R.id.start_button).performClick();
        assertEquals(DeviceTypeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Start without the permissions: the explanation, then the hint and the system request. */
    private ShadowActivity.PermissionsRequest request(BeginHaActivity activity) {
        activity.findViewById(R.id.start_button).performClick();
        com.norratix.earbuds.hearclarity.fragments.MsgDialogFragment explanation =
                fragment(activity, com.norratix.earbuds.hearclarity.fragments.MsgDialogFragment.class);
        assertEquals(activity.getString(R.string.scanning_permission_prompt),
                ((TextView) explanation.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        explanation.getDialog().findViewById(R.id.tv_ok).performClick();
        // The hint dialog stays shown while the system request is pending.
        assertTrue(fragment(activity, PermissionHintDialogFragment.class).isAdded());
        return shadowOf(activity).getLastRequestedPermission();
    }

    @Test
    public void allPermissionsGrantedOpensTheDeviceType() {
        BeginHaActivity activity = start();
        assertEquals(3, request(activity).requestedPermissions.length);
        // 0 is PERMISSION_GRANTED for each of the three. After the answer, the hint is removed and
        // the device type screen opens.
        Earbuds.answerPermissions(activity, 0, 0, 0);
        assertNull(fragment(activity, PermissionHintDialogFragment.class));
        assertEquals(DeviceTypeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void partialGrantStaysAndPermanentDenialOpensTheAppSettings() {
        BeginHaActivity activity = start();
        // Only BLUETOOTH_SCAN is marked as needing a rationale. Denying it alone leaves the screen
        // as it is, while denying all three, including two without a rationale, opens the app
        // settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN, true);
        request(activity);
        Earbuds.answerPermissions(activity, 0, 0, -1);
        assertNull(shadowOf(activity).getNextStartedActivity());

        request(activity);
        Earbuds.answerPermissions(activity, -1, -1, -1);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void aRecreatedExplanationClosesAndStartAsksAgain() {
        ActivityController<BeginHaActivity> controller = Robolectric.buildActivity(BeginHaActivity.class).setup();
        controller.get().findViewById(R.id.start_button).performClick();
        assertTrue(fragment(controller.get(), com.norratix.earbuds.hearclarity.fragments.MsgDialogFragment.class).isAdded());
        // Recreating the screen, as a rotation would, does not restore the explanation, and start
        // asks again for all three permissions.
        BeginHaActivity rotated = controller.recreate().get();
        assertNull(fragment(rotated, com.norratix.earbuds.hearclarity.fragments.MsgDialogFragment.class));
        assertEquals(3, request(rotated).requestedPermissions.length);
    }

    @Test
    public void cancellingTheExplanationDoesNothing() {
        BeginHaActivity activity = start();
        activity.findViewById(R.id.start_button).performClick();
        DialogFragment explanation = fragment(activity, com.norratix.earbuds.hearclarity.fragments.MsgDialogFragment.class);
        // Cancelling the explanation requests nothing and starts nothing.
        explanation.getDialog().findViewById(R.id.tv_cancel).performClick();
        Earbuds.idle();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
