/*
 * Wraps a single public ArrayList sized up front; callers read and change the list directly.
 */
package common;

import model.CameraConfig;

import java.util.ArrayList;

/**
 * The live list of cameras DataManager holds.
 */
public class CameraList {
    public ArrayList<CameraConfig> cameras;

    public CameraList(int initialCapacity) {
        cameras = new ArrayList<>(initialCapacity);
    }
}
