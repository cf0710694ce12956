/*
 * Abstract base that adds no members and only makes its subclasses Parcelable.
 */
package app.model;

import android.os.Parcelable;

public abstract class AnimalGroupBase implements Parcelable {
}
