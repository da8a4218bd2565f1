/*
 * Base of the force-update sheet binding, holding only the update button that the subclass passes
 * in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the fragment_force_update_bottom_sheet binding: the sheet's update button.
 */
public abstract class ForceUpdateBottomSheetBinding extends ViewDataBinding {
  public final TextView updateButton;

  public ForceUpdateBottomSheetBinding(Object bindingComponent, View root, TextView updateButton) {
    // Zero observable fields, because nothing in this sheet is bound to changing data.
    super(bindingComponent, root, 0);
    this.updateButton = updateButton;
  }
}
