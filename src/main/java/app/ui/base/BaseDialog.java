/*
 * Template dialog whose onCreate prepares the window, sets the layout from getLayoutId, then calls
 * initViews and initListeners in that order and applies shouldCancel. Any exception during this
 * setup is printed and swallowed, which can leave the dialog only partly built.
 */
package app.ui.base;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public abstract class BaseDialog extends AlertDialog {
    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract boolean shouldCancel();

    public void onCreate(@Nullable Bundle savedInstanceState) {

        try {
            // Must come before setContentView, which Android enforces by throwing; dropping the
            // title leaves the whole area to the layout.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getWindow() != null) {
                Window window = getWindow();
                if (window != null) {
                    // AlertDialog may mark its window as not taking input-method focus; clearing
                    // both flags lets text fields in the layout get focus and the soft keyboard.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }

                window = getWindow();
                if (window != null) {
                    // A transparent window background lets the layout's own shape and corners show
                    // instead of the default dialog frame.
                    window.setBackgroundDrawable(
                            new ColorDrawable(
                                    Color.TRANSPARENT)
                    );
                }
            }

            super.onCreate(savedInstanceState);
            this.setContentView(this.getLayoutId());
            initViews();
            initListeners();
            setCancelable(shouldCancel());
            // The same answer governs both the back key and touches outside the window.
            setCanceledOnTouchOutside(shouldCancel());

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public BaseDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }


}
