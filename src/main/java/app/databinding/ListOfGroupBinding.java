/*
 * Abstract binding base for the group list screen. A subclass constructor passes in fourteen
 * views, and nine of them are kept as final fields. The view model and the click handler live in
 * public fields that ListOfGroupBindingImpl assigns through the two abstract setters, which also
 * mark a dirty bit and request a rebind.
 */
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

public abstract class ListOfGroupBinding extends ViewDataBinding {

  /**
   * Read by the subclass during executeBindings for group, isLoading and isEmpty. Assigning it
   * directly skips the dirty bit that setViewModel sets, so no rebind follows.
   */
  public ListOfGroupViewModel mViewModel;

  /**
   * Read only when a click arrives, so a null handler just drops the click.
   */
  public ListOfGroupView mHandler;

  @NonNull
  public final ConstraintLayout clNoInternet;

  @NonNull
  public final EditText edtSearchAnimal;

  @NonNull
  public final BPImageViewRipple imvBack;

  @NonNull
  public final BPImageViewRipple imvClearText;

  @NonNull
  public final ImageView imvHolderNoInternet;

  @NonNull
  public final BPImageViewRipple imvSearch;

  @NonNull
  public final RelativeLayout nativeContainer;

  @NonNull
  public final BPTextViewRipple tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters and fields are named after the layout ids; tvTitle, the title, has no id.
   */
  public ListOfGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNoInternet, EditText edtSearchAnimal, Group grNoItem, BPImageViewRipple imvBack,
      BPImageViewRipple imvClearText, ImageView imvHolderNoInternet, BPImageViewRipple imvSearch,
      ImageView imvStateLoad, LinearLayout llLoading, RelativeLayout nativeContainer,
      RecyclerView rcvListOfGroup, BPTextViewRipple tvCancel,
      TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only nine of the fourteen views passed in are stored. The no-item group, load-state image,
    // loading layout, list and description get no field.
    this.clNoInternet = clNoInternet;
    this.edtSearchAnimal = edtSearchAnimal;
    this.imvBack = imvBack;
    this.imvClearText = imvClearText;
    this.imvHolderNoInternet = imvHolderNoInternet;
    this.imvSearch = imvSearch;
    this.nativeContainer = nativeContainer;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  public abstract void setHandler(@Nullable ListOfGroupView handler);

  public abstract void setViewModel(@Nullable ListOfGroupViewModel viewModel);
}
