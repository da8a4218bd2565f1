/*
 * Collects onCleared listeners and fires them all on disposal, which must run on the main thread.
 */
package viewmodel.hilt;

import android.os.Looper;

import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.util.HashSet;
import java.util.Iterator;

import threads.ThreadCache;

public final class DisposableSet {
    public final HashSet disposables = new HashSet();

    public final void disposeAll() {
        if (ThreadCache.mainThread == null) {
            // Caches the main looper's thread on first use so later calls compare against the
            // cached value.
            ThreadCache.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != ThreadCache.mainThread) {
            // Throws without clearing anything when called from another thread. Listener order
            // follows the HashSet, not the order they were added.
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator iterator = this.disposables.iterator();
        while (iterator.hasNext()) {
            ((RetainedLifecycle.OnClearedListener) iterator.next()).onCleared();
        }
    }
}
