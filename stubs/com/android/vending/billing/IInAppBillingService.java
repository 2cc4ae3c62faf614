// Stand-in for the Play billing AIDL interface: unbound means no billing; the default Stub reports nothing bought.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService extends IInterface {
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        public static IInAppBillingService asInterface(IBinder b) {
            // Any binder that is not itself this interface gives null here, unlike generated AIDL
            // stubs, which wrap a remote binder in a proxy.
            return b instanceof IInAppBillingService ? (IInAppBillingService) b : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
            Bundle out = new Bundle();
            out.putInt("RESPONSE_CODE", 0);
            out.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
            return out;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
            Bundle out = new Bundle();
            out.putInt("RESPONSE_CODE", 0);
            return out;
        }
    }
}
