package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base class for view bindings
 */
public abstract class BaseViewBinding extends ViewDataBinding {

  /**
   * Constructor
   *
   * @param bindingComponent The data binding parameter
   * @param root             The root view of the binding
   * @param localFieldCount  The number of local variables by this data binding
   */
  public BaseViewBinding(Object bindingComponent, View root, int localFieldCount) {
    // Adds nothing to ViewDataBinding; a subclass that observes no fields passes 0 as
    // localFieldCount.
    super(bindingComponent, root, localFieldCount);
  }
}
