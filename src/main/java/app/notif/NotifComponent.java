package app.notif;

/**
 * Marks the fragment component that injects the notification request sheet; FragmentComponent implements it.
 */
public interface NotifComponent {
}
