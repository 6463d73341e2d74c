// Stand-in for RxJava Function.
package rxfunctions;

public interface RxFunction { Object apply(Object value); }
