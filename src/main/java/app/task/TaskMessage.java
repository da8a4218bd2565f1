/*
 * Pairs a BackgroundTask with the values ResultHandler reads from params.
 */
package app.task;

public final class TaskMessage {
    public final BackgroundTask task;
    public final Object[] params;

    public TaskMessage(BackgroundTask task, Object... values) {
        this.task = task;
        this.params = values;
    }
}
