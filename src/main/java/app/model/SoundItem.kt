/*
 * A parcelable, cloneable sound record. Its six string fields map to JSON keys through Gson
 * annotations, and its four state fields (playing, favourite, error, load source) carry no
 * annotation. writeToParcel and SoundItemCreator.createFromParcel must handle the same ten values
 * in the same order, and CREATOR exposes that creator to Android's parcel machinery. equals,
 * hashCode and toString each cover all ten properties.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SoundItem(
    @Expose @SerializedName("id") override var id: String = "",
    @Expose @SerializedName("name") override var name: String = "",
    @Expose @SerializedName("link") override var link: String = "",
    @Expose @SerializedName("image_url") var imageUrl: String = "",
    @Expose @SerializedName("audio_url") var audioUrl: String = "",
    @Expose @SerializedName("thumbnail_url") var thumbnailUrl: String = "",
    override var isPlaying: Boolean = false,
    override var isFavourite: Boolean = false,
    override var isError : Boolean = false,
    override var stateLoadSource: String? = null
) : AnimalGroupBase(), SoundFields, Parcelable, Cloneable {
    /**
     * A shallow copy made through Object.clone. If that throws CloneNotSupportedException, a
     * SoundItem with all default values is returned instead.
     */
    public override fun clone(): Any {
        return try {
            super.clone() as SoundItem
        } catch (e: CloneNotSupportedException) {
            SoundItem()
        }
    }

    /**
     * Runtime flags count too: two items with the same id are unequal if only one of them
     * isPlaying.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            other is SoundItem &&
                    id == other.id &&
                    name == other.name &&
                    link == other.link &&
                    imageUrl == other.imageUrl &&
                    audioUrl == other.audioUrl &&
                    thumbnailUrl == other.thumbnailUrl &&
                    isPlaying == other.isPlaying &&
                    isFavourite == other.isFavourite &&
                    isError == other.isError &&
                    stateLoadSource == other.stateLoadSource
        }
    }

    /**
     * Folds the same ten fields as equals with the usual multiplier of 31. Booleans add 1 or 0,
     * and a null stateLoadSource adds 0, so equal items always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + audioUrl.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + (if (isPlaying) 1 else 0)
        result = 31 * result + (if (isFavourite) 1 else 0)
        result = 31 * result + (if (isError) 1 else 0)
        result = 31 * result + (stateLoadSource?.hashCode() ?: 0)
        return result
    }

    /**
     * This order is the contract with createFromParcel: six strings, then three booleans written
     * as ints 1 or 0, then the nullable stateLoadSource.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(name)
            writeString(link)
            writeString(imageUrl)
            writeString(audioUrl)
            writeString(thumbnailUrl)
            writeInt(if (isPlaying) 1 else 0)
            writeInt(if (isFavourite) 1 else 0)
            writeInt(if (isError) 1 else 0)
            writeString(stateLoadSource)
        }
    }

    /**
     * 0 means no special objects, such as file descriptors, are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "AnimalDetail(" +
                "id=" + id + ", " +
                "name=" + name + ", " +
                "link=" + link + ", " +
                "image_url=" + imageUrl + ", " +
                "audio_url=" + audioUrl + ", " +
                "thumbnail_url=" + thumbnailUrl + ", " +
                "isPlaying=" + isPlaying + ", " +
                "isFavourite=" + isFavourite + ", " +
                "isError=" + isError + ", " +
                "stateLoadSource=" + stateLoadSource + ")"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SoundItem> = SoundItemCreator()
    }
}

class SoundItemCreator : Parcelable.Creator<SoundItem> {
    /**
     * Reads values in writeToParcel's order. The !! on the first six strings throws if one reads
     * back null, and any nonzero int reads as true.
     */
    override fun createFromParcel(source: Parcel): SoundItem {
        return SoundItem(
            with(source) {
                readString()!!
            },
            with(source) {
                readString()!!
            },
            with(source) {
                readString()!!
            },
            with(source) {
                readString()!!
            },
            with(source) {
                readString()!!
            },
            with(source) {
                readString()!!
            },
            with(source) {
                readInt() != 0
            },
            with(source) {
                readInt() != 0
            },
            with(source) {
                readInt() != 0
            },
            with(source) {
                readString()
            },
        )
    }

    /**
     * Returns an array of nulls of the requested size for the parcel machinery to fill.
     */
    override fun newArray(size: Int): Array<SoundItem?> {
        return arrayOfNulls(size)
    }

}
