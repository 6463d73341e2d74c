// Stand-in for RxJava's Function under another name.
package app.functions;

public interface Mapper extends functions.ValueMapper, rxfunctions.RxFunction {
}
