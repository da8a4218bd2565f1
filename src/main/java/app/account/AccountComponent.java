package app.account;

/**
 * Marks the fragment component that injects the delete-data confirm sheet; FragmentComponent implements it.
 */
public interface AccountComponent {
}
