/*
 * Component contract HiltHomeBaseFragment casts to for injecting HomeFragment once.
 */
package app.ui.home;

public interface HomeInjector {
    void inject(HomeFragment fragment);
}
