/*
 * Wraps a Callable in a FutureTask whose done hook hands the outcome to its owner. Mode 0 posts a
 * result to a BackgroundTask when the callable never ran; any other mode gives a
 * SearchPageCoroutine the value or the error. done runs once the future finishes, whether through
 * a result, an exception or cancellation.
 */
package app.task;

import android.util.Log;

import search.SearchPageCoroutine;
import search.SearchPageResult;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

public final class CallbackFutureTask extends FutureTask {
    public final int mode;
    public final Object owner;

    public CallbackFutureTask(Object owner, Callable callable, int mode) {
        super(callable);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void done() {
        switch (this.mode) {
            case 0:
                try {
                    Object obj = get();
                    BackgroundTask backgroundTask = (BackgroundTask) this.owner;
                    // A set taskInvoked means the callable already posted its own result, so this
                    // branch does not post a second one.
                    if (!backgroundTask.taskInvoked.get()) {
                        backgroundTask.postResult(obj);
                        return;
                    }
                    return;
                } catch (InterruptedException e) {
                    Log.w("AsyncTask", e);
                    return;
                } catch (ExecutionException e) {
                    // A failure inside the callable resurfaces as a RuntimeException that carries
                    // the original cause.
                    throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
                } catch (CancellationException unused) {
                    BackgroundTask backgroundTask2 = (BackgroundTask) this.owner;
                    if (!backgroundTask2.taskInvoked.get()) {
                        backgroundTask2.postResult(null);
                        return;
                    }
                    return;
                } catch (Throwable throwable) {
                    throw new RuntimeException("An error occurred while executing doInBackground()", throwable);
                }
            default:
                // A cancelled search delivers nothing. Otherwise setResult receives either the
                // value or a SearchPageResult wrapping an interruption or execution failure.
                if (!isCancelled()) {
                    try {
                        SearchPageCoroutine executor = (SearchPageCoroutine) this.owner;
                        SearchPageResult result = (SearchPageResult) get();
                        ExecutorService executorService = SearchPageCoroutine.EXECUTOR;
                        executor.setResult(result);
                        return;
                    } catch (InterruptedException | ExecutionException e) {
                        SearchPageCoroutine executor2 = (SearchPageCoroutine) this.owner;
                        SearchPageResult result2 = new SearchPageResult(e);
                        ExecutorService executorService2 = SearchPageCoroutine.EXECUTOR;
                        executor2.setResult(result2);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
