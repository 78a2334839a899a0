/*
 * Parcelable description of one addon instruction, sent from the addon to the host; its immutable
 * fields travel as a string, an int flag and an int priority.
 */
package com.evdazo.android.commons.extensions.v1;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes an instruction that an addon supports: its trigram, whether it runs synchronously and
 * its priority.
 */
public class InstructionDescriptor implements Parcelable {
    private final String trigram;
    private final boolean isSynchronous;
    private final int priority;

    public InstructionDescriptor(String trigram, boolean isSynchronous, int priority) {
        this.trigram = trigram;
        this.isSynchronous = isSynchronous;
        this.priority = priority;
    }

    protected InstructionDescriptor(Parcel in) {
        // Java evaluates arguments left to right, so the first readInt takes the flag and the
        // second the priority, matching writeToParcel. Swapping the writes would swap the two
        // values.
        this(in.readString(), in.readInt() != 0, in.readInt());
    }

    public String getTrigram() {
        return trigram;
    }

    public boolean isSynchronous() {
        return isSynchronous;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trigram);
        // The boolean goes out as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(isSynchronous ? 1 : 0);
        dest.writeInt(priority);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InstructionDescriptor> CREATOR = new Creator<InstructionDescriptor>() {
        @Override
        public InstructionDescriptor createFromParcel(Parcel in) {
            return new InstructionDescriptor(in);
        }

        @Override
        public InstructionDescriptor[] newArray(int size) {
            return new InstructionDescriptor[size];
        }
    };
}
