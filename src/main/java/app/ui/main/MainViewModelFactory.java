/*
 * Hilt assisted factory that builds a MainViewModel from one get on each provider plus the
 * SavedStateHandle passed to create, so that view model can read and write saved state.
 */
package app.ui.main;

import com.brinorio.animalsound.ui.MainViewModel;

import data.repo.ApiRepositoryHolder;

import app.data.api.ApiModule;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class MainViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<ApiRepositoryHolder> repositoryProvider;
    public final Provider<ApiModule> networkHelperProvider;

    @Override // ViewModelAssistedFactory
    public ViewModel create(SavedStateHandle state) {
        return new MainViewModel(this.repositoryProvider.get(), this.networkHelperProvider.get(), state);
    }

    /**
     * Both providers are stored and asked for instances only when create runs.
     */
    public MainViewModelFactory(Provider<ApiRepositoryHolder> repositoryProvider, Provider<ApiModule> networkHelperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.networkHelperProvider = networkHelperProvider;
    }
}
