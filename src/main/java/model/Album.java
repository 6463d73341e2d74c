package model;

/** An album (see app.model.ItemSet for its fields). */
public class Album extends app.model.ItemSet {
}
