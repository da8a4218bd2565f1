/*
 * Each instance serves as the Parcelable.Creator for one kind. createFromParcel reads the
 * SafeParcel's fields in whatever order they arrive. It decodes each field by the type letter
 * found at its id in that kind's FIELDS entry and stores it in a slot array indexed by id. It then
 * builds the kind's object from those slots. newArray gives arrays of the same class.
 */
package auth.fido;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.safetynet.AssetPayload;
import app.safetynet.HarmfulAppsData;
import app.safetynet.NonceResponse;
import app.safetynet.RawPayload;
import app.safetynet.StatusResponse;
import app.safetynet.TokenResponse;

import java.util.ArrayList;

/**
 * Reads the SafeParcels back: kind 0 KeyHandleDescriptor, 2 CredentialDescriptor, 4 SignRequest,
 * 19 TokenResponse, 20 RawPayload, 21 HarmfulAppsData, 22
 * NonceResponse, 23 StatusResponse, 24 AssetPayload. FIELDS gives each kind's field types by id:
 * s String, b byte[], i int, l long, z boolean, a RawPayload[], d DataHolder, f file descriptor,
 * t String list, k KeyHandleDescriptor.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
    /**
     * Each string is indexed by field id, and a blank marks an id that is skipped. Id 0 is blank
     * in every entry, and so is id 1 in the third. Example: the first entry gives id 1 int, 2
     * byte[], 3 String and 4 String list.
     */
    private static final String[] FIELDS = {" ibst", " isbs", "  kss", "  s", "  sbi", "  laiz", "  s", "  iz", "  sdflb"};
    /**
     * Fixed for the instance; it chooses both the FIELDS entry and the class that is built.
     */
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Kinds 0, 2 and 4 are halved to entries 0, 1 and 2. Kinds 19 to 24 have 16 taken off,
        // giving entries 3 to 8. Example: kind 21 gives entry 5.
        String types = FIELDS[kind < 19 ? kind / 2 : kind - 16];
        // One slot per id the entry covers; any id not sent stays null.
        Object[] fields = new Object[types.length()];
        // Reads the object header and returns the position where this object's data ends, which is
        // where the loop stops.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            // An id past the end of the entry counts as a blank, so extra fields are skipped
            // without disturbing the others.
            char type = id < types.length() ? types.charAt(id) : ' ';
            switch (type) {
                case 's': fields[id] = SafeParcelReader.createString(parcel, header); break;
                case 'b': fields[id] = SafeParcelReader.createByteArray(parcel, header); break;
                case 'i': fields[id] = SafeParcelReader.readInt(parcel, header); break;
                case 'l': fields[id] = SafeParcelReader.readLong(parcel, header); break;
                case 'z': fields[id] = SafeParcelReader.readBoolean(parcel, header); break;
                case 'a': fields[id] = SafeParcelReader.createTypedArray(parcel, header, RawPayload.CREATOR); break;
                case 'd': fields[id] = SafeParcelReader.createParcelable(parcel, header, DataHolder.CREATOR); break;
                case 'f': fields[id] = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR); break;
                case 't': fields[id] = SafeParcelReader.createStringList(parcel, header); break;
                case 'k': fields[id] = SafeParcelReader.createParcelable(parcel, header, KeyHandleDescriptor.CREATOR); break;
                // Moves past the field using the size held in its header.
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the reads did not stop exactly at the end the header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Absent numbers become 0, and absent booleans become false through Boolean.TRUE.equals,
        // because their slots are still null.
        switch (kind) {
            case 0:
                return new KeyHandleDescriptor(fields[1] == null ? 0 : (Integer) fields[1], (byte[]) fields[2], (String) fields[3],
                        (ArrayList) fields[4]);
            case 2:
                return new CredentialDescriptor(fields[1] == null ? 0 : (Integer) fields[1], (String) fields[2], (byte[]) fields[3],
                        (String) fields[4]);
            case 4:
                return new SignRequest((KeyHandleDescriptor) fields[2], (String) fields[3], (String) fields[4]);
            case 19:
                return new TokenResponse((String) fields[2]);
            case 20:
                return new RawPayload((String) fields[2], (byte[]) fields[3], fields[4] == null ? 0 : (Integer) fields[4]);
            case 21:
                return new HarmfulAppsData(fields[2] == null ? 0 : (Long) fields[2], (RawPayload[]) fields[3],
                        fields[4] == null ? 0 : (Integer) fields[4], Boolean.TRUE.equals(fields[5]));
            case 22:
                return new NonceResponse((String) fields[2]);
            case 23:
                return new StatusResponse(fields[2] == null ? 0 : (Integer) fields[2], Boolean.TRUE.equals(fields[3]));
            default:
                // Kind 24, and any kind not matched above, lands here; the asset's fields are set
                // one by one instead of through a constructor.
                AssetPayload asset = new AssetPayload();
                asset.name = (String) fields[2];
                asset.dataHolder = (DataHolder) fields[3];
                asset.fileDescriptor = (ParcelFileDescriptor) fields[4];
                asset.size = fields[5] == null ? 0 : (Long) fields[5];
                asset.bytes = (byte[]) fields[6];
                return asset;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Follows the same kind mapping as createFromParcel, so each array has the element class
        // that method builds.
        switch (kind) {
            case 0: return new KeyHandleDescriptor[size];
            case 2: return new CredentialDescriptor[size];
            case 4: return new SignRequest[size];
            case 19: return new TokenResponse[size];
            case 20: return new RawPayload[size];
            case 21: return new HarmfulAppsData[size];
            case 22: return new NonceResponse[size];
            case 23: return new StatusResponse[size];
            default: return new AssetPayload[size];
        }
    }
}
