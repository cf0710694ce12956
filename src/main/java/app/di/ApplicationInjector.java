/*
 * Interface through which the application component injects the HiltApplication instance.
 */
package app.di;

import com.brinorio.animalsound.HiltApplication;

public interface ApplicationInjector {

    void inject(HiltApplication application);
}
