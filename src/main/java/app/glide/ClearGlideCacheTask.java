/*
 * Clears Glide's disk cache on a worker thread and then, on the main thread, runs a callback if
 * the clear worked. RingtoneSaver.clearingCache is raised in doInBackground and lowered in
 * onPostExecute. Other code can read that flag to avoid starting a second clear while one is under
 * way.
 */
package app.glide;

import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import app.di.AppUtils;
import app.sound.RingtoneSaver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class ClearGlideCacheTask extends AsyncTask<Void, Void, Boolean> {
  /**
   * Starts false and is set only after clearDiskCache returns, so any caught exception leaves it
   * false and onSuccess is skipped.
   */
  public boolean succeeded;
  public final Function0<Unit> onSuccess;

  public ClearGlideCacheTask(Function0<Unit> onSuccess) {
    Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
    this.onSuccess = onSuccess;
  }

  @Override
  public Boolean doInBackground(Void... params) {
    Intrinsics.checkNotNullParameter(params, "params");
    try {
      // Raised before the clear so that callers checking the flag hold back from queueing another
      // task.
      RingtoneSaver.clearingCache = true;
      Glide glide = Glide.get(AppUtils.getAppContext());
      // AsyncTask runs doInBackground on a worker thread, so this check normally passes; if it
      // throws, the catch below leaves succeeded false.
      if (!Util.isOnBackgroundThread()) {
        throw new IllegalArgumentException("You must call this method on a background thread");
      }
      glide.clearDiskCache();
      succeeded = true;
    } catch (Exception exception) {
    }
    return succeeded;
  }

  @Override
  public void onPreExecute() {
    super.onPreExecute();
    // Logs the start time so it can be compared with the time logged after a successful clear.
    Timber.d(String.valueOf(System.currentTimeMillis()));
  }

  @Override
  public void onPostExecute(Boolean result) {
    super.onPostExecute(result);
    // Lowered whether or not the clear succeeded, so a failed clear does not block later ones.
    RingtoneSaver.clearingCache = false;
    if (succeeded) {
      onSuccess.invoke();
      Timber.d("onPostExecute ClearGlideCacheAsyncTask " + System.currentTimeMillis());
    }
  }
}
