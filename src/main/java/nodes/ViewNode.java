package nodes;

import java.util.List;

/** Holds the queue rows handed to it. */
public class ViewNode {
    public List source;

    public void setViewSource(List items) {
        source = items;
    }
}
