/*
 * View model factory with two modes chosen by factoryId. Mode 0 creates view models from a Hilt
 * component source. It binds saved state and a DisposableSet to the source, builds a registry of
 * providers keyed by class name, picks the provider for the requested class, and hooks disposal to
 * the new view model. Any other id treats creationExtras as a Context and builds a new view model
 * component from the application's singleton component, returned together with a handle holding
 * the extras.
 */
package viewmodel.hilt;

import android.content.Context;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.e1_2;
import androidx.lifecycle.g1_2;
import androidx.lifecycle.u0_2;
import androidx.lifecycle.w0_2;

import app.di.ProviderRegistry;
import app.di.SingletonComponent;
import app.di.ViewModelComponent;
import app.widgets.NullChecks;

import binding.FilterGroupView;
import binding.ViewModelComponentBuilder;

import builders.ComponentBuilder;

import dagger.hilt.android.internal.managers.c_2;
import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.i_2;

import entry.EntryPointLookup;

import extras.CreationData;

import functions.ClickListener;

import inject.ValueProvider;

import reflect.bridge.FragmentViewModelHelper;

import storage.RetryCoroutine;

import java.io.Closeable;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;

public final class ComponentViewModelFactory implements g1_2 {
    /**
     * Mode 0 is used by HiltViewModelFactoryWrapper, and any other value takes the default branch.
     */
    public final int factoryId;
    public final Object delegate;
    public final Object creationExtras;

    public ComponentViewModelFactory(int id, Object delegate, Object extras) {
        this.factoryId = id;
        this.delegate = delegate;
        this.creationExtras = extras;
    }

    @Override
    public final c1_2 b(Class modelClass, CreationData extras) {
        c1_2 viewModel;
        switch (this.factoryId) {
            case 0:
                // A new set for each created view model. Its disposeAll is attached to that view
                // model further down.
                DisposableSet periodic = new DisposableSet();
                ComponentBuilder componentSource = (ComponentBuilder) this.creationExtras;
                u0_2 savedStateHandle = w0_2.n(extras);
                // Mode 0 requires creationExtras to be a FilterGroupView, otherwise the cast
                // throws ClassCastException.
                FilterGroupView group = (FilterGroupView) componentSource;
                group.getClass();
                // The value w0_2.n derives from the creation extras and the new DisposableSet are
                // stored on the group before the registry is built from it.
                group.savedStateHandle = savedStateHandle;
                group.lifecycle = periodic;

                Class<ViewModelEntryPoint> viewModelClass = ViewModelEntryPoint.class;
                ProviderRegistry registry = new ProviderRegistry((SingletonComponent) group.singletonComponent, (ViewModelComponent) group.viewModelComponent);
                // The registry combines the group's singleton and view model components, and the
                // entry point lookup resolves it to the object holding the provider fields read
                // below.
                ProviderRegistry viewModelComponent = (ProviderRegistry) (ViewModelEntryPoint) EntryPointLookup.get(viewModelClass, registry);
                viewModelComponent.getClass();

                // view model providers keyed by view model class name
                RetryCoroutine viewModelStateStore = new RetryCoroutine();

                viewModelStateStore.entries.put("db.n", viewModelComponent.dbNProvider);
                viewModelStateStore.entries.put("eb.n", viewModelComponent.ebNProvider);
                viewModelStateStore.entries.put("hb.k", viewModelComponent.hbKProvider);
                viewModelStateStore.entries.put("lb.w", viewModelComponent.lbWProvider);
                viewModelStateStore.entries.put("fb.l", viewModelComponent.fbLProvider);
                viewModelStateStore.entries.put("gb.j", viewModelComponent.gbJProvider);
                viewModelStateStore.entries.put("ib.a", viewModelComponent.ibAProvider);
                viewModelStateStore.entries.put("jb.e", viewModelComponent.jbEProvider);
                viewModelStateStore.entries.put("xb.j", viewModelComponent.xbJProvider);
                viewModelStateStore.entries.put("yb.m", viewModelComponent.ybMProvider);
                viewModelStateStore.entries.put("ec.c", viewModelComponent.ecCProvider);
                viewModelStateStore.entries.put("dc.i", viewModelComponent.dcIProvider);
                viewModelStateStore.entries.put("fc.h", viewModelComponent.fcHProvider);
                viewModelStateStore.entries.put("mb.c", viewModelComponent.mbCProvider);
                viewModelStateStore.entries.put("nb.m", viewModelComponent.nbMProvider);
                viewModelStateStore.entries.put("ac.g", viewModelComponent.acGProvider);
                viewModelStateStore.entries.put("qb.j", viewModelComponent.qbJProvider);
                viewModelStateStore.entries.put("rb.i", viewModelComponent.rbIProvider);
                viewModelStateStore.entries.put("sb.c1", viewModelComponent.sbC1Provider);
                // The key is the fully qualified class name, so a class whose name matches none of
                // the keys registered above gets no provider.
                ValueProvider provider = (ValueProvider) viewModelStateStore.build().get(modelClass.getName());

                e1_2 tag = HiltViewModelFactoryWrapper.CREATION_KEY;
                // Null unless the caller put a creation callback into the extras under
                // CREATION_KEY.
                ClickListener startEventListener = (ClickListener) extras.map.get(tag);

                ProviderRegistry viewModelComponent2 = (ProviderRegistry) (ViewModelEntryPoint) EntryPointLookup.get(ViewModelEntryPoint.class, registry);
                viewModelComponent2.getClass();

                Map bootstrapViewModels = Collections.emptyMap();
                // Lookup in the assisted map keyed by Class. A hit selects the callback path
                // below, and a miss selects the provider path.
                Object creator = bootstrapViewModels.get(modelClass);

                // Without a creator, a creation callback in the extras is an error and so is a
                // missing provider. For example, a class named outside the registered keys with no
                // callback throws the second IllegalStateException.
                if (creator == null) {
                    if (startEventListener != null) {
                        throw new IllegalStateException("Found creation callback but class " + modelClass.getName() + " does not have an assisted factory specified in @HiltViewModel.");
                    }
                    if (provider == null) {
                        throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + modelClass.getName() + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                    }
                    viewModel = (c1_2) provider.get();
                } else {
                    // With a creator, the class must not also have a provider and a callback must
                    // be present. The callback then builds the instance from the creator.
                    if (provider != null) {
                        throw new AssertionError("Found the @HiltViewModel-annotated class " + modelClass.getName() + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                    }
                    if (startEventListener == null) {
                        throw new IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.getName() + " using @AssistedInject but no creation callback was provided in CreationExtras.");
                    }
                    viewModel = (c1_2) startEventListener.invoke(creator);
                }

                // Disposing the set runs the onCleared listeners collected during this view
                // model's life.
                Closeable closeable = periodic::disposeAll;
                LinkedHashSet closeables = viewModel.b;
                if (closeables != null) {
                    // Added under the lock of the set read from viewModel.b, and only when that
                    // set is non-null. Otherwise the closeable is not registered.
                    synchronized (closeables) {
                        viewModel.b.add(closeable);
                    }
                }

                return viewModel;
            default:
                // Default mode: the new handle keeps the creation extras.
                i_2 handle = new i_2();
                handle.a = extras;

                // In this mode creationExtras must be a Context, otherwise the cast throws
                // ClassCastException.
                Context context = (Context) this.creationExtras;
                NullChecks.checkParameter(context, "context");

                SingletonComponent singletonComponent = (SingletonComponent) (c_2) EntryPointLookup
                        .get(c_2.class, FragmentViewModelHelper.getApplication(context.getApplicationContext()));

                ViewModelComponentBuilder viewModelComponentBuilder =
                        new ViewModelComponentBuilder(singletonComponent.singletonRef, 0);

                viewModelComponentBuilder.holder = handle;

                // A new view model component is built on every call from the builder's singleton
                // component.
                ViewModelComponent hiltViewModelComponent = new ViewModelComponent((SingletonComponent) viewModelComponentBuilder.singletonComponent);

                // Pairs the new component with the handle that holds the extras.
                return new d_2(hiltViewModelComponent, handle);
        }
    }
}
