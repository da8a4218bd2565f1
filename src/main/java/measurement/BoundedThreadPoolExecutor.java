/*
 * ThreadPoolExecutor subclass that only passes its arguments to the base constructor; any bound
 * comes from the sizes and queue the caller supplies.
 */
package measurement;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BoundedThreadPoolExecutor extends ThreadPoolExecutor {
    public BoundedThreadPoolExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue) {
        super(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue);
    }
}
