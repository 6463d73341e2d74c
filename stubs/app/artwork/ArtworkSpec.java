// Stand-in for a SqlBrite row mapper (cursor row to item).
package app.artwork;

public interface ArtworkSpec extends functions.ValueMapper {
}
