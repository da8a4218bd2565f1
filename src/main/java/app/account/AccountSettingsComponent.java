package app.account;

/**
 * Marks the activity component that injects the account settings screen; ActivityRetainedComponent implements it.
 */
public interface AccountSettingsComponent {
}
