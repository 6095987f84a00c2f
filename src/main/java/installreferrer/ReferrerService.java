/*
 * Declares a binder interface that fetches install referrer details as a Bundle. Its Proxy
 * marshals the argument Bundle into a parcel, makes transaction 1 on the remote binder and unpacks
 * the optional Bundle from the reply.
 */
package installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.BaseStub;
import binder.ParcelHelper;

public interface ReferrerService extends IInterface {
	abstract class Stub extends BaseStub implements ReferrerService {
		public static final int version = 0;
		
		public static final class Proxy extends BaseProxy implements ReferrerService {
			public Proxy(IBinder remote) {
				super(remote);
			}

			@Override
			public final Bundle getInstallReferrer(Bundle arg) throws RemoteException {
				Parcel parcel = Parcel.obtain();
				parcel.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
				int helperValue = ParcelHelper.value;
				// A leading 1 marks a present Bundle. arg must not be null, since writeToParcel is
				// called on it.
				parcel.writeInt(1);
				arg.writeToParcel(parcel, 0);
				Parcel reply = Parcel.obtain();
				try {
					this.remote.transact(1, parcel, reply, 0);
					reply.readException();
				} catch (RuntimeException e) {
					reply.recycle();
					throw e;
				} finally {
					parcel.recycle();
				}
				// The reply mirrors the request: a 0 means no Bundle, anything else is followed by
				// one.
				Bundle bundle = reply.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(reply);
				reply.recycle();
				return bundle;
			}
		}
	}
	
	Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
