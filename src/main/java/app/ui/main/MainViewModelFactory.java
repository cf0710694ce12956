package app.ui.main;

import com.brinorio.animalsound.ui.MainViewModel;

import data.repo.ApiRepositoryHolder;

import app.data.api.ApiModule;

import g.o.a.b;
import g.r.t;
import g.r.w;

import javax.inject.Provider;

/**
 * Builds MainViewModel with fresh values from both providers and the saved state given on each
 * call.
 */
public final class MainViewModelFactory implements b {
    public final Provider<ApiRepositoryHolder> repositoryProvider;
    public final Provider<ApiModule> settingsProvider;

    @Override // g.o.a.b
    public w a(t state) {
        return new MainViewModel(this.repositoryProvider.get(), this.settingsProvider.get(), state);
    }

    public MainViewModelFactory(Provider<ApiRepositoryHolder> repositoryProvider, Provider<ApiModule> settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }
}
