/*
 * Shared handler state: the fragment and data source, both set after construction.
 */
package app.genre;

import app.delegate.BasePresenter;

public final class GenreDetailState extends BasePresenter {
    public AlbumsProvider fragment;
    public GenreDataSource dataSource;

    public GenreDetailState(int i) {
        super(i);
    }
}
