package androidx.databinding;

/** The app's binding-adapter component: it has no instance binding adapters, so no members. */
public interface DataBindingComponent {
}
