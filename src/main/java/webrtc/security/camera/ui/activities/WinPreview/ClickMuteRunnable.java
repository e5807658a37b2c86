/*
 * Taps the preview screen's mute button when run, so that tap can be posted to a Handler to happen
 * later.
 */
package webrtc.security.camera.ui.activities.WinPreview;

public final class ClickMuteRunnable implements Runnable {
    public final PreviewActivity activity;

    public ClickMuteRunnable(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.muteButton.performClick();
    }


};
