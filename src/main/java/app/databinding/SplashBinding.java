/*
 * Abstract binding base for the splash screen. Of the four views a subclass passes in, only the
 * animated image is kept, as gifSplash, and the screen's state object sits in a public field
 * assigned through setState.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brinorio.animalsound.ui.splash.SplashViewModel;

import app.ui.splash.SplashView;

import pl.droidsonroids.gif.GifImageView;

public abstract class SplashBinding extends ViewDataBinding {

  public SplashView mState;

  @NonNull
  public final GifImageView gifSplash;

  public SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imvBgSplash, GifImageView imvSplash, TextView tvDescSplash, TextView tvTitleSplash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gifSplash = imvSplash;
  }

  public abstract void setState(@Nullable SplashView state);

  public abstract void setViewModel(@Nullable SplashViewModel viewModel);
}
