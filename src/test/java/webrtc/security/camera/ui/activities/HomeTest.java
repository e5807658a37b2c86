package webrtc.security.camera.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Scanner;

import webrtc.security.camera.App;
import webrtc.security.camera.AppTest;
import webrtc.security.camera.R;
import webrtc.security.camera.ServiceKeepLive;
import webrtc.security.camera.ui.activities.WinCamera.CameraActivity;
import webrtc.security.camera.ui.activities.WinPreview.PreviewActivity;
import webrtc.security.camera.ui.activities.settings.SettingsActivity;
import webrtc.security.camera.ui.activities.settings.info.AppInfoActivity;
import webrtc.security.camera.ui.activities.settings.info.LicenseActivity;

public class HomeTest extends AppTest {

    String opens(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return nextActivity().getComponent().getClassName();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static class Request extends PermissionRequest {
        final String origin;
        String[] granted;
        boolean denied;

        Request(String origin) {
            this.origin = origin;
        }

        public Uri getOrigin() {
            return Uri.parse(origin);
        }

        public String[] getResources() {
            return new String[] {RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE, RESOURCE_MIDI_SYSEX};
        }

        public void grant(String[] resources) {
            granted = resources;
        }

        public void deny() {
            denied = true;
        }
    }

    @Test
    public void homeShowsItsLabelsAndEveryTileAndItemOpensItsScreen() {
        Activity home = Robolectric.buildActivity(webrtc.security.camera.ui.activities.WinMain.MainActivity.class)
                .setup().get();
        assertEquals("Usage mode", text(home, R.id.usage_label));
        assertEquals("Monitor", text(home, R.id.text2));
        assertEquals(android.Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(CameraActivity.class.getName(), opens(home, R.id.camera));
        assertEquals(MainActivity.class.getName(), opens(home, R.id.monitor));
        assertEquals(SettingsActivity.class.getName(), opens(home, R.id.settings));
        assertEquals(CameraActivity.class.getName(), popupOpens(home, R.id.one));
        assertEquals(MainActivity.class.getName(), popupOpens(home, R.id.two));
        home.findViewById(R.id.bottom).performClick();
        assertEquals(Intent.ACTION_VIEW, nextActivity().getAction());
    }

    @Test
    public void cameraModeStreamsInTheForegroundAndReloads() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("time", 5).commit();
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        ShadowWebView web = shadowOf((WebView) controller.get().webView);
        assertEquals(CameraActivity.CAMERA_URL, web.getLastLoadedUrl());

        Intent started = shadowOf(app).getNextStartedService();
        ShadowService service = shadowOf(Robolectric.buildService(ServiceKeepLive.class, started)
                .create().startCommand(0, 1).get());
        Notification notification = service.getLastForegroundNotification();
        assertEquals("Stream started", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.ipcamera, notification.getSmallIcon().getResId());
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannels().get(0);
        assertEquals(channel.getId(), notification.getChannelId());

        Request other = new Request("https://other.example/");
        web.getWebChromeClient().onPermissionRequest(other);
        assertTrue(other.denied);
        Request own = new Request("https://stream-viewer.example/");
        web.getWebChromeClient().onPermissionRequest(own);
        assertEquals(2, own.granted.length);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertEquals(0, web.getReloadInvocations());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(1, web.getReloadInvocations());

        controller.destroy();
        assertEquals(ServiceKeepLive.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void viewerLoadsTheCameraGrantsItsOriginAndMutes() {
        Intent intent = new Intent(app, PreviewActivity.class).putExtra("cameraUrl", "room-7");
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class, intent).setup();
        PreviewActivity viewer = controller.recreate().get();
        ShadowWebView web = shadowOf((WebView) viewer.webView);
        assertEquals("https://stream-viewer.example/room-7", web.getLastLoadedUrl());
        assertTrue((viewer.getWindow().getAttributes().flags
                & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        Request other = new Request("http://stream-viewer.example/");
        web.getWebChromeClient().onPermissionRequest(other);
        assertTrue(other.denied);
        Request own = new Request("https://stream-viewer.example/");
        web.getWebChromeClient().onPermissionRequest(own);
        assertEquals(PermissionRequest.RESOURCE_VIDEO_CAPTURE, own.granted[0]);

        viewer.muteButton.performClick();
        assertTrue(web.getLastEvaluatedJavascript().contains("button-primary control on"));
    }

    @Test
    public void settingsSwitchLanguageStepTimeAndShowTheLicence() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.changeLanguage).performClick();
        assertEquals("Язык", text(settings, R.id.language));
        assertEquals("Назад", text(settings, R.id.save));
        Activity home = Robolectric.buildActivity(webrtc.security.camera.ui.activities.WinMain.MainActivity.class)
                .setup().get();
        assertEquals("Монитор", text(home, R.id.text2));
        settings.findViewById(R.id.changeLanguage).performClick();
        assertEquals("Language", text(settings, R.id.language));

        assertEquals("999", text(settings, R.id.reboot2));
        settings.prefsEditor.putInt("time", 1500).commit();
        settings.findViewById(R.id.imageView5).performClick();
        settings.findViewById(R.id.imageView4).performClick();
        assertEquals("1499", text(settings, R.id.reboot2));
        assertEquals(1499, PreferenceManager.getDefaultSharedPreferences(app).getInt("time", 0));
        settings.prefsEditor.putInt("time", 1).commit();
        settings.findViewById(R.id.imageView4).performClick();
        assertEquals(1, settings.prefs.getInt("time", 0));

        assertEquals(AppInfoActivity.class.getName(), opens(settings, R.id.about));
        Activity info = Robolectric.buildActivity(AppInfoActivity.class).setup().get();
        Intent licence = new Intent(info.getIntent());
        licence.setClassName(app, opens(info, R.id.tv_showLicense));
        LicenseActivity shown = Robolectric.buildActivity(LicenseActivity.class, licence).setup().get();
        String url = shadowOf(shown.webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/license.txt", url);
        assertTrue(new Scanner(app.getAssets().open("license.txt")).nextLine().length() > 0);
        settings.findViewById(R.id.save).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void themeOneGivesNightModeAtTheNextStart() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("theme", "1").commit();
        ((App) app).onCreate();
        Activity home = Robolectric.buildActivity(webrtc.security.camera.ui.activities.WinMain.MainActivity.class)
                .setup().get();
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                home.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
