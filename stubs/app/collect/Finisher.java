// Stand-in for Function as a collector finisher (Lightweight-Stream-API).
package app.collect;

public interface Finisher extends functions.ValueMapper {
}
