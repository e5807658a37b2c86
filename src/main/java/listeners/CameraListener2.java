package listeners;

/**
 * Told when DataManager's camera list changes.
 */
public interface CameraListener2 {
    void onDataChanged();
}
