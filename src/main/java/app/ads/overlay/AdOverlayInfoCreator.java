/*
 * Rebuilds an AdOverlayInfoParcel from a Parcel by reading tagged fields until the end position
 * that SafeParcelReader.u returns, then passing all sixteen collected values to the
 * AdOverlayInfoParcel constructor. Each field starts with an int header whose low 16 bits pick
 * which local to fill, and the matching SafeParcelReader method reads the value. Nested objects
 * are built through the zzc, zzang and zzaq creators. Fields that never appear keep their
 * defaults: null for objects, false for the boolean and 0 for the ints.
 */
package app.ads.overlay;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.zzaq;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.zzang;

public final class AdOverlayInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // Typed as AdOverlayInfoParcel[], so a caller can cast the returned Object[] back to that
        // array type without a ClassCastException.
        return new AdOverlayInfoParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The loop below stops once the parcel's dataPosition reaches this value.
        int end = SafeParcelReader.u(parcel);
        boolean booleanField8 = false;
        String stringField7 = null;
        String stringField9 = null;
        String stringField13 = null;
        zzang versionInfo = null;
        String stringField16 = null;
        zzaq settings = null;
        IBinder binderField3 = null;
        zzc launchInfo = null;
        IBinder binderField4 = null;
        IBinder binderField5 = null;
        IBinder binderField6 = null;
        IBinder binderField10 = null;
        IBinder binderField18 = null;
        int intField11 = 0;
        int intField12 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, so a header of 0x00080007
            // selects case 7. The char literals below are just ids 8, 9, 10, 12 and 13.
            switch ((char) header) {
                case 2:
                    launchInfo = (zzc) SafeParcelReader.d(parcel, header, zzc.CREATOR);
                    break;
                case 3:
                    binderField3 = SafeParcelReader.p(parcel, header);
                    break;
                case 4:
                    binderField4 = SafeParcelReader.p(parcel, header);
                    break;
                case 5:
                    binderField5 = SafeParcelReader.p(parcel, header);
                    break;
                case 6:
                    binderField6 = SafeParcelReader.p(parcel, header);
                    break;
                case 7:
                    stringField7 = SafeParcelReader.e(parcel, header);
                    break;
                case '\b':
                    booleanField8 = SafeParcelReader.k(parcel, header);
                    break;
                case '\t':
                    stringField9 = SafeParcelReader.e(parcel, header);
                    break;
                case '\n':
                    binderField10 = SafeParcelReader.p(parcel, header);
                    break;
                case 11:
                    intField11 = SafeParcelReader.q(parcel, header);
                    break;
                case '\f':
                    intField12 = SafeParcelReader.q(parcel, header);
                    break;
                case '\r':
                    stringField13 = SafeParcelReader.e(parcel, header);
                    break;
                case 14:
                    versionInfo = (zzang) SafeParcelReader.d(parcel, header, zzang.CREATOR);
                    break;
                case 16:
                    stringField16 = SafeParcelReader.e(parcel, header);
                    break;
                case 17:
                    settings = (zzaq) SafeParcelReader.d(parcel, header, zzaq.CREATOR);
                    break;
                case 18:
                    binderField18 = SafeParcelReader.p(parcel, header);
                    break;
                // Ids with no case here, such as 1, 15 or any id above 18, are handed to
                // SafeParcelReader.t with their header and are not stored.
                default:
                    SafeParcelReader.t(parcel, header);
                    break;
            }
        }
        // SafeParcelReader.j gets the same end position that was read at the start.
        SafeParcelReader.j(parcel, end);
        // Values go to the constructor by position, in field id order from 2 to 18 with 15 absent.
        // A new field therefore needs both a case above and an argument in the matching slot.
        return new AdOverlayInfoParcel(launchInfo, binderField3, binderField4, binderField5, binderField6, stringField7, booleanField8, stringField9, binderField10, intField11, intField12, stringField13, versionInfo, stringField16, settings, binderField18);
    }
}
