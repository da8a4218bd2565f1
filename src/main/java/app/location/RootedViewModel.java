package app.location;

import app.databinding.LocationListItemBinding;
import i2.v1_2;

public final class RootedViewModel extends v1_2 {
	public final LocationListItemBinding owner;
	public static final int INITIAL_STATE;
	static {
		INITIAL_STATE = 0;
	}
	public RootedViewModel(LocationListItemBinding owner) {
		super(owner.getRoot());
		this.owner = owner;
	}
}
