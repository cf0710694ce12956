package app.ui.group;

import app.model.AnimalGroup;
import app.ui.base.BaseView;

/**
 * Screen contract for showing a group, its empty state or the no-internet state.
 */
public interface GroupView extends BaseView {
    void showAnimal(AnimalGroup animals);

    void showEmptyState();

    void showNoInternet();
}
