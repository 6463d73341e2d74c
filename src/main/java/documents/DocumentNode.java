package documents;

import java.util.List;

/** Holds the queue rows handed to it. */
public class DocumentNode {
    public List source;

    public void setDocumentSource(List items) {
        source = items;
    }
}
