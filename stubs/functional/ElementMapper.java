// Stand-in for Lightweight-Stream-API Function under another name.
package functional;

public interface ElementMapper extends streamfunctions.ItemFunction {}
