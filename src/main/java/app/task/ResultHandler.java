/*
 * Handles task messages on the looper it was built with. A finish message clears the task from its
 * TaskExecutor, delivers the value only when the task is still current and not cancelled, and then
 * counts down the task's done latch. Progress messages are ignored.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;

import loader.LoaderLiveData;

public final class ResultHandler extends Handler {
    @Override
    public final void handleMessage(Message message) {
        TaskMessage result = (TaskMessage) message.obj;
        switch (message.what) {
            case 1:
                //finish
                BackgroundTask task = result.task;
                Object value = result.params[0];
                // A cancelled task never delivers its value. Only when it is the executor's
                // cancellingTask is that slot cleared and the next pending task started.
                if (task.cancelled.get()) {
                    CountDownLatch doneLatch = task.doneLatch;
                    try {
                        TaskExecutor taskExecutor = task.executor;
                        if (taskExecutor.cancellingTask == task) {
                            SystemClock.uptimeMillis();
                            taskExecutor.cancellingTask = null;
                            taskExecutor.executePendingTask();
                        }
                    } finally {
                        // Counting down in finally releases threads waiting on doneLatch even if
                        // starting the pending task throws.
                        doneLatch.countDown();
                    }
                } else {
                    try {
                        TaskExecutor taskExecutor = task.executor;
                        // A task that is no longer currentTask is handled like a cancellation. A
                        // current task delivers its value only if the executor is not abandoned.
                        if (taskExecutor.currentTask != task) {
                            if (taskExecutor.cancellingTask == task) {
                                SystemClock.uptimeMillis();
                                taskExecutor.cancellingTask = null;
                                taskExecutor.executePendingTask();
                            }
                        } else if (!taskExecutor.abandoned) {
                            SystemClock.uptimeMillis();
                            taskExecutor.currentTask = null;
                            ResultSink sink = taskExecutor.listener;
                            if (sink != null) {
                                LoaderLiveData liveData = (LoaderLiveData) sink;
                                // Deliver directly on the main thread, post otherwise
                                if (Looper.myLooper() == Looper.getMainLooper()) {
                                    liveData.setValue(value);
                                } else {
                                    liveData.postValue(value);
                                }
                            }
                        }
                    } finally {
                        task.doneLatch.countDown();
                    }
                }
                // The status is set to 3 after either branch completes.
                task.status = 3;
                break;
            case 2:
                //progress
                break;
        }
    }

    public ResultHandler(Looper looper) {
        super(looper);
    }
}
