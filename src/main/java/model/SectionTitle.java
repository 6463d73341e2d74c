package model;

/** The title of a list section. */
public class SectionTitle {
    public final String title;

    public SectionTitle(String title) {
        this.title = title;
    }
}
