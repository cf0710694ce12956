package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import k.q.c.h_2;

/**
 * Parcelable group record whose fields are filled by JSON keys given in the annotations.
 */
public final class AnimalGroup extends AnimalGroupBase {

    public static final Creator CREATOR = new AnimalGroupCreator();

    @d.f.e.c0.c("name")
    @d.f.e.c0.a
    public String groupName;

    @d.f.e.c0.c("sound_count")
    @d.f.e.c0.a
    public int soundCount;

    @d.f.e.c0.c("Thumbnail")
    @d.f.e.c0.a
    public String thumbnailUrl;

    @d.f.e.c0.c("id")
    @d.f.e.c0.a
    public String groupId;

    public AnimalGroup() {
        // The default constructor sets the name to "Birds", a zero count, and empty id and
        // thumbnail.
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

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (id, name, count, thumbnail) must match the read order in createFromParcel.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        h_2.f(parcel, "parcel");
        parcel.writeString(this.groupId);
        parcel.writeString(this.groupName);
        parcel.writeInt(this.soundCount);
        parcel.writeString(this.thumbnailUrl);
    }

    public static final class AnimalGroupCreator implements Creator {
        @Override
        public final AnimalGroup createFromParcel(Parcel in) {
            h_2.f(in, "in");
            // Arguments are evaluated left to right, so the reads follow the order writeToParcel
            // used.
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

    /**
     * Uses the same fields as equals; null strings count as 0, folded as
     * ((id*31+name)*31+count)*31+thumbnail.
     */
    @Override
    public int hashCode() {
        String value = this.groupId;
        int thumbnailHash = 0;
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
        if (this != o) {
            if (o instanceof AnimalGroup) {
                AnimalGroup other = (AnimalGroup) o;
                if (h_2.a(this.groupId, other.groupId)
                        && h_2.a(this.groupName, other.groupName)
                        && this.soundCount == other.soundCount
                        && h_2.a(this.thumbnailUrl, other.thumbnailUrl)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
