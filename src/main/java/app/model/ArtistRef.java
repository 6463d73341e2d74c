/*
 * The identity of an album's artist: two refs are equal when both id and name match, and hashCode
 * uses the same pair.
 */
package app.model;

import java.io.Serializable;
import java.util.Objects;

/** An artist of an album: id and name. */
public final class ArtistRef implements Serializable {
    public final long id;
    public final String name;

    public ArtistRef(long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals treats two null names as equal, so refs with a null name still compare by
        // id.
        return o instanceof ArtistRef && ((ArtistRef) o).id == id && Objects.equals(((ArtistRef) o).name, name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
