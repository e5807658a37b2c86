package webrtc.security.camera.Recorder;

/**
 * Has no members of its own; all behaviour is inherited from e.e_2.
 */
public class MainActivity extends e.e_2 {
}
