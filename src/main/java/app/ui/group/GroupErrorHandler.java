/*
 * Kotlin three-argument callback that turns a reported load error into screen state for
 * GroupAnimalFragment. INTERNET errors hide grNoItem, set the view model's isLoading to true and
 * reveal clNoInternet. Any other source reveals grNoItem, sets isLoading to false and writes the
 * message into tvDesc.
 */
package app.ui.group;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.base.ErrorCallback;
import app.view.runnable.HideViewRunnable;
import app.view.runnable.ShowViewRunnable;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.group.GroupAnimalFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class GroupErrorHandler extends Lambda<Unit> implements Function3<String, Throwable, ErrorCallback.ErrorSource, Unit> {
    public final GroupAnimalFragment fragment;

    @Override
    public Unit invoke(String message, Throwable throwable, ErrorCallback.ErrorSource source) {
        // Only the INTERNET source takes the no-connection branch; a null source is not equal to
        // INTERNET, so it falls into the first branch.
        if (source != ErrorCallback.ErrorSource.INTERNET) {
            View grNoItem = (Group) fragment.findCachedView(R.id.grNoItem);
            if (grNoItem != null) {
                // Visibility changes go through post, so the runnable runs later on the view's UI
                // thread rather than inside this call.
                grNoItem.post(new ShowViewRunnable(grNoItem));
            }
            fragment.getViewModel().isLoading.set(false);
            TextView tvDesc = (TextView) fragment.findCachedView(R.id.tvDesc);
            if (tvDesc != null) {
                tvDesc.setText(message);
            }
        } else {
            View grNoItem = (Group) fragment.findCachedView(R.id.grNoItem);
            if (grNoItem != null) {
                grNoItem.post(new HideViewRunnable(grNoItem));
            }
            fragment.getViewModel().isLoading.set(true);
            View clNoInternet = (ConstraintLayout) fragment.findCachedView(R.id.clNoInternet);
            if (clNoInternet != null) {
                clNoInternet.post(new ShowViewRunnable(clNoInternet));
            }
        }
        return Unit.INSTANCE;
    }

    public GroupErrorHandler(GroupAnimalFragment fragment) {
        // Arity 3 tells the Kotlin Lambda base how many arguments invoke takes, matching
        // Function3.
        super(3);
        this.fragment = fragment;
    }
}
