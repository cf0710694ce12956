/*
 * Holds one animal group as read by Gson and passed between Android components in a Parcel. The
 * JSON keys come from the SerializedName annotations. writeToParcel and AnimalGroupCreator must
 * keep the same field order. equals and hashCode compare the same four fields and treat two nulls
 * as equal.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AnimalGroup extends AnimalGroupBase {

    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new AnimalGroupCreator();

    @SerializedName("name")
    @Expose
    public String groupName;

    @SerializedName("sound_count")
    @Expose
    public int soundCount;

    @SerializedName("Thumbnail")
    @Expose
    public String thumbnailUrl;

    @SerializedName("id")
    @Expose
    public String groupId;

    /**
     * Provides a no-argument constructor; when Gson uses it, fields absent from the JSON keep
     * these values.
     */
    public AnimalGroup() {
        this("", "Birds", 0, "");
    }

    public AnimalGroup(
            String id,
            String name,
            int soundCount,
            String thumbnailUrl) {
        this.groupId = id;
        this.groupName = name;
        this.soundCount = soundCount;
        this.thumbnailUrl = thumbnailUrl;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Fields are written in the order id, name, count, thumbnail; createFromParcel reads in
        // exactly this order, so reordering one side shifts every field.
        parcel.writeString(this.groupId);
        parcel.writeString(this.groupName);
        parcel.writeInt(this.soundCount);
        parcel.writeString(this.thumbnailUrl);
    }

    public static final class AnimalGroupCreator implements Creator {
        @Override
        public final AnimalGroup createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new AnimalGroup(in.readString(), in.readString(), in.readInt(), in.readString());
        }

        @Override
        public final AnimalGroup[] newArray(int size) {
            return new AnimalGroup[size];
        }
    }

    @Override
    public String toString() {
        return "AnimalGroup(id="
                + this.groupId
                + ", name="
                + this.groupName
                + ", sound_count="
                + this.soundCount
                + ", Thumbnail="
                + this.thumbnailUrl
                + ")";
    }

    @Override
    public int hashCode() {
        String value = this.groupId;
        int thumbnailHash = 0;
        // Computes ((h(id)*31 + h(name))*31 + soundCount)*31 + h(thumbnail), with h(null) = 0; for
        // example, all-null strings with soundCount 1 give 31.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.groupName;
        result = ((result + (value != null ? value.hashCode() : 0)) * 31 + this.soundCount) * 31;
        value = this.thumbnailUrl;
        if (value != null) {
            thumbnailHash = value.hashCode();
        }

        return result + thumbnailHash;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once; otherwise every field must match, and
        // Intrinsics.areEqual treats two nulls as equal.
        if (this != o) {
            if (o instanceof AnimalGroup) {
                AnimalGroup other = (AnimalGroup) o;
                if (Intrinsics.areEqual(this.groupId, other.groupId)
                        && Intrinsics.areEqual(this.groupName, other.groupName)
                        && this.soundCount == other.soundCount
                        && Intrinsics.areEqual(this.thumbnailUrl, other.thumbnailUrl)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
