package app.currency;

/**
 * Marks the fragment component that injects the currency picker sheet; FragmentComponent implements it.
 */
public interface CurrencyComponent {
}
