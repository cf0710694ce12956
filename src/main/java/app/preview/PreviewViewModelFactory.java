/*
 * Hilt assisted factory that builds a PreviewViewModel from the repository and preferences
 * providers. Each create call asks both providers for an instance. The SavedStateHandle passed to
 * create is not given to the view model.
 */
package app.preview;

import com.brinorio.animalsound.ui.preview.PreviewViewModel;

import data.repo.AnimalRepository;

import app.prefs.PrefsHolder;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class PreviewViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<PrefsHolder> prefsProvider;
    public final Provider<AnimalRepository> storeProvider;

    @Override // ViewModelAssistedFactory
    public ViewModel create(SavedStateHandle state) {
        return new PreviewViewModel(this.storeProvider.get(), this.prefsProvider.get());
    }

    /**
     * The parameters are in the order repository then preferences, the reverse of the field
     * declarations.
     */
    public PreviewViewModelFactory(Provider<AnimalRepository> storeProvider, Provider<PrefsHolder> prefsProvider) {
        this.storeProvider = storeProvider;
        this.prefsProvider = prefsProvider;
    }
}
