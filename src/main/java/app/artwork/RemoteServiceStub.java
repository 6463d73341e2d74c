/*
 * Binder stub that answers two transaction codes using its s1.n_2 subclass, writing a no-exception
 * header before each result.
 */
package app.artwork;

import android.os.Parcel;

public abstract class RemoteServiceStub extends G1.a_2
    implements RemoteData {

    public RemoteServiceStub(String s, int i) {
        super(s, i);
    }

    @Override
    public final boolean V(int code, Parcel data, Parcel reply) {
        // Code 1 writes s1()'s result wrapped in B1.b_2, and code 2 writes the field k. Any other
        // code returns false, marking it as unhandled.
        if (code == 1) {
            // This cast requires every concrete subclass to also be an s1.n_2.
            s1.n_2 stub = (s1.n_2) this;
            B1.b_2 wrapper = new B1.b_2(stub.s1());


            reply.writeNoException();
            G1.b_2.c(reply, wrapper);



        } else if (code == 2) {
             s1.n_2 stub = (s1.n_2) this;
            reply.writeNoException();

            reply.writeInt(stub.k);



        } else {
            return false;
        }
        return true;
    }
}
