/*
 * Holds one camera's settings as plain public strings. The JSON constructor fills only the twelve
 * fields from name to serverUrl; resolution through flash are never read from JSON, so they stay
 * null there and only the copy constructor carries them across. The copy assigns field by field
 * and shares the same String objects, while listeners starts as a fresh list.
 */
package model;

import app.listeners.CameraListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One camera as stored in data.json; a key missing from the JSON leaves its field null.
 */
public class CameraConfig {
    public String name;
    public String url;
    public String producer;
    public String model;
    public String userName;
    public String password;
    public String addressIp;
    public String port;
    public String channel;
    public String stream;
    /**
     * File name of the preview image in the cache dir.
     */
    public String previewImg;
    public String serverUrl;

    public String resolution;
    public String quality;
    public String codec;
    public String transport;
    public String orientation;
    public String audio;
    public String flash;

    /**
     * Rows showing this camera; a copy starts with none.
     */
    public ArrayList<CameraListener> listeners = new ArrayList<>();

    /**
     * json must not be null. An empty JSONObject gives a camera with every field null, which
     * AddCameraActivity uses as its blank form.
     */
    public CameraConfig(JSONObject json) {
        name = json.optString("name", null);
        url = json.optString("url", null);
        producer = json.optString("producer", null);
        model = json.optString("model", null);
        userName = json.optString("userName", null);
        password = json.optString("password", null);
        addressIp = json.optString("addressIp", null);
        port = json.optString("port", null);
        channel = json.optString("channel", null);
        stream = json.optString("stream", null);
        previewImg = json.optString("previewImg", null);
        serverUrl = json.optString("serverUrl", null);
    }

    /**
     * other must not be null. AddCameraActivity starts its form from such a copy, so editing the
     * copy's fields leaves the stored camera unchanged.
     */
    public CameraConfig(CameraConfig other) {
        name = other.name;
        url = other.url;
        producer = other.producer;
        model = other.model;
        userName = other.userName;
        password = other.password;
        addressIp = other.addressIp;
        port = other.port;
        channel = other.channel;
        stream = other.stream;
        previewImg = other.previewImg;
        serverUrl = other.serverUrl;
        resolution = other.resolution;
        quality = other.quality;
        codec = other.codec;
        transport = other.transport;
        orientation = other.orientation;
        audio = other.audio;
        flash = other.flash;
    }
}
