/*
 * Two constant int arrays of attribute ids, holding one and four entries.
 */
package app.di;

/**
 * Attribute resource id arrays.
 */
public final class ResourceIds {

  public static final int[] rippleAttrs = {
    2130903210
  };

  public static final int[] leafCardAttrs = {
    2130903289, 2130903290, 2130903291, 2130903292
  };
}
