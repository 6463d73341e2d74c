/*
 * When called, runs one of three jobs chosen by kind. Kind 0 returns the SongEntry's query for the
 * context. Kind 1 flags the song's MediaStore row as ringtone and alarm, sets it as the system
 * ringtone and returns a Boolean. Any other kind compares an ItemAdapter's current items with a
 * new list. That comparison keeps a stack of regions, splits each one at a matching run found by a
 * forward and a backward search over diagonals, and hands the sorted runs and both search arrays
 * to n_2.
 */
package app.view;

import model.SongEntry;

import app.ui.ItemAdapter;
import app.ui.ItemDiffCallback;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;

import androidx.recyclerview.widget.n_2;
import androidx.recyclerview.widget.p_2;
import androidx.recyclerview.widget.q_2;
import androidx.recyclerview.widget.r_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class MediaTask implements Callable {
    public final int kind;
    public final Object input;
    public final Object source;

    /**
     * This constructor always creates the ringtone job.
     */
    public MediaTask(Context context, SongEntry songEntry) {
        this.kind = 1;
        this.input = context;
        this.source = songEntry;
    }

    /**
     * The order here is source, then kind, then input. Kind 0 expects a SongEntry source and a
     * Context input; kinds other than 0 and 1 expect an ItemAdapter source and a List input.
     */
    public MediaTask(Object source, int kind, Object input) {
        this.kind = kind;
        this.source = source;
        this.input = input;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Object input = this.input;
        Object source = this.source;
        switch (kind) {
            case 0:
                return ((SongEntry) source).query((Context) input);
            case 1:
                Context context = (Context) input;
                SongEntry songEntry = (SongEntry) source;
                ContentResolver contentResolver = context.getContentResolver();
                boolean ringtoneSet = false;
                Uri songUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songEntry.id);
                try {
                    // If the provider refuses this update with an UnsupportedOperationException,
                    // the job returns FALSE without touching the system setting.
                    ContentValues contentValues = new ContentValues(2);
                    contentValues.put("is_ringtone", "1");
                    contentValues.put("is_alarm", "1");
                    if (songUri != null) {
                        contentResolver.update(songUri, contentValues, null, null);
                    }
                } catch (UnsupportedOperationException e) {
                    Log.e("BMPUtils", "couldn't set ringtone flag for song " + songEntry);
                    return Boolean.FALSE;
                }
                String[] projection = {"_id", "_data", "title"};
                String selection = "_id=" + songEntry.id;
                System.currentTimeMillis();
                // The system ringtone is set only when this query by _id returns exactly one row.
                // A null cursor or any other count leaves the setting unchanged, and the job
                // returns FALSE.
                Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, null, null);
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    Log.e("tag", "failed");
                }

                if (cursor != null) {
                    try {
                        if (cursor.getCount() == 1) {
                            cursor.moveToFirst();
                            if (songUri != null) {
                                Settings.System.putString(contentResolver, "ringtone", songUri.toString());
                            }
                            ringtoneSet = true;
                        }
                    } finally {
                        // The cursor is closed in finally, so it is released even if writing the
                        // setting throws.
                        cursor.close();
                    }
                }

                return Boolean.valueOf(ringtoneSet);
            default:
                ItemAdapter itemAdapter = (ItemAdapter) source;
                List newItems = (List) input;
                List oldItems = itemAdapter.items;
                ItemDiffCallback itemDiffCallback = new ItemDiffCallback();
                itemDiffCallback.oldItems = oldItems;
                itemDiffCallback.newItems = newItems;
                int oldListSize = itemDiffCallback.oldListSize();
                int newListSize = itemDiffCallback.newListSize();
                ArrayList diagonals = new ArrayList();
                ArrayList stack = new ArrayList();
                // The seed region covers the whole comparison: old-list bounds in a and b (0 to
                // oldListSize) and new-list bounds in c and d (0 to newListSize).
                p_2 initialRange = new p_2();
                initialRange.a = 0;
                initialRange.b = oldListSize;
                initialRange.c = 0;
                initialRange.d = newListSize;
                stack.add(initialRange);
                // For example, old 3 and new 4 give maxSteps 4, arraySize 9 and center 4, so
                // diagonal k is kept at index k + 4 and k from -4 to 4 fits. Both arrays are
                // reused for every region.
                int maxSteps = (oldListSize + newListSize + 1) / 2;
                int arraySize = (maxSteps * 2) + 1;
                int[] forward = new int[arraySize];
                int center = arraySize / 2;
                int[] backward = new int[arraySize];
                // Regions that yield no run are kept here and reused as the next left region,
                // which overwrites all four bounds.
                ArrayList recycledRanges = new ArrayList();
                while (!stack.isEmpty()) {
                    p_2 range = (p_2) stack.remove(stack.size() - 1);
                    q_2 snake = null;
                    // The search runs only when range.a() and range.b() are both at least 1.
                    // Otherwise snake stays null and the region is recycled.
                    if (range.b() >= 1 && range.a() >= 1) {
                        int maxD = (range.a() + range.b() + 1) / 2;
                        int startIndex = center + 1;
                        // Seeds diagonal 1, so the d = 0 pass, which reads from k + 1, starts at
                        // the region's left edge going forward and at its right edge going
                        // backward.
                        forward[startIndex] = range.a;
                        backward[startIndex] = range.b;
                        for (int d = 0; d < maxD; d++) {
                            // forward pass
                            boolean checkInForward = Math.abs(range.b() - range.a()) % 2 == 1;
                            int delta = range.b() - range.a();
                            int minK = -d;
                            int k = minK;
                            while (true) {
                                if (k > d) {
                                    break;
                                }
                                int startX;
                                int x;
                                // At k = -d the path comes from k + 1 with x unchanged, so only y
                                // advances. At k = d it comes from k - 1 with x + 1. Elsewhere it
                                // comes from whichever neighbour reached farther, with ties going
                                // to k - 1.
                                if (k != minK && (k == d || forward[(k + 1) + center] <= forward[(k - 1) + center])) {
                                    startX = forward[(k - 1) + center];
                                    x = startX + 1;
                                } else {
                                    startX = forward[(k + 1) + center];
                                    x = startX;
                                }
                                // On diagonal k, (x - a) - (y - c) = k; for example, a 2, c 0, x 3
                                // and k 1 give y 0.
                                int y = ((x - range.a) + range.c) - k;
                                // startY is the point before the single step: one lower when the
                                // step moved only y, and unchanged at d = 0, where there is no
                                // step.
                                int startY = (d == 0 || x != startX) ? y : y - 1;
                                while (x < range.b && y < range.d && itemDiffCallback.areItemsSame(x, y)) {
                                    x++;
                                    y++;
                                }
                                forward[k + center] = x;
                                if (checkInForward) {
                                    // Maps k to the backward numbering, which counts from the
                                    // region's end. Only diagonals -(d-1) to d-1 hold backward
                                    // values from the previous round, and the paths meet once the
                                    // forward x reaches the backward x.
                                    int backwardK = delta - k;
                                    if (backwardK >= minK + 1 && backwardK <= d - 1 && backward[backwardK + center] <= x) {
                                        snake = new q_2();
                                        snake.a = startX;
                                        snake.b = startY;
                                        snake.c = x;
                                        snake.d = y;
                                        snake.e = false;
                                        break;
                                    }
                                }
                                k += 2;
                            }
                            if (snake != null) {
                                break;
                            }
                            // backward pass
                            boolean checkInBackward = (range.b() - range.a()) % 2 == 0;
                            int backwardDelta = range.b() - range.a();
                            int backK = minK;
                            while (true) {
                                if (backK > d) {
                                    break;
                                }
                                int backStartX;
                                int backX;
                                // Mirrors the forward choice with x decreasing; ties go to k - 1
                                // here too.
                                if (backK != minK && (backK == d || backward[(backK + 1) + center] >= backward[(backK - 1) + center])) {
                                    backStartX = backward[(backK - 1) + center];
                                    backX = backStartX - 1;
                                } else {
                                    backStartX = backward[(backK + 1) + center];
                                    backX = backStartX;
                                }
                                // The same diagonal relation, measured from the region's end: for
                                // example, b 5, d 4, backX 4 and backK 1 give backY 4.
                                int backY = range.d - ((range.b - backX) - backK);
                                int backStartY = (d == 0 || backX != backStartX) ? backY : backY + 1;
                                while (backX > range.a && backY > range.c && itemDiffCallback.areItemsSame(backX - 1, backY - 1)) {
                                    backX--;
                                    backY--;
                                }
                                backward[backK + center] = backX;
                                if (checkInBackward) {
                                    int forwardK = backwardDelta - backK;
                                    // Every forward diagonal from -d to d was filled in this
                                    // round, so the whole range is checked.
                                    if (forwardK >= minK && forwardK <= d && forward[forwardK + center] >= backX) {
                                        snake = new q_2();
                                        snake.a = backX;
                                        snake.b = backY;
                                        snake.c = backStartX;
                                        snake.d = backStartY;
                                        snake.e = true;
                                        break;
                                    }
                                }
                                backK += 2;
                            }
                            if (snake != null) {
                                break;
                            }
                        }
                    }
                    if (snake != null) {
                        if (snake.a() > 0) {
                            androidx.recyclerview.widget.m_2 diagonal;
                            int snakeEndY = snake.d;
                            int snakeStartY = snake.b;
                            int yDiff = snakeEndY - snakeStartY;
                            int snakeEndX = snake.c;
                            int snakeStartX = snake.a;
                            int xDiff = snakeEndX - snakeStartX;
                            // Unequal spans mean the run includes one single-item step. A forward
                            // run takes that step first, so matching starts one past the start on
                            // the longer axis; a backward run takes it last, so matching starts at
                            // its start.
                            if (yDiff != xDiff) {
                                if (snake.e) {
                                    diagonal = new androidx.recyclerview.widget.m_2(snakeStartX, snakeStartY, snake.a());
                                } else if (yDiff > xDiff) {
                                    diagonal = new androidx.recyclerview.widget.m_2(snakeStartX, snakeStartY + 1, snake.a());
                                } else {
                                    diagonal = new androidx.recyclerview.widget.m_2(snakeStartX + 1, snakeStartY, snake.a());
                                }
                            } else {
                                diagonal = new androidx.recyclerview.widget.m_2(snakeStartX, snakeStartY, xDiff);
                            }
                            diagonals.add(diagonal);
                        }
                        p_2 leftRange;
                        if (!recycledRanges.isEmpty()) {
                            leftRange = (p_2) recycledRanges.remove(recycledRanges.size() - 1);
                        } else {
                            leftRange = new p_2();
                        }
                        // Splits the region around the run. The left region goes from the region's
                        // start to the run's start. The popped object is reused as the right
                        // region, from the run's end onward, and is pushed last, so it is searched
                        // next.
                        leftRange.a = range.a;
                        leftRange.c = range.c;
                        leftRange.b = snake.a;
                        leftRange.d = snake.b;
                        stack.add(leftRange);
                        range.a = snake.c;
                        range.c = snake.d;
                        stack.add(range);
                    } else {
                        recycledRanges.add(range);
                    }
                }
                // Runs come out in stack order, not list order, so they are sorted with r_2.a
                // before being passed to n_2.
                Collections.sort(diagonals, r_2.a);
                return new n_2(itemDiffCallback, diagonals, forward, backward);
        }
    }
}
