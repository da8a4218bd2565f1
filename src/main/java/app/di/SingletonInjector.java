package app.di;

/**
 * What the application's component is cast to before BaseApplication fills MyApp's fields.
 */
public interface SingletonInjector {
}
