/*
 * Opens an artwork stream for a provider from one of several sources and closes it later. getId
 * builds a cache key from the provider's artwork key, the source number and the file path when one
 * is set.
 */
package fetchers;

import app.media2.MediaUtils;

import model.ArtworkProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** Opens one artwork source: 0 the media store, 1 embedded tags, or a file (null = the song's folder). */
public final class ArtworkSourceFetcher implements o3.a_2 {
    public final ArtworkProvider provider;
    public final int source;
    public final File file;
    public InputStream stream;

    /**
     * Any source other than 0 or 1 falls through to the folder lookup, because file stays null
     * here.
     */
    public ArtworkSourceFetcher(ArtworkProvider provider, int source) {
        this.provider = provider;
        this.source = source;
        this.file = null;
    }

    public ArtworkSourceFetcher(ArtworkProvider provider, File file) {
        this.provider = provider;
        this.source = 2;
        this.file = file;
    }

    @Override
    public Object b(int priority) {
        if (source == 0) {
            stream = MediaUtils.openAlbumArt(provider.getAlbumId());
        } else if (source == 1) {
            stream = MediaUtils.openEmbeddedArtwork(provider.getArtworkPath());
        } else if (file == null) {
            stream = MediaUtils.openFolderArtwork(provider.getArtworkPath());
        } else {
            stream = MediaUtils.openFileArtwork(file);
        }
        return stream;
    }

    @Override
    public void i() {
        try {
            if (stream != null) stream.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public String getId() {
        // Example: key "A_B", source 2 and file /m/cover.jpg give "A_B_2_/m/cover.jpg", while
        // source 0 gives "A_B_0".
        return provider.getArtworkKey() + "_" + source + (file != null ? "_" + file.getPath() : "");
    }

    @Override
    public void cancel() {
        // Each source opens in one call; there is nothing in flight to stop.
    }
}
