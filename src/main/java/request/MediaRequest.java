package request;

/** A lookup of songs in the media store: the where clause and its arguments. */
public interface MediaRequest {
    String selection();

    String[] selectionArgs();
}
