/*
 * Holds the error code and message of a JSON API reply, which Gson fills from the keys error_code
 * and message, and carries them through an Android Parcel. writeToParcel writes a presence flag,
 * then the code when it is present, then the message. Creator.createFromParcel reads the values
 * back in that same order, so the two methods must change together.
 */
package api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("error_code")
    @Expose
    public Integer errorCode;
    @SerializedName("message")
    @Expose
    public String message;

    // Both fields start out null; the arguments are not used.
    public ApiResponse(Integer errorCode, String message, int defaultsMask) {
        this.errorCode = null;
        this.message = null;
    }

    public ApiResponse(Integer errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A leading 1 marks a present error code, a single 0 a missing one.
        if (errorCode != null) {
            dest.writeInt(1);
            dest.writeInt(errorCode);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(message);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
            // Java evaluates the arguments left to right, so the flag is read first. A nonzero
            // flag makes the code the next read; a 0 flag skips it and the next read is the
            // message.
            return new ApiResponse(source.readInt() != 0 ? Integer.valueOf(source.readInt()) : null, source.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ApiResponse[size];
        }
    }
}
