// Stand-in for UMP ConsentInformation: consent is "not required" (status 1) and no form is ever loaded.
package consent;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ConsentInfo {
    public static final class FormHolder { public WeakReference formRef = new WeakReference<>(null); }

    private static ConsentInfo instance;
    public final FormHolder formHolder = new FormHolder();

    public static ConsentInfo get(Context context) {
        if (instance == null) instance = new ConsentInfo();
        return instance;
    }

    /** 0 unknown, 1 not required, 2 required, 3 obtained. */
    public int getStatus() { return 1; }

    public int a() { return getStatus(); }
}
