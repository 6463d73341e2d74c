package model;

/** Something that loads its items. */
public interface DataSource {
    Object load();
}
