package app.delegate;

/** Base of the presenters: the view they drive while it is attached (null otherwise). */
public abstract class Presenter {
    public Object view;
}
