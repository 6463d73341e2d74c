// Stand-in for the Play services app-set-id client: answers with an id kept for this client.
package appset;

import java.util.UUID;

import tasks.PendingResult;

public class AppSetIdClient {
    public final String id = UUID.randomUUID().toString();
    public AppSetIdClient fallback;

    public PendingResult request() {
        PendingResult result = new PendingResult();
        result.setResult(id);
        return result;
    }
}
