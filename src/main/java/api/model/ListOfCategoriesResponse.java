/*
 * Wraps a list of SoundItem values that Gson reads from the JSON key body, and carries it through
 * a Parcel as a count followed by each item's own parcel data. Creator reads that count and calls
 * SoundItem.CREATOR once per item, so the layout must match what SoundItem.writeToParcel produces.
 * equals, hashCode and toString look only at the list.
 */
package api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.model.SoundItem;

import java.util.ArrayList;
import java.util.Objects;

public final class ListOfCategoriesResponse extends ApiResponse {
        public static final Parcelable.Creator CREATOR = new Creator();
        @SerializedName("body")
        @Expose
        public ArrayList<SoundItem> body;

        public ListOfCategoriesResponse() {
                this(new ArrayList<>());
        }

        public ListOfCategoriesResponse(ArrayList<SoundItem> body) {
                // Passing through the three-argument ApiResponse constructor leaves errorCode and
                // message null.
                super(null, null, 3);
                this.body = body;
        }

        @Override
        public boolean equals(Object o) {
                if (this == o) {
                        return true;
                }
                if (o instanceof ListOfCategoriesResponse) {
                        ListOfCategoriesResponse other = (ListOfCategoriesResponse) o;
                        // Equal when both lists hold equal items in the same order, or when both
                        // are null.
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
                return "ListOfCategoriesResponse(body=" + body + ")";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                // Writes the count first and then each item. The inherited errorCode and message
                // are not written, so they come back null after unparcelling. A null body throws
                // NullPointerException.
                dest.writeInt(body.size());
                for (SoundItem item : body) {
                        item.writeToParcel(dest, 0);
                }
        }

        public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel source) {
                        int size = source.readInt();
                        ArrayList<SoundItem> body = new ArrayList<>(size);
                        // Reads as many items as the stored count says: a count of 2 gives two
                        // SoundItem objects, and 0 gives an empty list.
                        for (; size != 0; size--) {
                                body.add((SoundItem) SoundItem.CREATOR.createFromParcel(source));
                        }
                        return new ListOfCategoriesResponse(body);
                }

                @Override
                public final Object[] newArray(int size) {
                        return new ListOfCategoriesResponse[size];
                }
        }
}
