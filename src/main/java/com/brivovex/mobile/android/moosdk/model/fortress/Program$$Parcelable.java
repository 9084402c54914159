/*
 * Wraps a Program for an Android Parcel. For an instance it has not seen yet, write emits the
 * identity key, the nested Endpoints record, four strings, the active flag as an int and then the
 * program id. read consumes the same sequence in the same order. The IdentityCollection is passed
 * down to Endpoints$$Parcelable, so one collection tracks both types within a single top-level
 * write or read.
 */
package com.brivovex.mobile.android.moosdk.model.fortress;

import android.os.Parcel;
import android.os.Parcelable;

public class Program$$Parcelable
    implements Parcelable , org.parceler.ParcelWrapper<Program> {

    private Program program;

    public Program$$Parcelable(Program program) {
        this.program = program;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write gets a new collection, shared with the nested Endpoints write.
        write(program, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(Program program, Parcel parcel, int flags, org.parceler.IdentityCollection identities) {
        int identity = identities.getKey(program);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identities.put(program));
            // Endpoints goes first, through its own wrapper and with the same identities, so a
            // repeated Endpoints instance writes only its key. read must call
            // Endpoints$$Parcelable.read at the same point.
            Endpoints$$Parcelable.write(program.getEndpoints(), parcel, flags, identities);
            parcel.writeString(program.getIpid());
            parcel.writeString(program.getProgramName());
            parcel.writeString(program.getTeamId());
            parcel.writeString(program.getVenueId());
            // The boolean is written as an int: true becomes 1 and false becomes 0.
            parcel.writeInt(((program).isActive()) ? 1 : 0);
            // programId comes last even though it is the first field declared in Program; the
            // order here, not the field order, fixes the layout.
            parcel.writeString(program.getProgramId());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.brivovex.mobile.android.moosdk.model.fortress.Program getParcel() {
        return program;
    }

    public static final Creator<Program$$Parcelable> CREATOR = new Creator<Program$$Parcelable>() {
        @Override
        public Program$$Parcelable createFromParcel(Parcel parcel) {
            return new Program$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public Program$$Parcelable[] newArray(int size) {
            return new Program$$Parcelable[size];
        }
    };

    public static com.brivovex.mobile.android.moosdk.model.fortress.Program read(Parcel parcel, org.parceler.IdentityCollection identities) {
        com.brivovex.mobile.android.moosdk.model.fortress.Program program;
        int i = parcel.readInt();
        // A repeated key returns the earlier Program; a reserved one signals a read still in
        // progress and throws.
        if (identities.containsKey(i))
            if (identities.isReserved(i))
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else return (com.brivovex.mobile.android.moosdk.model.fortress.Program) identities.get(i);
        else {
            // The Program is registered under a reserved key before the nested Endpoints and its
            // own fields are read.
            int x = identities.reserve();
            program = new com.brivovex.mobile.android.moosdk.model.fortress.Program();
            identities.put(x, program);
            program.setEndpoints(Endpoints$$Parcelable.read(parcel, identities));
            program.setIpid(parcel.readString());
            program.setProgramName(parcel.readString());
            program.setTeamId(parcel.readString());
            program.setVenueId(parcel.readString());
            // Only 1 reads as true; any other int, such as 0 or a value from a misaligned read,
            // gives false.
            program.setActive(parcel.readInt() == 1);
            program.setProgramId(parcel.readString());
            identities.put(i, program);
        }
        return program;
    }
}
