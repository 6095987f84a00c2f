/*
 * Unparcels a messenger wrapper from a single strong binder; newArray supplies typed arrays for
 * the Parcelable machinery.
 */
package messaging.receiver;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.zzd;

public final class MessengerCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new zzd(parcel.readStrongBinder());
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzd[size];
   }
}
