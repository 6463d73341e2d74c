// Stand-in for Lightweight-Stream-API Function.
package streamfunctions;

public interface ItemFunction { Object apply(Object value); }
