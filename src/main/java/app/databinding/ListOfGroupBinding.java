package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorio.animalsound.ui.list_of_group.ListOfGroupViewModel;
import com.brinorio.animalsound.ultis.widget.BPImageViewRipple;
import com.brinorio.animalsound.ultis.widget.BPTextViewRipple;

import app.ui.listofgroup.ListOfGroupView;

/**
 * Binding base for the group-list layout. It exposes only the views and variables that callers
 * use. The other views in the constructor are passed in but not kept as fields.
 */
public abstract class ListOfGroupBinding extends ViewDataBinding {

  /**
   * Bound view model. The subclass reads it in executeBindings. Assign it through setViewModel so
   * a rebind is scheduled.
   */
  public ListOfGroupViewModel mViewModel;

  /**
   * Click target for the layout callbacks. When it is null, clicks are dropped.
   */
  public ListOfGroupView mHandler;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final EditText editText;

  @NonNull
  public final BPImageViewRipple imageOne;

  @NonNull
  public final BPImageViewRipple imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final BPImageViewRipple imageFour;

  @NonNull
  public final RelativeLayout nativeContainer;

  @NonNull
  public final BPTextViewRipple textButton;

  @NonNull
  public final TextView textEmpty;

  /**
   * Parameter names follow the layout ids, and fields take other names. For example, imgBack is
   * stored as imageOne and tvNoResult as textEmpty.
   */
  public ListOfGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutContainer, EditText editText, Group grNoItem, BPImageViewRipple imgBack,
      BPImageViewRipple imgFilter, ImageView imgSearch, BPImageViewRipple imgShare,
      ImageView imvStateLoad, LinearLayout llLoading, RelativeLayout nativeContainer,
      RecyclerView rcvListOfGroup, BPTextViewRipple textButton,
      TextView tvDesc, TextView tvNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
    this.editText = editText;
    this.imageOne = imgBack;
    this.imageTwo = imgFilter;
    this.imageThree = imgSearch;
    this.imageFour = imgShare;
    this.nativeContainer = nativeContainer;
    this.textButton = textButton;
    this.textEmpty = tvNoResult;
  }

  public abstract void setHandler(@Nullable ListOfGroupView handler);

  public abstract void setViewModel(@Nullable ListOfGroupViewModel viewModel);
}
