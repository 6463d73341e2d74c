// Stand-in for the Play services certificate data binder (s1 = its bytes, k = their hash).
package s1;

import app.artwork.RemoteServiceStub;

import java.util.Arrays;

public class n_2 extends RemoteServiceStub {
    public final byte[] bytes;
    public final int k;

    public n_2(byte[] bytes) {
        super("com.google.android.gms.common.internal.ICertData", 0);
        this.bytes = bytes;
        this.k = Arrays.hashCode(bytes);
    }

    public byte[] s1() { return bytes; }
}
