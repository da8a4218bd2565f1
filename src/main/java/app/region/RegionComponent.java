package app.region;

/**
 * Marks the fragment component that injects the region picker sheet; FragmentComponent implements it.
 */
public interface RegionComponent {
}
