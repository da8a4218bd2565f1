package app.base;

/**
 * Marks the activity component that injects the about screen; ActivityRetainedComponent implements it.
 */
public interface AboutComponent {
}
