/*
 * Rebuilds a zzc from a Parcel in the same tagged-field way as AdOverlayInfoCreator. Ids 2 through
 * 8 are read as strings and id 9 as an Intent through Intent.CREATOR, and all eight values then go
 * to the zzc constructor in id order. Fields absent from the parcel stay null.
 */
package app.ads.overlay;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OverlayOpenInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzc[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        String stringField2 = null;
        String stringField3 = null;
        String stringField4 = null;
        String stringField5 = null;
        String stringField6 = null;
        String stringField7 = null;
        String stringField8 = null;
        Intent intent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header choose the case; the higher bits do not affect
            // which field is filled.
            switch ((char) header) {
                case 2:
                    stringField2 = SafeParcelReader.e(parcel, header);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.e(parcel, header);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.e(parcel, header);
                    break;
                case 5:
                    stringField5 = SafeParcelReader.e(parcel, header);
                    break;
                case 6:
                    stringField6 = SafeParcelReader.e(parcel, header);
                    break;
                case 7:
                    stringField7 = SafeParcelReader.e(parcel, header);
                    break;
                case 8:
                    stringField8 = SafeParcelReader.e(parcel, header);
                    break;
                case 9:
                    intent = (Intent) SafeParcelReader.d(parcel, header, Intent.CREATOR);
                    break;
                // Any other id, such as 1 or 10, is handed to SafeParcelReader.t with its header
                // and is not stored.
                default:
                    SafeParcelReader.t(parcel, header);
                    break;
            }
        }
        SafeParcelReader.j(parcel, end);
        // Argument position follows field id, so a new field needs both a case above and a
        // constructor slot in the same place.
        return new zzc(stringField2, stringField3, stringField4, stringField5, stringField6, stringField7, stringField8, intent);
    }
}
