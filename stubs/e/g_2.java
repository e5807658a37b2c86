// Stand-in for the R8-renamed androidx.appcompat.app.AppCompatDelegate e.g_2 (AndroidX AppCompat,
// not served here): w(int) sets the default night mode (-1 system, 1 day, 2 night) that activities
// created afterwards take.
package e;

public class g_2 {
    public static int nightMode = -1;

    public static void w(int mode) {
        nightMode = mode;
    }
}
