package app.ui.group;

import com.brinorio.animalsound.ui.group.GroupAnimalViewModel;

import app.di.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Starts the group fetch coroutine in the view model's scope each time it is invoked.
 */
public final class LoadItemsAction extends Lambda implements Function0<Unit> {
    public final GroupAnimalViewModel viewModel;

    @Override
    public Unit invoke() {
        // The 3 marks the first two arguments as defaulted; they are passed as null.
        AppUtils.launchCoroutine(viewModel, null, null, new GroupAnimalFetchCoroutine(this, null), 3, null);
        return Unit.INSTANCE;
    }

    public LoadItemsAction(GroupAnimalViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }
}
