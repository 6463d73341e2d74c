// Stand-in for Lightweight-Stream-API / RxJava Function under another name (both mapper shapes the app passes it as).
package mapping;

public interface ValueMapper extends streamfunctions.ItemFunction, functions.ValueMapper {
    @Override
    Object apply(Object value);
}
