package app.model;

/** An album as merged from its songs: the class every album instance has. */
public class AlbumGroup extends model.Album {
}
