package app.ui.listofgroup;

import app.di.AppUtils;

import com.brinorio.animalsound.ui.list_of_group.ListOfGroupViewModel;

/**
 * Zero-argument action that starts the group fetch coroutine in the view model's scope.
 */
public final class LoadGroupsAction extends k.q.c.i_2 implements k.q.b.a<k.k_2> {
    public final ListOfGroupViewModel viewModel;

    @Override
    public Object a() {
        // The mask 3 leaves the first two launch arguments at their defaults.
        AppUtils.launch$default(this.viewModel, null, null, new ListOfGroupFetchCoroutine(this, null), 3, null);
        return k.k_2.a;
    }

    public LoadGroupsAction(ListOfGroupViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }
}
