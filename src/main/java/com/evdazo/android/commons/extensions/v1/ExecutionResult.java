/*
 * Parcelable result passed from the addon to the host: three immutable fields written in a fixed
 * order and read back in that same order by the Parcel constructor, with the boolean carried as an
 * int.
 */
package com.evdazo.android.commons.extensions.v1;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Outcome of an instruction run by an addon: whether it succeeded, a message telling why not, and
 * the value it produced, if any.
 */
public class ExecutionResult implements Parcelable {
    private final boolean success;
    private final String message;
    private final String result;

    public ExecutionResult(boolean success, String message, String result) {
        this.success = success;
        this.message = message;
        this.result = result;
    }

    protected ExecutionResult(Parcel in) {
        // Reads must mirror writeToParcel: success as an int where any nonzero value means true,
        // then the message, then the result. Reordering either side scrambles every field.
        this(in.readInt() != 0, in.readString(), in.readString());
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success ? 1 : 0);
        dest.writeString(message);
        dest.writeString(result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static field; Android's unmarshalling looks it up by the name
     * CREATOR.
     */
    public static final Creator<ExecutionResult> CREATOR = new Creator<ExecutionResult>() {
        @Override
        public ExecutionResult createFromParcel(Parcel in) {
            return new ExecutionResult(in);
        }

        @Override
        public ExecutionResult[] newArray(int size) {
            return new ExecutionResult[size];
        }
    };
}
