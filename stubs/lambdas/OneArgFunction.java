// Stand-in for kotlinx CompletionHandler ((Throwable?) -> Unit).
package lambdas;

public interface OneArgFunction {
    Object onCompletion(Object cause);
}
