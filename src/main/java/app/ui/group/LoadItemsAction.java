/*
 * Zero-argument callback that starts GroupAnimalFetchCoroutine on the view model through
 * AppUtils.launch, handing itself to the coroutine.
 */
package app.ui.group;

import com.brinorio.animalsound.ui.group.GroupAnimalViewModel;

import app.di.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadItemsAction extends Lambda<Unit> implements Function0<Unit> {
    public final GroupAnimalViewModel viewModel;

    @Override
    public Unit invoke() {
        AppUtils.launch(viewModel, new GroupAnimalFetchCoroutine(this));
        return Unit.INSTANCE;
    }

    public LoadItemsAction(GroupAnimalViewModel viewModel) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.viewModel = viewModel;
    }
}
