/*
 * Makes Glide hand out this app's subclasses: every builder it creates is a GlideRequestBuilder
 * and its stored default options are a GlideRequestOptions. as() is the single place builders are
 * made. asBitmap, asDrawable and load reach it through the superclass, which is why their casts
 * hold. setRequestOptions copies plain options into the subclass before storing them.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

  public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public void setRequestOptions(RequestOptions options) {
    if (!(options instanceof GlideRequestOptions)) {
      // Copies the given options onto a fresh GlideRequestOptions, so later reads of the manager's
      // options can be cast to the subclass.
      options = new GlideRequestOptions().apply(options);
    }
    super.setRequestOptions(options);
  }

  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    // Builders are tied to this manager and its lifecycle, so their requests pause and clear with
    // it.
    return new GlideRequestBuilder<>(this.glide, this, resourceClass, context);
  }

  @Override
  public GlideRequestBuilder<Bitmap> asBitmap() {
    // Bitmap loads start from the shared options RequestManager.DECODE_TYPE_BITMAP.
    return (GlideRequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequestBuilder<Drawable> asDrawable() {
    // The superclass builds the drawable builder through the as override above, so the runtime
    // type already matches this cast.
    return (GlideRequestBuilder<Drawable>) super.asDrawable();
  }

  public GlideRequestBuilder<Drawable> load(String string) {
    // A URL string goes through the drawable path, so the result is decoded into a Drawable.
    return (GlideRequestBuilder<Drawable>) asDrawable().load(string);
  }

}
