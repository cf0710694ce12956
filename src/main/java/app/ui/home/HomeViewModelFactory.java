/*
 * Hilt assisted factory creating a HomeViewModel with no dependencies; the SavedStateHandle passed
 * to create is ignored.
 */
package app.ui.home;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.brinorio.animalsound.ui.home.HomeViewModel;

public final class HomeViewModelFactory implements ViewModelAssistedFactory {
    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new HomeViewModel();
    }
}
