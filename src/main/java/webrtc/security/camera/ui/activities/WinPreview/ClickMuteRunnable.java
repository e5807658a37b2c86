package webrtc.security.camera.ui.activities.WinPreview;

/**
 * Posted after the page loads to press the preview's mute button once.
 */
public final class ClickMuteRunnable implements Runnable {
    public final PreviewActivity callback;

    public ClickMuteRunnable(PreviewActivity callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.muteButton.performClick();
    }


};
