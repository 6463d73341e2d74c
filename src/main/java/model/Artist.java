package model;

/** An artist (see app.model.ItemGroup for its fields). */
public class Artist extends app.model.ItemGroup {
}
