/*
 * Concrete final subclass of ActivityBase that adds no members of its own.
 */
package app.actions;

import app.base.ActivityBase;

public final class BaseActivity extends ActivityBase {
}
