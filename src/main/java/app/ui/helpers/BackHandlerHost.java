/*
 * Something BackHandler objects can be added to and removed from.
 */
package app.ui.helpers;

import navigation.BackHandler;

public interface BackHandlerHost {
    void addBackHandler(BackHandler handler);

    void removeBackHandler(BackHandler handler);
}
