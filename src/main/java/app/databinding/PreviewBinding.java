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

/**
 * Binding base for the preview screen. Only the clickable text and image views are kept as fields,
 * and the remaining constructor views are discarded.
 */
public abstract class PreviewBinding extends ViewDataBinding {

  /**
   * Read by the subclass to find guideStep. Set it through setViewModel so a rebind
   * follows.
   */
  public PreviewViewModel mViewModel;

  /**
   * Receives clicks. A null presenter makes clicks no-ops.
   */
  public PreviewView mPresenter;

  @NonNull
  public final ImageView imageWallpaper;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textPage;

  @NonNull
  public final TextView textNumber;

  /**
   * Parameter names follow layout ids. imvBack is stored as imageWallpaper and textPreview as
   * textTitle.
   */
  public PreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LeafCardView bottomSheet, ConstraintLayout flLoading, ImageView imvBack,
      ImageView imvLoadWallpaper, GifImageView imvSwipeLeft, GifImageView imvSwipeRight,
      TextView textPreview, TextView textDesc, TextView textPage, TextView textNumber,
      ViewPager2 vPagerPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageWallpaper = imvBack;
    this.textTitle = textPreview;
    this.textDesc = textDesc;
    this.textPage = textPage;
    this.textNumber = textNumber;
  }

  public abstract void setPresenter(@Nullable PreviewView presenter);

  public abstract void setViewModel(@Nullable PreviewViewModel viewModel);
}
