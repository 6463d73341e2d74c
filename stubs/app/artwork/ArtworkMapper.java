// Stand-in for SqlBrite's mapToList with a row mapper (kind 1).
package app.artwork;

public final class ArtworkMapper implements functions.ValueMapper {
    public final int kind;
    public final ArtworkSpec spec;

    public ArtworkMapper(int kind, ArtworkSpec spec) {
        this.kind = kind;
        this.spec = spec;
    }

    public Object apply(Object query) {
        return new app.map.MapFunction(10, spec).apply(query);
    }
}
