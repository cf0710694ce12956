/*
 * Abstract binding base for the preview screen. A subclass constructor passes in eleven views, and
 * only the back image and the four action labels are kept as final fields. The view model, whose
 * guideStep drives the guide overlay in the subclass, and the presenter that receives clicks are
 * public fields filled through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brinorio.animalsound.ui.preview.PreviewViewModel;
import com.brinorio.animalsound.ultis.widget.LeafCardView;

import app.preview.PreviewView;

import pl.droidsonroids.gif.GifImageView;

public abstract class PreviewBinding extends ViewDataBinding {

  /**
   * Read by the subclass to find guideStep. Set it through setViewModel so a rebind
   * follows.
   */
  public PreviewViewModel mViewModel;

  /**
   * Read at click time by the subclass's onItemAction, so replacing it needs no rebind.
   */
  public PreviewView mPresenter;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvSetRingtone;

  @NonNull
  public final TextView tvWallPaper;

  /**
   * Parameter names follow layout ids, and so do the fields that keep them.
   */
  public PreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LeafCardView bottomSheet, ConstraintLayout flLoading, ImageView imvBack,
      ImageView imvLoadWallpaper, GifImageView imvSwipeLeft, GifImageView imvSwipeRight,
      TextView tvAlarm, TextView tvNotification, TextView tvSetRingtone, TextView tvWallPaper,
      ViewPager2 vPagerPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    // The bottom sheet, loading frame, wallpaper image, two swipe GIFs and pager are taken as
    // parameters but get no field.
    this.imvBack = imvBack;
    this.tvAlarm = tvAlarm;
    this.tvNotification = tvNotification;
    this.tvSetRingtone = tvSetRingtone;
    this.tvWallPaper = tvWallPaper;
  }

  public abstract void setPresenter(@Nullable PreviewView presenter);

  public abstract void setViewModel(@Nullable PreviewViewModel viewModel);
}
