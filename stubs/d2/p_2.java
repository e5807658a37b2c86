// Stand-in for the R8-renamed ZXing com.google.zxing.Result d2.p_2 (as bundled by the code
// scanner library, not served here): a decode result whose a is the decoded text.
package d2;

public class p_2 {
    public final String a;

    public p_2(String text) {
        this.a = text;
    }
}
