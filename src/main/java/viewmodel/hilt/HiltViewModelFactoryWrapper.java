/*
 * View model factory that routes classes listed in viewModelClasses to a mode-0
 * ComponentViewModelFactory and all other classes to the delegate factory. Listed classes can only
 * be created through the method that takes creation extras.
 */
package viewmodel.hilt;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.e1_2;
import androidx.lifecycle.g1_2;

import builders.ComponentBuilder;

import extras.CreationData;

import java.util.Map;

public final class HiltViewModelFactoryWrapper implements g1_2 {
    /**
     * The key under which ComponentViewModelFactory looks for a creation callback in the extras.
     */
    public static final e1_2 CREATION_KEY = new e1_2();
    public final g1_2 delegateFactory;
    public final ComponentViewModelFactory hiltFactory;
    public final Map viewModelClasses;

    public HiltViewModelFactoryWrapper(Map viewModelClasses, g1_2 delegateFactory, ComponentBuilder viewModelComponentSource) {
        this.viewModelClasses = viewModelClasses;
        this.delegateFactory = delegateFactory;
        // Id 0 selects the component branch, and the component source becomes that factory's
        // creation extras.
        this.hiltFactory = new ComponentViewModelFactory(0, this, viewModelComponentSource);
    }

    @Override
    public final c1_2 a(Class modelClass) {
        // A listed class fails here with UnsupportedOperationException, because its creation needs
        // the extras passed to b.
        if (this.viewModelClasses.containsKey(modelClass)) {
            this.hiltFactory.getClass();
            throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
        }
        return this.delegateFactory.a(modelClass);
    }

    @Override
    public final c1_2 b(Class modelClass, CreationData extras) {
        if (this.viewModelClasses.containsKey(modelClass)) {
            return this.hiltFactory.b(modelClass, extras);
        }
        return this.delegateFactory.b(modelClass, extras);
    }
}
