package webrtc.security.camera.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.camera.PreviewCache;
import webrtc.security.camera.AppTest;
import webrtc.security.camera.R;
import webrtc.security.camera.ui.activities.WinCamera.CameraActivity;
import webrtc.security.camera.ui.activities.WinPreview.PreviewActivity;
import webrtc.security.camera.ui.activities.camerapreviews.TextureViewPreviewCameraActivity;
import webrtc.security.camera.ui.activities.mgmt.AddCameraActivity;
import webrtc.security.camera.ui.activities.mgmt.EditCameraActivity;

public class MonitorTest extends AppTest {
    MainActivity list;

    View row(int position) {
        return ((ListView) list.findViewById(R.id.listCameras)).getChildAt(position);
    }

    void open() {
        list = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    boolean menu(int position, int item) {
        row(position).findViewById(R.id.itemMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        return shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void listShowsNamesAndTheEmptyMessageOnlyWhenEmpty() throws Exception {
        open();
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvEmptyCameraListMessage).getVisibility());
        addCamera("{name:'Gate'}");
        addCamera("{name:'Yard'}");
        open();
        assertEquals(View.INVISIBLE, list.findViewById(R.id.tvEmptyCameraListMessage).getVisibility());
        assertEquals("Yard", ((TextView) row(1).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void rowShowsTheCachedPreviewImage() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "gate.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        addCamera("{name:'Gate', previewImg:'gate.png'}");
        open();
        await(() -> PreviewCache.cache.containsKey("gate.png"));
        ImageView icon = row(0).findViewById(R.id.icon);
        assertSame(PreviewCache.cache.get("gate.png"), ((BitmapDrawable) icon.getDrawable()).getBitmap());
    }

    @Test
    public void tapAndWatchOpenTheViewerForTheCamera() throws Exception {
        addCamera("{name:'Phone', serverUrl:'room-7'}");
        addCamera("{name:'Gate', url:'rtsp://gate.local/live'}");
        open();
        row(0).performClick();
        Intent web = nextActivity();
        assertEquals(PreviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("room-7", web.getStringExtra("cameraUrl"));

        menu(1, R.id.watch);
        Intent rtsp = nextActivity();
        assertEquals(TextureViewPreviewCameraActivity.class.getName(), rtsp.getComponent().getClassName());
        DataSource source = DataSource.toDataSource("rtsp://gate.local/live");
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = Robolectric.buildActivity(TextureViewPreviewCameraActivity.class, rtsp)
                .setup().get().player;
        assertEquals(source, shadowOf(player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    }

    @Test
    public void longPressOpensTheRowMenuAndTheReleaseWatchesNothing() throws Exception {
        addCamera("{name:'Gate'}");
        open();
        long down = SystemClock.uptimeMillis();
        row(0).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(0).dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        assertTrue(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());
        assertNull(nextActivity());
    }

    @Test
    public void editAndDuplicatePassTheCameraName() throws Exception {
        addCamera("{name:'Gate'}");
        open();
        menu(0, R.id.edit);
        Intent edit = nextActivity();
        assertEquals(EditCameraActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Gate", edit.getStringExtra("camera_name"));
        menu(0, R.id.duplicate);
        Intent copy = nextActivity();
        assertEquals(AddCameraActivity.class.getName(), copy.getComponent().getClassName());
        assertEquals("Gate", copy.getStringExtra("camera_name"));
    }

    @Test
    public void removeAsksAndYesRemovesWhileCancelKeeps() throws Exception {
        addCamera("{name:'Gate'}");
        open();
        menu(0, R.id.remove);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, data().getCameras().size());
        menu(0, R.id.remove);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getString(R.string.dialog_remove_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(data().getCameras().isEmpty());
        assertTrue(!dataJson().contains("Gate"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvEmptyCameraListMessage).getVisibility());
    }

    @Test
    public void addButtonEmptyMessagePopupAndLinkOpenWhatTheyName() {
        open();
        list.findViewById(R.id.addCameraFAButton).performClick();
        assertEquals(AddCameraActivity.class.getName(), nextActivity().getComponent().getClassName());
        list.findViewById(R.id.tvEmptyCameraListMessage).performClick();
        assertEquals(AddCameraActivity.class.getName(), nextActivity().getComponent().getClassName());
        list.findViewById(R.id.bottom).performClick();
        assertEquals(Intent.ACTION_VIEW, nextActivity().getAction());
        assertEquals(CameraActivity.class.getName(), popupOpens(list, R.id.one));
        assertTrue(list.isFinishing());
    }
}
