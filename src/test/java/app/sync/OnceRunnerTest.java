/*
 * Checks that OnceRunner calls a callback at most once: not at setCallback before runOnce, once on
 * runOnce however often that is called, and at once for a different callback set afterwards.
 */
package app.sync;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OnceRunnerTest {

    @Test
    public void runsOnceThenCallsLateCallbacksAtOnce() {
        int[] calls = {0, 0};
        OnceRunner runner = new OnceRunner();
        OnceRunner.Callback first = () -> calls[0]++;
        runner.setCallback(first);
        assertEquals(0, calls[0]);
        runner.runOnce();
        runner.runOnce();
        assertEquals(1, calls[0]);
        // The same callback again is not called a second time; a new one is, straight away.
        runner.setCallback(first);
        assertEquals(1, calls[0]);
        runner.setCallback(() -> calls[1]++);
        assertEquals(1, calls[1]);
    }

    /**
     * The timeout fails the test instead of hanging if a setCallback made from inside the callback
     * blocks or loops.
     */
    @Test(timeout = 5000)
    public void theCallbackMaySetTheNextOneAndNullClearsIt() {
        int[] calls = {0};
        OnceRunner runner = new OnceRunner();
        runner.setCallback(() -> runner.setCallback(() -> calls[0]++));
        runner.runOnce();
        assertEquals(1, calls[0]);
        runner.setCallback(null);
        assertEquals(1, calls[0]);
    }
}
