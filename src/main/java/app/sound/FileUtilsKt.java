/*
 * Deletes a file or a directory tree depth first, stopping at the first entry that fails to
 * delete.
 */
package app.sound;

import java.io.File;

public final class FileUtilsKt {
    public static final boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(children, "children");
            for (String child : children) {
                if (!deleteRecursively(new File(file, child))) {
                    return false;
                }
            }
        } else if (file == null || !file.isFile()) {
            // Null, or a path that is neither a directory nor a regular file (a missing one, for
            // example), gives false.
            return false;
        }
        return file.delete();
    }
}
