package app.ui.listofgroup;

import android.widget.ImageView;

import app.ui.base.BaseView;
import app.model.SoundItem;

/**
 * View callbacks for the list-of-groups screen: back, search, clearing and closing the search,
 * hiding the no-internet panel and opening an item.
 */
public interface ListOfGroupView extends BaseView {
    void hideNoInternetPanel();

    void clearSearchText();

    void loadImage(ImageView imageView, SoundItem soundItem);

    void closeSearch();

    void goBack();

    void openSearch();
}
