/*
 * Supplies the genre's song task and builds song rows from a list.
 */
package app.genre;

import reactive.SingleTask;

import java.util.ArrayList;
import java.util.List;

public interface GenreDataSource {
    SingleTask loadSongs();
    ArrayList createSongItems(List list);
}
