/*
 * Parcelable instruction sent from the host to an addon: a trigram with varargs parameters,
 * marshalled as a string and a string array, plus helpers that read parameters by one-based
 * position.
 */
package com.evdazo.android.commons.extensions.v1;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An instruction sent to an addon: its trigram and its parameters, counted from 1.
 */
public class ParcelableInstruction implements Parcelable {
    private final String trigram;
    private final String[] parameters;

    public ParcelableInstruction(String trigram, String... parameters) {
        this.trigram = trigram;
        this.parameters = parameters;
    }

    protected ParcelableInstruction(Parcel in) {
        this(in.readString(), in.createStringArray());
    }

    public String getTrigram() {
        return trigram;
    }

    /**
     * Null when the instruction has fewer than n parameters.
     */
    public String getParameterAsString(int n) {
        // Position 1 maps to index 0; with two parameters, n of 0 or 3 gives null and n of 2 gives
        // the second one.
        return n >= 1 && n <= parameters.length ? parameters[n - 1] : null;
    }

    /**
     * The default when the parameter is absent or empty; true for "1" or "true" in any case, else
     * false.
     */
    public boolean getParameterAsBoolean(int n, boolean defaultValue) {
        String value = getParameterAsString(n);
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        // Only "1" must match exactly; "TRUE" or "True" pass the case-insensitive check, while
        // "yes" or "0" give false whatever the default.
        return value.equals("1") || value.equalsIgnoreCase("true");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trigram);
        dest.writeStringArray(parameters);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParcelableInstruction> CREATOR = new Creator<ParcelableInstruction>() {
        @Override
        public ParcelableInstruction createFromParcel(Parcel in) {
            return new ParcelableInstruction(in);
        }

        @Override
        public ParcelableInstruction[] newArray(int size) {
            return new ParcelableInstruction[size];
        }
    };
}
