// Stand-in for Glide (obfuscated j3.h_2) over the app's one image loader: engine b holds its cache provider p.
package j3;

import android.content.Context;
import app.imaging.ImageLoader;
import com.google.android.gms.internal.ads.Da;

public final class h_2 {
    public static final class Engine {
        public final Object p;
        Engine(Object p) { this.p = p; }
    }

    static h_2 instance;
    public final ImageLoader loader = ImageLoader.instance;
    public final Engine b = new Engine(new Da(loader));

    public static synchronized h_2 f(Context context) {
        if (instance == null) instance = new h_2();
        return instance;
    }
}
