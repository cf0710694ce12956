package app.ui.group;

import app.model.AnimalGroup;
import app.ui.base.BaseView;

/**
 * Screen contract for opening a group or the favourites and hiding the no-internet panel.
 */
public interface GroupView extends BaseView {
    void showAnimal(AnimalGroup animals);

    void hideNoInternetPanel();

    void openFavourites();
}
