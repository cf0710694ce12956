/*
 * Holds the product key lists as constant single-element lists, one for removing ads and one for a
 * free trial.
 */
package ads;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ProductIds {

    public static final ProductIds EMPTY = null;

    public final static List<String> REMOVE_ADS_KEYS = CollectionsKt.listOf("key_remove_ads");
    public final static List<String> FREE_TRIAL_KEYS = CollectionsKt.listOf("key_free_trial");


}
