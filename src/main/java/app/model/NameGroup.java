package app.model;

/** Albums grouped under one artist name (UiHelpers.groupByName); the class every artist instance has. */
public class NameGroup extends model.Artist {
}
