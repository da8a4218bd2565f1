/*
 * Recycler view holder for one location list item; it keeps the item's data binding, whose root is
 * the holder's view.
 */
package app.location;

import app.databinding.LocationListItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RootedViewModel extends RecyclerView.ViewHolder {
	public final LocationListItemBinding binding;
	public static final int INITIAL_STATE;
	static {
		INITIAL_STATE = 0;
	}
	public RootedViewModel(LocationListItemBinding owner) {
		super(owner.getRoot());
		this.binding = owner;
	}
}
