/*
 * Click handler chosen by `action`: 0 calls `AppUtils.rewindOrPrevious(true)`.
 */
package app.ui.helpers;

import app.util.AppUtils;

import android.view.View;


public final class PlayerClickListener implements View.OnClickListener {

    public final int action;

    public PlayerClickListener(final int action) {
        this.action = action;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.action) {
            case 0:
                AppUtils.rewindOrPrevious(true);
                return;
            // Every nonzero code lands here and calls `AppUtils.sendUpdateMessage()`.
            default:
                AppUtils.sendUpdateMessage();
                return;
        }
    }
}
