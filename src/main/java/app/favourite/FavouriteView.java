/*
 * Favourites screen callbacks beyond BaseView: back press, empty state, item selection.
 */
package app.favourite;

import app.model.SoundItem;
import app.ui.base.BaseView;

public interface FavouriteView extends BaseView {
    void onBackPressed();

    void onEmptyState();

    void onItemSelected(SoundItem soundItem);
}
