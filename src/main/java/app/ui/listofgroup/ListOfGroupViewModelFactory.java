/*
 * Builds the list-of-groups view model for Hilt's assisted view model factory. It takes a
 * repository holder from the provider on each create call.
 */
package app.ui.listofgroup;

import data.repo.ApiRepositoryHolder;

import com.brinorio.animalsound.ui.list_of_group.ListOfGroupViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;
import androidx.lifecycle.ViewModel;

public final class ListOfGroupViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<ApiRepositoryHolder> repositoryProvider;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // provider.get runs on every create, so the provider's binding decides whether the holder
        // is shared or new.
        return new ListOfGroupViewModel(this.repositoryProvider.get());
    }

    public ListOfGroupViewModelFactory(Provider<ApiRepositoryHolder> provider) {
        this.repositoryProvider = provider;
    }
}
