/*
 * The callback carries no arguments, so an implementer has to fetch the new camera list itself.
 */
package listeners;

/**
 * Told when DataManager's camera list changes.
 */
public interface DataChangeListener {
    void onDataChanged();
}
