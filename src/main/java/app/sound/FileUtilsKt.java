package app.sound;

import java.io.File;

public final class FileUtilsKt {
    /**
     * Deletes a file, or a directory and everything under it. Returns false for null or a missing
     * path, and stops at the first child that cannot be deleted, leaving earlier deletions in
     * place.
     */
    public static final boolean deleteRecursively(File $this$deleteRecursively) {
        boolean z = false;
        if ($this$deleteRecursively != null && $this$deleteRecursively.isDirectory()) {
            // list() returns null when the directory cannot be read, and the check on the next
            // line then throws.
            String[] children = $this$deleteRecursively.list();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(children, "children");
            for (Object element : children) {
                if (!deleteRecursively(new File($this$deleteRecursively, (String)element))) {
                    return false;
                }
            }
        } else if ($this$deleteRecursively == null || !$this$deleteRecursively.isFile()) {
            return z;
        }
        return $this$deleteRecursively.delete();
    }
}
