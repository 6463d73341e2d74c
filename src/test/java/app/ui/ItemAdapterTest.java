package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.lanlabex.bmplayer.Host;

import drawable.state.UpdateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A new list is diffed against the shown one off the main thread (MediaTask kind 2) and applied on it. */
@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {
    @Test
    public void newListIsDiffedOffTheMainThreadAndApplied() throws Exception {
        ItemAdapter adapter = new ItemAdapter();
        List<Object> old = new ArrayList<>(List.of("a", "b", "c", "d"));
        adapter.items = old;
        List<String> ops = new ArrayList<>();
        UpdateListener listener = new UpdateListener() {
            public void reset() { ops.add("reset"); }
            public void onInserted(int position, int count) { ops.add("+" + position + "x" + count); }
            public void onRemoved(int position, int count) { ops.add("-" + position + "x" + count); }
            public void onMoved(int from, int to) { ops.add("m" + from + ">" + to); }
            public void onChanged(int position, int count, Object payload) { ops.add("~" + position); }
        };
        List<Object> now = new ArrayList<>(List.of("a", "x", "c", "d", "e"));
        adapter.submitListWith(now, listener);
        // Nothing changes until the main thread takes the result.
        assertSame(old, adapter.items);
        Thread.sleep(300);
        Host.run(0);
        assertSame(now, adapter.items);
        // Only the changed rows: e appended, b replaced by x (dispatched from the end).
        assertEquals(List.of("reset", "+4x1", "-1x1", "+1x1"), ops);

        // The same list again does nothing.
        assertEquals(null, adapter.submitList(now));
    }
}
