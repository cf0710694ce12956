package app.ui.listofgroup;

import data.repo.ApiRepositoryHolder;

import com.brinorio.animalsound.ui.list_of_group.ListOfGroupViewModel;

import g.r.t;
import g.r.w;

/**
 * Builds the list-of-groups view model from a provider; each call takes a repository from it,
 * ignoring the saved-state handle.
 */
public final class ListOfGroupViewModelFactory implements g.o.a.b {
    public final j.a.a<ApiRepositoryHolder> viewModelProvider;

    @Override
    public w a(t handle) {
        return new ListOfGroupViewModel(this.viewModelProvider.get());
    }

    public ListOfGroupViewModelFactory(j.a.a<ApiRepositoryHolder> provider) {
        this.viewModelProvider = provider;
    }
}
