/*
 * Hilt assisted factory that builds GroupAnimalViewModel from an injected repository holder.
 */
package app.ui.group;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.brinorio.animalsound.ui.group.GroupAnimalViewModel;

import data.repo.ApiRepositoryHolder;

import javax.inject.Provider;

public final class GroupViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<ApiRepositoryHolder> repositoryProvider;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle is ignored, and the repository is taken from the provider on each
        // create call.
        return new GroupAnimalViewModel(repositoryProvider.get());
    }

    public GroupViewModelFactory(Provider<ApiRepositoryHolder> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
