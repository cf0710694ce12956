/*
 * Hilt assisted factory that builds a FavouriteViewModel around an AnimalRepository taken from a
 * provider.
 */
package app.favourite;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.brinorio.animalsound.ui.favourite.FavouriteViewModel;

import data.repo.AnimalRepository;

import javax.inject.Provider;

public final class FavouriteViewModelFactory implements ViewModelAssistedFactory<FavouriteViewModel> {
    
    public final Provider<AnimalRepository> repositoryProvider;

    public FavouriteViewModelFactory(Provider<AnimalRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FavouriteViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle is not used; each call asks the provider again, so the provider's
        // scope decides whether repositories are shared.
        return new FavouriteViewModel(repositoryProvider.get());
    }
}
