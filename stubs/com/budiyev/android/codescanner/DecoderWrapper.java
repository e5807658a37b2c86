// Stand-in for com.budiyev.android.codescanner.DecoderWrapper (code scanner library, not served
// here): holds the running decoder, whose callback is told each result.
package com.budiyev.android.codescanner;

public class DecoderWrapper {
    public final Decoder decoder = new Decoder();

    public DecoderWrapper(DecodeCallback callback) {
        decoder.callback = callback;
    }

    public static class Decoder {
        public DecodeCallback callback;
    }
}
