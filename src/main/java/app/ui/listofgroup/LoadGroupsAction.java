/*
 * A Kotlin no-argument function that, when invoked, starts the group fetch coroutine for its view
 * model through AppUtils.launch and then returns Unit.
 */
package app.ui.listofgroup;

import app.di.AppUtils;

import com.brinorio.animalsound.ui.list_of_group.ListOfGroupViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadGroupsAction extends Lambda<Unit> implements Function0<Unit> {
    public final ListOfGroupViewModel viewModel;

    @Override
    public Unit invoke() {
        AppUtils.launch(this.viewModel, new ListOfGroupFetchCoroutine(this));
        return Unit.INSTANCE;
    }

    public LoadGroupsAction(ListOfGroupViewModel viewModel) {
        // Lambda's constructor argument is the arity, which is zero for a Function0.
        super(0);
        this.viewModel = viewModel;
    }
}
