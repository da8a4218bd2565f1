package app.account;

/**
 * Marks the fragment component that injects the account page; FragmentComponent implements it.
 */
public interface AccountHostComponent {
}
