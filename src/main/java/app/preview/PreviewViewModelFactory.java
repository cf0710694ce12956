package app.preview;

import com.brinorio.animalsound.ui.preview.PreviewViewModel;

import data.repo.AnimalRepository;

import app.prefs.PrefsHolder;

import g.o.a.b;
import g.r.t;
import g.r.w;

import javax.inject.Provider;

/**
 * Builds PreviewViewModel from both providers; the saved state is not used.
 */
public final class PreviewViewModelFactory implements b {
    public final Provider<PrefsHolder> prefsProvider;
    public final Provider<AnimalRepository> storeProvider;

    @Override // g.o.a.b
    public w a(t state) {
        return new PreviewViewModel(this.storeProvider.get(), this.prefsProvider.get());
    }

    public PreviewViewModelFactory(Provider<AnimalRepository> storeProvider, Provider<PrefsHolder> prefsProvider) {
        this.storeProvider = storeProvider;
        this.prefsProvider = prefsProvider;
    }
}
