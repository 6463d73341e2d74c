// Stand-in for the gms ads background executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Ne {
    public static final ExecutorService b = Executors.newCachedThreadPool();
}
