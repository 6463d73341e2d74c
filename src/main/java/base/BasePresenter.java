package base;

import disposables.CompositeDisposable;

/** A presenter with one attached view and the subscriptions it holds while attached. */
public class BasePresenter extends app.delegate.Presenter {
    public final int type;
    public final Object disposables = new CompositeDisposable();

    public BasePresenter(int type) {
        this.type = type;
    }

    public void attachView(Object view) {
        this.view = view;
    }

    /** Drops the view and disposes every subscription. */
    public void detachView() {
        ((CompositeDisposable) disposables).dispose();
        view = null;
    }
}
