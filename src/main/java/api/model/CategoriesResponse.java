/*
 * Wraps a list of AnimalGroup values that Gson reads from the JSON key body, and carries it
 * through a Parcel as a count followed by each group's own parcel data. Creator reads the count
 * and then calls AnimalGroup.CREATOR that many times, so the format must match what
 * AnimalGroup.writeToParcel writes. Equality, hash code and text form depend on the list alone.
 */
package api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.model.AnimalGroup;

import java.util.ArrayList;
import java.util.Objects;

public final class CategoriesResponse extends ApiResponse {
        public static final Parcelable.Creator CREATOR = new Creator();
        @SerializedName("body")
        @Expose
        public ArrayList<AnimalGroup> body;

        public CategoriesResponse() {
                this(new ArrayList<>());
        }

        public CategoriesResponse(ArrayList<AnimalGroup> body) {
                // The three-argument ApiResponse constructor leaves errorCode and message null
                // whatever is passed.
                super(null, null, 3);
                this.body = body;
        }

        @Override
        public boolean equals(Object o) {
                if (this == o) {
                        return true;
                }
                if (o instanceof CategoriesResponse) {
                        CategoriesResponse other = (CategoriesResponse) o;
                        // Two responses are equal when their lists are equal element by element.
                        // Both lists being null also counts as equal.
                        return Objects.equals(body, other.body);
                }
                return false;
        }

        @Override
        public int hashCode() {
                return body != null ? body.hashCode() : 0;
        }

        @Override
        public String toString() {
                return "CategoriesResponse(body=" + body + ")";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                // Only the list is written; errorCode and message are not, so a copy rebuilt by
                // Creator has both null. A null body throws NullPointerException here.
                dest.writeInt(body.size());
                for (AnimalGroup group : body) {
                        group.writeToParcel(dest, 0);
                }
        }

        public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel source) {
                        int size = source.readInt();
                        ArrayList<AnimalGroup> body = new ArrayList<>(size);
                        // Counts down from the stored size, so a size of 3 reads exactly three
                        // groups and a size of 0 gives an empty list.
                        for (; size != 0; size--) {
                                body.add((AnimalGroup) AnimalGroup.CREATOR.createFromParcel(source));
                        }
                        return new CategoriesResponse(body);
                }

                @Override
                public final Object[] newArray(int size) {
                        return new CategoriesResponse[size];
                }
        }
}
