// Stand-in for an indexed-item consumer (Lightweight-Stream-API IndexedConsumer role).
package consent;

public interface ConsentUpdateCallback { void updateItemFlag(int index, Object item); }
