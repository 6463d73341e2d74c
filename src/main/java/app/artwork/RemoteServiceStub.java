package app.artwork;

import android.os.Parcel;

public abstract class RemoteServiceStub extends G1.a_2
    implements RemoteData {

    public RemoteServiceStub(String s, int i) {
        super(s, i);
    }

    @Override
    public final boolean V(int i, Parcel data, Parcel reply) {
        if (i == 1) {
            s1.n_2 stub = (s1.n_2) this;
            byte [] sbs=stub.s1();
            B1.b_2 data_holder=new B1.b_2(sbs);


            reply.writeNoException();
            G1.b_2.c(reply, data_holder);



        } else if (i == 2) {
             s1.n_2 k = (s1.n_2) this;
            reply.writeNoException();

            reply.writeInt(k.k);



        } else {
            return false;
        }
        return true;
    }
}
