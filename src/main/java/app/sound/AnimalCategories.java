/*
 * Holds a shared, mutable list of six animal category names in a static field.
 */
package app.sound;

import java.util.ArrayList;

public final class AnimalCategories {

    public static final AnimalCategories instance = null;

    public static final ArrayList<String> categories = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"WILD", "ZOO", "PET", "INSECT", "OCEAN", "WATER"});
}
