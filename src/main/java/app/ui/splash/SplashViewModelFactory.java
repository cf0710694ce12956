/*
 * Creates the splash view model for Hilt's assisted factory, building a new instance on each
 * create call without passing on the saved state handle.
 */
package app.ui.splash;

import com.brinorio.animalsound.ui.splash.SplashViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class SplashViewModelFactory implements ViewModelAssistedFactory {
    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new SplashViewModel();
    }
}
