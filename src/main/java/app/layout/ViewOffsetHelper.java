/*
 * Moves a view so that it sits topAndBottomOffset below its recorded layout position, with no
 * horizontal shift.
 */
package app.layout;

import compat.ViewOffsetCompat;

import android.view.View;

public final class ViewOffsetHelper
{
    public final View view;

    public int layoutTop;
    public int layoutLeft;

    public int topAndBottomOffset;

    public ViewOffsetHelper(View view)
    {
        this.view = view;
    }

    public void apply()
    {
        int currentTop = view.getTop();
        // Moves the view by the gap between the wanted offset and its current one. For example,
        // with layoutTop 100, top 110 and offset 30, it moves by 20.
        ViewOffsetCompat.offsetTopAndBottom(topAndBottomOffset - (currentTop - layoutTop), view);

        int currentLeft = view.getLeft();
        ViewOffsetCompat.offsetLeftAndRight(0 - (currentLeft - layoutLeft), view);
    }

    public boolean setTopAndBottomOffset(int offset)
    {
        // An unchanged offset skips apply and returns false.
        if(topAndBottomOffset != offset)
        {
            topAndBottomOffset = offset;
            apply();
            return true;
        }

        return false;
    }
}
