// Stand-in for Glide DiskCacheWriteLocker.WriteLockPool: keeps up to 10 spare locks.
package locks;

import java.util.ArrayDeque;

public final class KeyLockPool {
    public final ArrayDeque<KeyLock> pool = new ArrayDeque<>();

    public KeyLockPool(int unused) {
    }

    public KeyLock obtain() {
        synchronized (pool) {
            KeyLock lock = pool.poll();
            return lock != null ? lock : new KeyLock();
        }
    }

    public void offer(KeyLock lock) {
        synchronized (pool) {
            if (pool.size() < 10) pool.offer(lock);
        }
    }
}
