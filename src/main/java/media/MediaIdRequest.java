/*
 * Selects one media-store row by _id, with the id as a bound argument; for example, 42 gives
 * {"42"}.
 */
package media;

import request.MediaRequest;

/** The song with this media-store id. */
public final class MediaIdRequest implements MediaRequest {
    public final long id;

    public MediaIdRequest(long id) { this.id = id; }

    public String selection() { return "_id=?"; }

    public String[] selectionArgs() { return new String[]{String.valueOf(id)}; }
}
