// Stand-in for the R8-renamed code scanner decoder a1.e_2 (code scanner library, not served here):
// b holds its state, whose f is the decode callback.
package a1;

public class e_2 {
    public final State b = new State();

    public e_2(c_2 callback) {
        b.f = callback;
    }

    public static class State {
        public c_2 f;
    }
}
