/*
 * Contract for one encodation step that reads and updates the shared EncoderContext.
 */
package datamatrix;

public interface EncodingStep {

    void encode(EncoderContext ctx);
}
