package app.ui.listofgroup;

import android.widget.ImageView;

import app.ui.base.BaseView;
import app.model.SoundItem;

/**
 * View callbacks for the list-of-groups screen covering loading, content and connectivity states.
 */
public interface ListOfGroupView extends BaseView {
    void hideLoading2();

    void hideNoInternet();

    void loadImage(ImageView imageView, SoundItem soundItem);

    void showContent();

    void showLoading2();

    void showNoInternet();
}
