// Stand-in for the Google Mobile Ads event log: each record is kept with its parameters.
package events;

import android.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EventLog {
    public final List<Map<String, Object>> events = new ArrayList<>();

    public static void record(EventLog sink, String source, String name, Pair... params) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("source", source);
        event.put("action", name);
        for (Pair p : params) event.put((String) p.first, p.second);
        synchronized (sink) {
            sink.events.add(event);
        }
    }
}
