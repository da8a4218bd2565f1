/*
 * Holds a public AdsViewModel reference for a binding and forwards the component, root view and
 * local observable-field count to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ads.AdsViewModel;

public abstract class ViewModelBaseBinding extends ViewDataBinding {
    public AdsViewModel viewModel;

    public ViewModelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
