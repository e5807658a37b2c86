package app.sync;

/**
 * Runs the callback at most once; a callback set after that run is invoked straight away instead.
 */
public final class OnceRunner {

    public boolean started;
    public boolean running;
    /** The thread running the callback in runOnce, so it may set a callback without waiting. */
    public Thread runner;
    public Callback callback;

    public interface Callback {
        void invoke();
    }

    public void setCallback(Callback callback)
    {
        synchronized (this) {
            // Blocks until an in-progress runOnce callback on another thread finishes, so the
            // callback is never swapped mid-run.
            while (running && runner != Thread.currentThread()) {
                try {
                    wait();
                } catch (InterruptedException ignore) {
                }
            }
            if (this.callback == callback) return;
            this.callback = callback;
            if (!started || callback == null) return;
        }
        // Called outside the lock so the callback can call back into this object without
        // deadlocking.
        callback.invoke();
    }

    public void runOnce()
    {
        Callback callback;
        synchronized (this) {
            if (started) return;
            started = true;
            running = true;
            runner = Thread.currentThread();
            callback = this.callback;
        }

        try {
            if (callback != null) callback.invoke();
        } finally {
            synchronized (this) {
                running = false;
                notifyAll();
            }
        }
    }
}
