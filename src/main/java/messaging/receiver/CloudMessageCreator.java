/*
 * Rebuilds a CloudMessage from a safe parcel. It walks the fields up to the end offset from the
 * object header, keeps the Intent from field 1 and skips all others, then checks that reading
 * stopped exactly at the end.
 */
package messaging.receiver;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CloudMessageCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      Intent intent = null;
      int end = SafeParcelReader.validateObjectHeader(parcel);

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The char cast keeps the low 16 bits of the header, which hold the field id. If field 1
         // is absent, intent stays null.
         if((char) header != 1) {
            SafeParcelReader.skipUnknownField(parcel, header);
         } else {
            intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new CloudMessage(intent);
   }

   @Override
   public final Object[] newArray(int size) {
      return new CloudMessage[size];
   }
}
