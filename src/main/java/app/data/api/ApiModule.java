/*
 * Its constructor only rejects a null context and keeps no state of its own.
 */
package app.data.api;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ApiModule {

    public ApiModule(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

}
