/*
 * Loads a bundled drawable through DrawableLoader on Robolectric and checks the bitmap's width
 * against the image's own size.
 */
package app.drawable;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webrtc.security.camera.R;

@RunWith(RobolectricTestRunner.class)
public class DrawableLoaderTest {

    @Test
    public void loadsTheAppsDrawable() {
        Context ctx = RuntimeEnvironment.getApplication();
        // ipcamera.png is 24 x 24 px, in drawable/ (mdpi, Robolectric's default density).
        BitmapDrawable d = (BitmapDrawable) DrawableLoader.loadDrawable(ctx, R.drawable.ipcamera);
        // Any width other than 24 would mean the bitmap was scaled on loading.
        assertEquals(24, d.getBitmap().getWidth());
    }
}
