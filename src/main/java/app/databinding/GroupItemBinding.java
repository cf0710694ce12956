/*
 * Abstract data-binding base for a group row. A subclass constructor passes in the two images and
 * two text views, which are kept as final fields. The group and presenter sit in public fields
 * with no setters or binding logic of their own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.model.AnimalGroup;
import app.ui.group.GroupView;

public abstract class GroupItemBinding extends ViewDataBinding {

  /**
   * Assigning this field directly marks nothing dirty and schedules no rebind.
   */
  public AnimalGroup mGroup;

  public GroupView mPresenter;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  public GroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLeft, ImageView imgRight, TextView tvTitle, TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imgLeft;
    this.imageRight = imgRight;
    this.textTitle = tvTitle;
    this.textSubtitle = tvSubtitle;
  }
}
