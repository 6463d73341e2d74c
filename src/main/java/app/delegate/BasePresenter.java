package app.delegate;

/** A presenter (the same one as base.BasePresenter): its view and its subscriptions. */
public class BasePresenter extends base.BasePresenter {
    public BasePresenter(int type) {
        super(type);
    }
}
