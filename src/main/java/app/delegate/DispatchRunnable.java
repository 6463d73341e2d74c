/*
 * Deferred actions in one Runnable class: kind picks the action, target is the object it acts on
 * and payload its argument. Kind 0 drives SerialExecutor's chain, kind 1 delivers a typeface to a
 * callback, and kinds 2 to 4 open a detail screen for an album, genre or artist.
 */
package app.delegate;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.q_2;

import callback.ResourceCallback;
import com.lanlabex.bmplayer.ui.fragments.MainController;
import detail.AlbumDetailFragment;
import detail.ArtistDetailFragment;
import app.genre.GenreDetailFragment;
import model.Album;
import model.Artist;
import model.Genre;

/**
 * Runnable that performs one of several deferred actions, selected by {@code kind},
 * on a target object with a payload.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public DispatchRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SerialExecutor executor = (SerialExecutor) this.target;
                var runnable = (Runnable) this.payload;

                try {
                    // The finally block makes the executor move on to the next queued task even
                    // when this one throws; without it the queue would stop.
                    runnable.run();
                } finally {
                    executor.scheduleNext();
                }
            }
            break;
            case 1:
                ((ResourceCallback) this.target).onTypefaceLoaded((Typeface) this.payload);
                break;
            case 2: {
                MainController self = (MainController) this.target;
                Album album = (Album) this.payload;
                // Each navigation case prepares the controller before pushing the new fragment,
                // and the class name serves as the fragment tag.
                self.prepareForNavigation();
                self.pushFragment(AlbumDetailFragment.newInstance(album, null), "AlbumDetailFragment", null);
                break;
            }
            case 3: {
                MainController self = (MainController) this.target;
                Genre genre = (Genre) this.payload;
                self.prepareForNavigation();
                q_2 fragment = new GenreDetailFragment();
                Bundle args = new Bundle();
                // The genre reaches the fragment through its arguments bundle under the key
                // "genre", not through a factory method.
                args.putSerializable("genre", genre);
                fragment.S0(args);
                self.pushFragment(fragment, "GenreDetailFragment", null);
                break;
            }
            case 4: {
                MainController self = (MainController) this.target;
                Artist artist = (Artist) this.payload;
                self.prepareForNavigation();
                self.pushFragment(ArtistDetailFragment.newInstance(artist, null), "ArtistDetailFragment", null);
                break;
            }
            // Any other kind shows the soft keyboard for an EditText.
            default:
                ((InputMethodManager) ((Context) this.target).getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput((EditText) this.payload, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
