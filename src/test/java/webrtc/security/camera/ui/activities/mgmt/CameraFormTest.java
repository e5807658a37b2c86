package webrtc.security.camera.ui.activities.mgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import base.AddEditCameraActivityBase;
import base.CameraActivityBase;
import model.CameraConfig;
import webrtc.security.camera.AppTest;
import webrtc.security.camera.R;
import webrtc.security.camera.ui.activities.MainActivity;
import webrtc.security.camera.ui.activities.ScannerActivity;
import webrtc.security.camera.ui.activities.WinCamera.CameraActivity;
import webrtc.security.camera.ui.activities.WinPreview.PreviewActivity;
import webrtc.security.camera.ui.activities.settings.SettingsActivity;

public class CameraFormTest extends AppTest {

    <T extends AddEditCameraActivityBase> T form(Class<T> type, String cameraName) {
        Intent intent = new Intent(app, type).putExtra("camera_name", cameraName);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(AddEditCameraActivityBase form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    static void fill(AddEditCameraActivityBase form, String name, String url) {
        type(form, R.id.editName, name);
        type(form, R.id.editUrl, url);
    }

    @Test
    public void addATypedCameraWithEveryField() throws Exception {
        AddCameraActivity add = form(AddCameraActivity.class, null);
        fill(add, "Gate", "rtsp://10.0.0.5:554/s");
        type(add, R.id.editAddress, "10.0.0.5");
        type(add, R.id.editPort, "554");
        type(add, R.id.editUser, "u");
        type(add, R.id.editPassword, "p");
        type(add, R.id.editChannel, "1");
        type(add, R.id.editStream, "0");
        type(add, R.id.editServerUrl, "srv");
        add.findViewById(R.id.buttonSave).performClick();
        assertTrue(add.isFinishing());
        JSONObject stored = new JSONObject(dataJson()).getJSONArray("camerasData").getJSONObject(0);
        assertEquals("{\"name\":\"Gate\",\"url\":\"rtsp:\\/\\/10.0.0.5:554\\/s\",\"userName\":\"u\",\"password\":\"p\","
                + "\"addressIp\":\"10.0.0.5\",\"port\":\"554\",\"channel\":\"1\",\"stream\":\"0\",\"serverUrl\":\"srv\"}",
                stored.toString());
        assertEquals("Gate", data().getCameras().get(0).name);
    }

    @Test
    public void badInputsAreRefusedWithTheirMessages() throws Exception {
        addCamera("{name:'Gate', url:'rtsp://a/1'}");
        addCamera("{name:'Yard', url:'rtsp://b/1'}");
        AddCameraActivity add = form(AddCameraActivity.class, null);
        add.findViewById(R.id.buttonSave).performClick();
        assertEquals(add.getString(R.string.camera_name_is_empty), add.nameInput.getError().toString());
        // Compared as stored: trimmed, in any case
        fill(add, "gate ", "rtsp://c/1");
        add.findViewById(R.id.buttonSave).performClick();
        assertEquals(add.getString(R.string.camera_name_is_used), add.nameInput.getError().toString());
        fill(add, "Porch", "not a url");
        add.findViewById(R.id.buttonSave).performClick();
        assertEquals(add.getString(R.string.incorrect_camera_url),
                ((TextView) add.findViewById(R.id.editUrl)).getError().toString());
        add.findViewById(R.id.buttonPreview).performClick();
        assertEquals(add.getString(R.string.incorrect_camera_url), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        EditCameraActivity edit = form(EditCameraActivity.class, "Gate");
        type(edit, R.id.editName, "Yard ");
        edit.findViewById(R.id.buttonSave).performClick();
        assertEquals(edit.getString(R.string.camera_name_is_used), edit.nameInput.getError().toString());
        assertEquals(2, data().getCameras().size());
    }

    @Test
    public void pickingAProducerAndTemplateFillsTheUrl() throws Exception {
        AddCameraActivity add = form(AddCameraActivity.class, null);
        type(add, R.id.editAddress, "10.0.0.9");
        type(add, R.id.editPort, "8554");
        type(add, R.id.editUser, "admin");
        type(add, R.id.editPassword, "secret");
        type(add, R.id.editChannel, "3");
        type(add, R.id.editStream, "1");
        await(() -> add.producerSpinner.getAdapter() != null);
        // Each producer's first template comes in at the same spinner position
        String[] urls = {"rtsp://admin:secret@10.0.0.9:8554/stream1",
                "rtsp://admin:secret@10.0.0.9:8554/ch3/1", "http://admin:secret@10.0.0.9:8554/video.mjpg"};
        for (int producer = 1; producer <= 3; producer++) {
            add.producerSpinner.setSelection(producer);
            idle();
            assertEquals(urls[producer - 1], AddEditCameraActivityBase.text(add.urlInput));
        }
        add.producerSpinner.setSelection(1);
        idle();
        add.templateSpinner.setSelection(1);
        idle();
        assertEquals("rtsp://admin:secret@10.0.0.9:8554/stream2", AddEditCameraActivityBase.text(add.urlInput));
    }

    @Test
    public void addScreenBarOpensSettingsAndTheHomePopup() {
        AddCameraActivity add = form(AddCameraActivity.class, null);
        add.findViewById(R.id.settings).performClick();
        assertEquals(SettingsActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(CameraActivity.class.getName(), popupOpens(add, R.id.one));
        assertTrue(add.isFinishing());
    }

    @Test
    public void editSavesTheNewValuesAndRenamesTheShownRow() throws Exception {
        CameraConfig stored = addCamera("{name:'Gate', url:'rtsp://a/1'}");
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditCameraActivity edit = form(EditCameraActivity.class, "Gate");
        fill(edit, "Front", "rtsp://b/2");
        type(edit, R.id.editUser, "u");
        edit.findViewById(R.id.buttonSave).performClick();
        assertEquals("rtsp://b/2", stored.url);
        assertEquals("u", stored.userName);
        TextView row = ((ListView) list.findViewById(R.id.listCameras)).getChildAt(0).findViewById(R.id.name);
        assertEquals("Front", row.getText().toString());
        assertTrue(dataJson().contains("\"name\":\"Front\""));
    }

    @Test
    public void duplicateStartsFromTheCopyAndAddsASecondCamera() throws Exception {
        addCamera("{name:'Gate', url:'rtsp://a/1', port:'554'}");
        AddCameraActivity copy = form(AddCameraActivity.class, "Gate");
        assertEquals("554", AddEditCameraActivityBase.text(copy.findViewById(R.id.editPort)));
        type(copy, R.id.editName, "Gate 2");
        copy.findViewById(R.id.buttonSave).performClick();
        assertEquals(2, data().getCameras().size());
        assertEquals("rtsp://a/1", data().findCamera("Gate 2").url);
    }

    @Test
    public void previewOpensTheRtspViewer() throws Exception {
        AddCameraActivity add = form(AddCameraActivity.class, null);
        fill(add, "Typed", "rtsp://typed/1");
        add.findViewById(R.id.buttonPreview).performClick();
        assertEquals("rtsp://typed/1", nextActivity().getStringExtra(CameraActivityBase.EXTRA_URL));

        addCamera("{name:'Gate', url:'rtsp://a/1'}");
        EditCameraActivity edit = form(EditCameraActivity.class, "Gate");
        edit.findViewById(R.id.buttonPreview).performClick();
        Intent viewer = nextActivity();
        assertEquals(CameraActivityBase.class, Class.forName(viewer.getComponent().getClassName()).getSuperclass());
        assertEquals("rtsp://a/1", viewer.getStringExtra(CameraActivityBase.EXTRA_URL));
    }

    @Test
    public void aScannedCodeBecomesTheNewCamerasServerUrl() throws Exception {
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        scanner.codeScanner.decodeCallback.onDecoded(new Result("room-42", null, null, BarcodeFormat.QR_CODE));
        idle();
        AddCameraActivity add = Robolectric.buildActivity(AddCameraActivity.class, nextActivity()).setup().get();
        type(add, R.id.editName, "Phone");
        add.findViewById(R.id.buttonSave).performClick();
        assertEquals("room-42", data().findCamera("Phone").serverUrl);
        assertEquals("", AddEditCameraActivityBase.text(form(AddCameraActivity.class, null).serverUrlInput));
        Intent watch = CameraActivityBase.createWatchIntent(app, data().findCamera("Phone"));
        assertEquals(PreviewActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("room-42", watch.getStringExtra("cameraUrl"));
    }
}
