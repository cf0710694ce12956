package app.glide;

import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import app.di.AppUtils;
import app.sound.CacheClearState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Clears Glide's disk cache off the main thread and calls onSuccess on the main thread only if the
 * clear finished.
 */
public final class ClearGlideCacheTask extends AsyncTask {
  public boolean succeeded;
  public final Function0<Unit> onSuccess;

  public ClearGlideCacheTask(Function0<Unit> onSuccess) {
    Intrinsics.f(onSuccess, "onSuccess");
    this.onSuccess = onSuccess;
  }

  @Override
  public Object doInBackground(Object[] voidArr) {
    Intrinsics.f((Void[]) voidArr, "params");
    try {
      // Set here and reset in onPostExecute so the low-heap path does not start a second clear.
      CacheClearState.busy = true;
      Glide glide = Glide.b(AppUtils.getAppContext());
      glide.getClass();
      // The disk cache can only be cleared off the main thread; an exception here leaves succeeded
      // false.
      if (!Util.h()) {
        throw new IllegalArgumentException("You must call this method on a background thread");
      }
      glide.f.f.a().clear();
      succeeded = true;
    } catch (Exception exception) {
    }
    return succeeded;
  }

  @Override
  public void onPreExecute() {
    super.onPreExecute();
    p.a.a.a(String.valueOf(System.currentTimeMillis()));
  }

  @Override
  public void onPostExecute(Object obj) {
    Boolean bool = (Boolean) obj;
    super.onPostExecute(bool);
    // Reset whether or not the clear succeeded.
    CacheClearState.busy = false;
    if (succeeded) {
      onSuccess.invoke();
      p.a.a.a("onPostExecute ClearGlideCacheAsyncTask " + System.currentTimeMillis());
    }
  }
}
