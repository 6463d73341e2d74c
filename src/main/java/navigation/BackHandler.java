package navigation;

public interface BackHandler {
    /** True when the back press was consumed. */
    boolean handleBack();
}
