/*
 * Tests the Android_Native plug-in the way Unity drives it. Each test builds a plain Activity,
 * makes it the host's current activity, calls the plug-in's static entry points, and idles the
 * main looper between calls as frames would. It then reads what the plug-in sent to Unity from log
 * lines tagged "Unity", where the UnityPlayer stub writes each UnitySendMessage. Permission
 * prompts are answered by feeding a result back to the request intent Robolectric recorded, and
 * dialogs are read through ShadowAlertDialog.
 */
package com.jalrorio.android_native;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.jalrorio.example.UnityExample;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Android_NativeTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    @Rule
    public TemporaryFolder temporary = new TemporaryFolder();
    private Activity activity;

    @Before
    public void startUnityActivity() {
        // setup() takes the activity through create, start and resume, so fragments can be
        // attached to it by the plug-in.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before any plug-in call, so any code that reads the host's current activity finds
        // this one.
        UnityPlayer.currentActivity = activity;
    }

    /**
     * Returns the Unity messages logged so far and clears the log. Each call therefore sees only
     * what was sent since the previous call, and without the clear later assertions would also
     * match older lines.
     */
    private static List<String> unityMessages() {
        List<String> messages = ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
        ShadowLog.clear();
        return messages;
    }

    private static void nextFrame() {
        // Runs every task queued on the main looper, such as fragment transactions, so their
        // effects are visible before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void grantPhoneState() {
        // Granted on the shadow application, so Context.checkPermission, which the ActivityCompat
        // stub calls, reports it as granted from now on.
        shadowOf(activity.getApplication()).grantPermissions(PHONE);
    }

    /**
     * Init, one frame, then the InitPermissionGranted message is thrown away so tests assert only
     * on what comes after.
     */
    private void init(boolean isKorean) {
        Android_Native.Init(activity, isKorean);
        nextFrame();
        unityMessages();
    }

    /** RequestPermission, then the system's answer to the prompt it opened. */
    private void requestAndAnswer(int grantResult) {
        // The prompt must be the platform's permission request naming READ_PHONE_STATE alone.
        Android_Native.RequestPermission();
        nextFrame();
        IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.intent.getAction());
        assertEquals(List.of(PHONE), List.of(prompt.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        // The grant is applied before the answer arrives, as on a device, so a permission check
        // made while handling the answer already sees it.
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            grantPhoneState();
        }
        // Shaped like the system's reply: parallel arrays of names and results, one entry each
        // here.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {PHONE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {grantResult});
        // Hands the answer back to whatever started the prompt intent, then a frame lets any
        // posted follow-up run.
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, answer);
        nextFrame();
    }

    private AlertDialog shownDialog() {
        // Null when no dialog has been shown, which the tests use to mean "no dialog".
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void initAttachesTheFragmentAndReportsThePermission() {
        Android_Native.Init(activity, false);
        nextFrame();
        // Without the permission, Init reports NOTGRANT and leaves the plug-in's fragment
        // registered under TAG.
        assertEquals(List.of("NativeHelper.InitPermissionGranted: NOTGRANT"), unityMessages());
        assertNotNull(activity.getFragmentManager().findFragmentByTag(Android_Native.TAG));

        grantPhoneState();
        // A second Init after granting reports GRANT, so Init checks the permission on each call.
        Android_Native.Init(activity, false);
        nextFrame();
        assertEquals(List.of("NativeHelper.InitPermissionGranted: GRANT"), unityMessages());
    }

    @Test
    public void requestPermissionGrantsAtOnceWhenAlreadyGranted() {
        grantPhoneState();
        init(false);
        Android_Native.RequestPermission();
        // No frame is run before this assertion, so the GRANT for an already held permission is
        // sent within the RequestPermission call itself.
        assertEquals(List.of("NativeHelper.SetPermissionGranted: GRANT"), unityMessages());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void promptGrantedSendsGrant() {
        init(false);
        requestAndAnswer(PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of("NativeHelper.SetPermissionGranted: GRANT"), unityMessages());
        assertNull(shownDialog());
    }

    @Test
    public void promptDeniedForeverShowsTheDialogInInitsLanguage() {
        init(false);
        // The shadow rationale flag is false unless set, so this denial counts as permanent and
        // leads to the dialog.
        requestAndAnswer(PackageManager.PERMISSION_DENIED);
        ShadowAlertDialog english = shadowOf(shownDialog());
        assertEquals("Heroes of BattleShip", english.getTitle());
        assertEquals("Yes", shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("No", shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // A permanent denial sends nothing to Unity by itself; only the dialog's answer can lead
        // to a message.
        assertEquals(List.of(), unityMessages());

        shownDialog().dismiss();
        // After a Korean Init, the same path shows Korean strings, so the dialog follows the
        // language of the most recent Init.
        init(true);
        requestAndAnswer(PackageManager.PERMISSION_DENIED);
        assertEquals("명량", shadowOf(shownDialog()).getTitle());
        assertEquals("예", shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("아니오", shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText());
    }

    @Test
    public void promptDeniedWithARationaleToShowOpensNoDialog() {
        init(false);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        // With the rationale flag set, the denial is not treated as permanent: no dialog and no
        // message.
        requestAndAnswer(PackageManager.PERMISSION_DENIED);
        assertNull(shownDialog());
        assertEquals(List.of(), unityMessages());
    }

    @Test
    public void promptCancelledByTheSystemSendsNothingAndOpensNoDialog() {
        init(false);
        Android_Native.RequestPermission();
        nextFrame();
        // a cancelled request comes back with no data, so its result arrays are empty
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        nextFrame();
        assertNull(shownDialog());
        assertEquals(List.of(), unityMessages());
    }

    @Test
    public void positiveButtonRoundTripsThroughTheAppsSettingsPage() {
        init(false);
        requestAndAnswer(PackageManager.PERMISSION_DENIED);
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextFrame();

        IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The settings page is opened for this app's own package through a package: URI.
        assertEquals("package:" + activity.getPackageName(), settings.intent.getDataString());

        // Coming back still without the permission sends nothing.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(), unityMessages());

        grantPhoneState();
        // The result code is RESULT_CANCELED both times, so what decides the GRANT is the
        // permission state on return, not the result code.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("NativeHelper.SetPermissionGranted: GRANT"), unityMessages());
    }

    @Test
    public void clientTimeSendsTheCrcOfClassesDexOrMinusTenThousand() throws Exception {
        File apk = temporary.newFile("game.apk");
        // Arbitrary bytes stored as classes.dex; only their checksum matters.
        byte[] dex = "dex\n035 game code".getBytes(StandardCharsets.US_ASCII);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(dex);
        }
        // ZipEntry checksums are CRC32 of the uncompressed bytes, so this value is what the
        // plug-in is expected to report.
        CRC32 crc = new CRC32();
        crc.update(dex);

        // The wrapper makes getPackageCodePath name the temporary APK in place of the activity's
        // real one.
        Android_Native.Init(UnityExample.withPackageCodePath(activity, apk.getPath()), false);
        nextFrame();
        unityMessages();
        Android_Native plugin = (Android_Native) activity.getFragmentManager().findFragmentByTag(Android_Native.TAG);
        plugin.clientTime();
        assertEquals(List.of("NativeHelper.getClientTimeCallBack: " + crc.getValue()), unityMessages());

        // The fragment reference from the first Init is kept. Since it now reports -10000 for a
        // path that does not exist, the path it reads comes from the latest Init.
        Android_Native.Init(UnityExample.withPackageCodePath(activity, apk.getPath() + ".missing"), false);
        unityMessages();
        plugin.clientTime();
        assertEquals(List.of("NativeHelper.getClientTimeCallBack: -10000"), unityMessages());
    }

    @Test
    public void negativeButtonDoesNothing() {
        init(false);
        requestAndAnswer(PackageManager.PERMISSION_DENIED);
        shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        nextFrame();
        // The negative button starts nothing and sends nothing to Unity.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(List.of(), unityMessages());
    }
}
