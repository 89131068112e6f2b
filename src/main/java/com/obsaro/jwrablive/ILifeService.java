/*
 * Binder interface with a name query and a primitive-types method. The nested stub attaches itself
 * under a fixed descriptor, so a binder call in the same process resolves to the same object.
 */
package com.obsaro.jwrablive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder the two keep-alive services (LifeServiceLocal, LifeServiceRemote) bind to each other
 * with, so each can restart the other when it dies.
 */
public interface ILifeService extends IInterface {

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    String getServiceName() throws RemoteException;

    /** Local side of the binder. */
    abstract class ILifeServiceStub extends Binder implements ILifeService {
        private static final String DESCRIPTOR = "com.obsaro.jwrablive.ILifeService";

        public ILifeServiceStub() {
            // attachInterface makes queryLocalInterface with this descriptor return this object
            // directly instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
