package loading;

/** Row listener of the queue list; presenter is the QueueFragmentPresenter it reports to. */
public class QueueLoader {
    public final Object presenter;

    public QueueLoader(Object presenter) {
        this.presenter = presenter;
    }
}
