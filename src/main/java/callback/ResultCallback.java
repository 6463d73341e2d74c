package callback;

/** A query result goes to onSuccess, a failure to onError. */
public final class ResultCallback {
    public final functions.ValueConsumer success;
    public final functions.ValueConsumer error;

    public ResultCallback(functions.ValueConsumer success, functions.ValueConsumer error) {
        this.success = success;
        this.error = error;
    }

    public void onSuccess(Object value) { success.accept(value); }

    public void onError(Throwable t) { error.accept(t); }
}
