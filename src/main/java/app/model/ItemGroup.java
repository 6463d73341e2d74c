package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An artist of the library: its name and its albums (ItemSet). */
public class ItemGroup implements Serializable {
    public String name;
    public List items = new ArrayList();
}
