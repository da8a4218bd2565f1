package threads;

/**
 * The main looper's thread, looked up once.
 */
public final class ThreadCache {
    public static Thread mainThread;

    private ThreadCache() {
    }
}
