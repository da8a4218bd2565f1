package app.login;

/**
 * Marks the fragment component that injects the login sheet; FragmentComponent implements it.
 */
public interface LoginComponent {
}
