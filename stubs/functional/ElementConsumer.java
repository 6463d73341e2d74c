// Stand-in for Lightweight-Stream-API Consumer under another name.
package functional;

public interface ElementConsumer extends functions.ValueConsumer {}
