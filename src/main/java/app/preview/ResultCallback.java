package app.preview;

import app.dialog.MessageDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives an integer result from a wallpaper task; 11 shows the error message, any other value
 * shows the SUCCESS_WALLPAPER dialog.
 */
public final class ResultCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final BitmapLoadListener owner;

    public ResultCallback(BitmapLoadListener owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Integer resultArg) {
        // Unboxing throws if the task passes null.
        int result = resultArg.intValue();
        owner.fragment.hideLoading();
        if (result == 11) {
            owner.fragment.showErrorMessage();
        } else {
            owner.fragment.showMessageDialog(MessageDialog.MessageType.SUCCESS_WALLPAPER);
        }
        return Unit.INSTANCE;
    }
}
