/*
 * Records on a SoundItem whether its image loaded or failed.
 */
package app.view.listener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.model.SoundItem;

public final class GlideRequestListener implements RequestListener {

  public final SoundItem owner;

  public GlideRequestListener(SoundItem soundItem) {
    this.owner = soundItem;
  }

  @Override
  public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
    owner.setError(false);
    // Returning false lets Glide carry on with its own handling, so the image is still set into
    // the target.
    return false;
  }

  @Override
  public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
    owner.setError(true);
    // Returning false also here lets Glide show its error drawable as usual.
    return false;
  }
}
