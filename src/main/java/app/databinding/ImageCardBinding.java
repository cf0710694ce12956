/*
 * Abstract binding base for a sound card. The subclass constructor passes in the thumbnail, icon
 * and name views, which are kept as final fields. ImageCardBindingImpl reads the item in
 * executeBindings and the presenter in onItemAction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.model.SoundItem;
import app.favourite.FavouriteView;

public abstract class ImageCardBinding extends ViewDataBinding {

  public SoundItem mItem;

  public FavouriteView mPresenter;

  @NonNull
  public final ImageView imageThumb;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textName;

  public ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvImage, ImageView imgImage, ImageView imgIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageThumb = imgImage;
    this.imageIcon = imgIcon;
    this.textName = tvName;
  }
}
