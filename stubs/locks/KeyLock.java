// Stand-in for Glide DiskCacheWriteLocker.WriteLock.
package locks;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class KeyLock {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
