/*
 * Holds a single shared Companion instance, created once when the class loads, with a constructor
 * that ignores its argument.
 */
package app.audio;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HolderCompanion {

  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    public Companion(DefaultConstructorMarker e) {
    }
  }
}
