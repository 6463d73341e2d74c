package results;

/** The text a search result list was computed for. */
public final class SearchQuery {
    public final String text;

    public SearchQuery(String text) { this.text = text; }
}
