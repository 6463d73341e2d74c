package model;

/** Something with a key in the custom-artwork map (BMPApplication.savedSources): its artwork key. */
public interface KeyedItem extends ArtworkProvider {
    default String getKey() {
        return getArtworkKey();
    }
}
