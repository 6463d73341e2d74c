/*
 * Static helpers sit in the companion object of an abstract class whose only own members are two
 * font callbacks. They cover copying files and streams, finding secondary storage roots, finding
 * album artwork, tinting and rotating bitmaps, handling media buttons, plumbing for coroutine
 * continuations and exceptions, request accounting, and parsing archives, transport packets and
 * seek tables. The companion holds no fields, so helpers can be called in any order. Media-button
 * handling reads and writes shared fields on MediaButtonIntentReceiver. Some helpers call each
 * other: openFolderArtwork hands its chosen file to openFileArtwork, and dispatchResume uses
 * wrapFailure and releaseContinuation.
 */
package app.media2

import adsconfig.AdsFlagConfig
import adsservices.AdsServices

import actions.IndexedAction

import anim.FadeOutListener

import bitmaps.BitmapCache
import bitmaps.SizedBitmapCache

import callbacks.PermissionCallback

import comparators.ValueComparator

import compat.ContextHelper
import compat.DrawableHelper

import continuations.BaseResumable
import continuations.InterceptableContinuation
import continuations.StackFrame

import coroutinecontext.ContextFolds
import coroutinecontext.ContinuationHandle
import app.coroutine.EmptyContext as EmptyExecutionContext
import app.coroutine.CoroutineContext as ExecutionContext
import coroutinecontext.Interceptor
import coroutinecontext.InterceptorKey

import coroutines.Dispatcher
import coroutines.ResumableTask
import coroutines.UndispatchedMarker

import dispatch.DiagnosticContextException
import dispatch.DispatchedResumable
import dispatch.ExceptionHandlers
import dispatch.ThreadContexts

import disposables.EmptyHandle

import app.collect.Collector
import factory.FactoryPair

import functions.NoArgFunction
import functions.OneArgFunction
import functions.TwoArgFunction

import functionbase.ArityFunction
import functionbase.ClassContainer

import handlers.PlatformExceptionHandler

import helpers.CoverFileFilter
import helpers.FileFunction
import helpers.PermissionTarget

import iterators.ArrayIterator

import network.Callback

import observable.Source
import observable.SourceObserver
import reactive.TaskScheduler

import permissions.PermissionRequester

import plugins.UndeliverableErrorException

import query.QueryParams

import results.Failure

import rxerrors.BackpressureException
import rxerrors.ClassLogger
import rxerrors.ErrorNotImplementedException
import rxerrors.MultipleErrorsException

import rxfunctions.ItemConsumer
import rxfunctions.Mapper

import scalar.ScalarHandle

import schedulers.SchedulerSupplier

import streams.ItemStream
import streams.OptionalValue

import typeinfo.TypeReference

import ui.FadeCallback

import android.animation.ObjectAnimator
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LightingColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.StrictMode
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.widget.d_2

import com.lanlabex.bmplayer.R
import com.afollestad.aesthetic.Aesthetic
import com.google.android.gms.internal.ads.D2_2
import com.google.android.gms.internal.ads.HA
import com.google.android.gms.internal.ads.Ji
import com.google.android.gms.internal.ads.MA
import com.google.android.gms.internal.ads.R3_2
import com.google.android.gms.internal.ads.Rx
import com.google.android.gms.internal.ads.Te
import com.google.android.gms.internal.ads.Uy
import com.google.android.gms.internal.ads.Vy
import com.google.android.gms.internal.ads.Xc
import com.google.android.gms.internal.ads.b4_2
import com.google.android.gms.internal.ads.f8
import com.google.android.gms.internal.ads.hr
import com.google.android.gms.internal.ads.nw
import com.google.android.gms.internal.ads.tm
import com.google.android.gms.internal.ads.wz
import com.lanlabex.bmplayer.BMPApplication
import com.lanlabex.bmplayer.utils.MediaButtonIntentReceiver

import app.util2.UiHelpers
import app.util3.Validation

import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.NoSuchElementException
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern

import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.audio.exceptions.CannotReadException
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException
import org.jaudiotagger.tag.TagException
import org.json.JSONArray
import org.json.JSONException

abstract class MediaUtils {

    companion object {

        /**
         * 找出是否有外掛Sd卡路徑
         */
        @JvmStatic
        fun findExternalRoot(file: File): String? {
            // Collects a root path for each secondary storage volume. Each app-specific directory
            // is cut just before "/Android/data", so
            // "/storage/ABCD-1234/Android/data/<pkg>/files/external" becomes "/storage/ABCD-1234".
            val extSdPaths = ArrayList<String>()
            // NoSuchMethodError is caught so that a runtime without getExternalFilesDirs leaves
            // the list empty, and the method then returns null instead of crashing.
            try {
                val dirs = BMPApplication.getInstance().getExternalFilesDirs("external")

                if (dirs != null && dirs.isNotEmpty()) {
                    // The platform returns null entries for volumes that are not available, and
                    // these are dropped. The primary volume's own directory is dropped too, so
                    // only secondary volumes remain.
                    dirs.filter { it != null && !it.equals(BMPApplication.getInstance().getExternalFilesDir("external")) }
                            .forEach { extFile ->
                                val index = extFile.absolutePath.lastIndexOf("/Android/data")
                                if (index < 0) {
                                    Log.w("TaggerUtils", "Unexpected external file dir: " + extFile.absolutePath)
                                } else {
                                    var path = extFile.absolutePath.substring(0, index)
                                    try {
                                        // Canonicalising the root resolves symbolic links, so the
                                        // prefix test below compares it with the canonical path of
                                        // the file. If canonicalising fails, the raw path is kept.
                                        path = File(path).canonicalPath
                                    } catch (e: IOException) {
                                        // Keep non-canonical path.
                                    }

                                    extSdPaths.add(path)
                                }
                            }
                }
            } catch (e: NoSuchMethodError) {
                Log.e("TaggerUtils", "getExtSdCardPaths() failed. " + e.message)
            }

            try {
                // The first root that is a textual prefix of the file's canonical path is
                // returned. If no root matches, or the file's path cannot be canonicalised, the
                // result is null.
                extSdPaths.filter { file.canonicalPath.startsWith(it) }.forEach { return it }
            } catch (e: IOException) {
                return null
            }

            return null
        }

        /**
         * 是否在外掛SD卡路徑中
         */
        @JvmStatic
        fun containsExternalPath(list: List<String>): Boolean {
            // Returns true as soon as any path lies under a secondary root, and false for an empty
            // list. Each path calls findExternalRoot again, which queries the volume list again.
            list.forEach {
                val file = File(it)
                val root = findExternalRoot(file)
                when {
                    root != null -> return true
                    else -> {}
                }
            }
            return false
        }

        /**
         * This method closes the given [Closeable], ignoring any I/O exceptions that may occur
         * while it is being closed, for example because it has already been closed.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // Null is ignored. Only IOException is swallowed; a runtime exception thrown by close
            // still propagates to the caller.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (_: IOException) {

                }
            }
        }

        /**
         * Copies a file
         * Creating target file if it doesn't exists
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyFile(from: File, to: File) {
            // Missing parent directories and an empty target are created first. An existing target
            // is truncated when FileOutputStream opens it.
            if (!to.parentFile.exists()) {
                to.parentFile.mkdirs()
            }
            if (!to.exists()) to.createNewFile()
            var src: FileChannel? = null
            var dst: FileChannel? = null
            try {
                src = FileInputStream(from).channel
                dst = FileOutputStream(to).channel
                // Copies from position 0 for the source size as measured at this moment.
                dst.transferFrom(src, 0, src.size())
            } finally {
                // Closing each channel also closes the stream it was obtained from.
                src?.close()
                dst?.close()
            }
        }

        /**
         * Copy file to output stream
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyFileToStream(from: File, to: FileOutputStream) {
            var src: FileChannel? = null
            var dst: FileChannel? = null
            try {
                src = FileInputStream(from).channel
                // The caller's stream is written through its channel, and that channel is closed
                // in the finally block. This also closes `to`, so the caller cannot write to it
                // after the call.
                dst = to.channel
                dst.transferFrom(src, 0, src.size())
            } finally {
                src?.close()
                dst?.close()
            }
        }


        /**
         * Copy InputStream buffer to a OutputStream.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: OutputStream, closeStreams: Boolean): Long {
            // Returns the number of bytes copied, counted per read. Example: a 2,500-byte input is
            // read in 1,024-byte chunks as 1,024 + 1,024 + 452, and the result is 2,500.
            var streamSize: Long = 0
            try {
                val buffer = ByteArray(1024)
                var partialRead: Int = 0
                partialRead = input.read(buffer, 0, buffer.size)
                // A read of -1 marks the end of the stream. A read of 0 writes nothing and the
                // loop continues.
                while (partialRead != -1) {
                    streamSize += partialRead
                    output.write(buffer, 0, partialRead)
                    partialRead = input.read(buffer, 0, buffer.size)
                }
            } finally {
                // When closeStreams is set, both streams are closed quietly even if the copy
                // throws. A failure to close therefore never hides the copy's own exception.
                if (closeStreams) {
                    closeQuietly(input)
                    closeQuietly(output)
                }
            }
            return streamSize
        }

        /**
         * If mergedContext is the empty context, context is returned unchanged. Otherwise
         * mergedContext is folded with context as the starting accumulator, and
         * ContextFolds.combine adds each element of mergedContext onto it.
         */
        @JvmStatic
        fun mergeContexts(context: ExecutionContext, mergedContext: ExecutionContext): ExecutionContext =
                if (mergedContext === EmptyExecutionContext.INSTANCE) context else
                    mergedContext.fold(context, ContextFolds.combine) as ExecutionContext

        @JvmStatic
        fun runWithLaxStrictMode(context: Context, callable: Callable<*>): Any? {
            try {
                // The current thread policy is copied and widened to permit disk reads and writes;
                // every other setting of the old policy is kept.
                val oldPolicy = StrictMode.getThreadPolicy()
                try {
                    val newPolicy = StrictMode.ThreadPolicy.Builder(oldPolicy)
                            .permitDiskReads()
                            .permitDiskWrites()
                            .build()
                    StrictMode.setThreadPolicy(newPolicy)
                    return callable.call()
                } finally {
                    // The old policy is restored even when the callable throws, so the widened
                    // policy never stays in force on this thread.
                    StrictMode.setThreadPolicy(oldPolicy)
                }
            } catch (throwable: Throwable) {
                // Any Throwable, whether from the callable or from StrictMode, is passed to Te.e
                // and to Xc.a(context).d with a label, and then becomes a null result. Callers
                // cannot tell a failure from a callable that returned null.
                Te.e("Unexpected exception.", throwable)

                Xc
                        .a(context)
                        .d(
                                "StrictModeUtil.runWithLaxStrictMode", throwable)
                return null
            }

        }

        @JvmStatic
        fun createCache(context: Context): R3_2 {
            val httpStack = Callback()
            val httpNetwork = nw(httpStack)
            // The application context is used so that the supplier does not keep a reference to
            // the caller's context, such as an activity.
            val applicationContext = context.applicationContext
            val cacheDirSupplier = tm(applicationContext)
            // 5 * 1024 * 1024 = 5,242,880, assigned to field b below.
            val cache_size = 5 * 1024 * 1024
            val diskBasedCache = b4_2()
            // The third constructor argument, true, makes the map access-ordered, so iteration
            // runs from the least to the most recently accessed entry. Field a starts at 0L.
            diskBasedCache.c = LinkedHashMap(16, 0.75f, true)
            diskBasedCache.a = 0L
            diskBasedCache.d = cacheDirSupplier
            diskBasedCache.b = cache_size

            val requestQueue = R3_2(diskBasedCache, httpNetwork)
            // The object is returned only after c() has been called on it.
            requestQueue.c()

            return requestQueue

        }

        @JvmStatic
        fun readPrefsToBundle(context: Context, arrayString: String?): Bundle {
            // A null, empty or malformed string yields Bundle.EMPTY. Parse errors are logged
            // through Te.c.
            var jsonArray: JSONArray? = null
            if (!TextUtils.isEmpty(arrayString)) {
                try {
                    jsonArray = JSONArray(arrayString)
                } catch (e: JSONException) {
                    Te.c("JSON parsing error", e)
                }

            }
            if (jsonArray == null) {
                return Bundle.EMPTY
            }
            val bundle = Bundle()
            for (i in 0 until jsonArray.length()) {
                val `object` = jsonArray.optJSONObject(i)
                val key = `object`.optString("bk")
                val prefKey = `object`.optString("sk")
                // Example: {"bk":"volume","sk":"audio/level","type":1} gives bundleType 2. The
                // value of key "level" is read from preferences file "audio" and stored under
                // "volume" if it is an Int, Long or Float. A missing "type" reads as -1, maps to
                // 0, and the entry is skipped.
                val type = `object`.optInt("type", -1)
                // 1: string, 2: number, 3: boolean, 0: unsupported
                val bundleType: Int
                bundleType = when (type) {
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    else -> 0
                }

                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(prefKey) || bundleType == 0) {
                    continue
                }

                // Either "key" in the default preferences or "file/key"
                val segments = hr.J(wz('/')).N(prefKey)
                var value: Any? = null
                // Only one or two segments are accepted. A prefKey with more than one slash leaves
                // value null, so the entry is skipped.
                if (segments.size <= 2 && !segments.isEmpty()) {
                    val prefs: SharedPreferences
                    val entryKey: String
                    if (segments.size == 1) {
                        prefs = PreferenceManager.getDefaultSharedPreferences(context)
                        entryKey = segments[0] as String
                    } else {
                        prefs = context.getSharedPreferences(segments[0] as String, Context.MODE_PRIVATE)
                        entryKey = segments[1] as String
                    }
                    // Reading through prefs.all returns the stored object without any type
                    // conversion, so the type checks below decide what is kept.
                    val all = prefs.all
                    value = all[entryKey]
                }

                if (value == null) {
                    continue
                }

                when (bundleType) {
                    1 -> if (value is String) {
                        bundle.putString(key, value)
                    }
                    // A number entry accepts Int, Long or Float only. A stored value of any other
                    // type is silently left out of the bundle.
                    2 -> if (value is Int) {
                        bundle.putInt(key, value.toInt())
                    } else if (value is Long) {
                        bundle.putLong(key, value.toLong())
                    } else if (value is Float) {
                        bundle.putFloat(key, value.toFloat())
                    }
                    else -> if (value is Boolean) {
                        bundle.putBoolean(key, value)
                    }
                }
            }
            return bundle
        }

        @JvmStatic
        fun clearOfflineStorage(context: Context?) {
            val s5 = f8.s5
            val config = AdsFlagConfig.INSTANCE
            // The OfflineUpload.db database is deleted only when flag s5 reads true and a context
            // was given.
            if ((config.flags.a(s5) as Boolean) && context != null) {
                context.deleteDatabase("OfflineUpload.db")
            }
            try {
                val identifierStore: Uy
                val paidOptionsStore: Vy
                identifierStore = Uy.f(context)
                paidOptionsStore = Vy.g(context)
                identifierStore.g()
                // d(true) runs while holding the monitor of Uy's class object, so it cannot
                // overlap other code that synchronises on that class. It follows g() and comes
                // before Vy's h().
                synchronized(Uy::class.java) {
                    identifierStore.d(true)
                }

                paidOptionsStore.h()

                // Each of the two paidv2 keys is passed to f.b only when its own flag, B2 or C2,
                // reads true.
                val publisherOption = f8.B2
                if (config.flags.a(publisherOption) as Boolean) {
                    paidOptionsStore.f.b("paidv2_publisher_option")
                }

                val userOption = f8.C2
                if (config.flags.a(userOption) as Boolean) {
                    paidOptionsStore.f.b("paidv2_user_option")
                }


            } catch (e: IOException) {
                // An IOException from any step is reported under this label, and the remaining
                // steps in the try block are skipped.
                AdsServices
                        .instance
                        .errorReporter
                        .h("clearStorageOnIdlessMode", e)
            }

        }

        /**
         * Splits the text into words. Every CJK or half-width kana letter becomes a word of its own.
         * Apostrophes count as word characters only when [allowApostrophe] is set.
         */
        @JvmStatic
        fun splitWords(raceName: String?, allowApostrophe: Boolean): Array<String>? {

            if (raceName == null) return null

            // Example with allowApostrophe true: "Hello 世界 it's" gives ["Hello", "世", "界",
            // "it's"]. With false, the apostrophe ends the word and the result ends with "it" and
            // "s". An empty string gives an empty array.
            val result = ArrayList<String>()
            var spos = 0
            var inWord = false
            val chars = raceName.toCharArray()

            var i = 0
            while (i < raceName.length) {

                var ch = 0
                // The text is read by code point, and i advances by charCount. A letter made of a
                // surrogate pair therefore stays whole, and substrings are cut at char indices.
                ch = Character.codePointAt(chars, i)
                val charSize = Character.charCount(ch)
                // A letter counts as CJK if it is in one of the listed Unicode blocks or in one of
                // the two numeric code-point ranges. Characters that are not letters, such as CJK
                // punctuation, fall through to the other branches.
                val cjch = Character.isLetter(ch) && let {
                    val script = Character.UnicodeBlock.of(ch)
                    script == Character.UnicodeBlock.BOPOMOFO ||
                            script == Character.UnicodeBlock.BOPOMOFO_EXTENDED ||
                            script == Character.UnicodeBlock.CJK_COMPATIBILITY ||
                            script == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                            script == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT ||
                            script == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                            script == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                            script == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
                            script == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS ||
                            script == Character.UnicodeBlock.HANGUL_JAMO ||
                            script == Character.UnicodeBlock.HANGUL_SYLLABLES ||
                            script == Character.UnicodeBlock.HIRAGANA ||
                            script == Character.UnicodeBlock.KATAKANA ||
                            script == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS ||
                            ch in 65382..65437 ||
                            ch in 65441..65500
                }

                if (cjch) {
                    // A CJK letter first flushes any pending word and then becomes a word of its
                    // own. inWord is reset, so the next letter starts a new word.
                    if (inWord) result.add(String(chars, spos, i - spos))
                    result.add(String(chars, i, charSize))
                    inWord = false
                } else if (Character.isLetterOrDigit(ch) ||
                        Character.getType(ch) == Character.NON_SPACING_MARK.toInt() ||
                        Character.getType(ch) == Character.COMBINING_SPACING_MARK.toInt() ||
                        allowApostrophe && charSize == 1 && Character.toChars(ch)[0] == '\'') {
                    // Letters, digits and combining marks start or extend a word, so an accent
                    // that follows a letter stays in the same word. spos records the char index
                    // where the word starts.
                    if (!inWord) spos = i
                    inWord = true
                } else {
                    // Any other character ends the current word; a run of separators adds nothing
                    // to the result.
                    if (inWord) result.add(String(chars, spos, i - spos))
                    inWord = false
                }
                i += charSize
            }
            // Flushes a word that runs to the end of the text; at this point i equals the text's
            // length.
            if (inWord) result.add(String(chars, spos, i - spos))
            return result.toTypedArray()
        }

        @JvmStatic
        fun handleCoroutineException(context: ExecutionContext, exception: Throwable) {
            // Let every registered platform handler see the exception
            for (handler in ExceptionHandlers.handlers) {
                // Each handler is tried in turn, and one that throws does not stop the ones after
                // it. If a handler rethrows the same exception, it goes to the thread's handler
                // unchanged. Any other failure is wrapped in a RuntimeException that carries the
                // original exception as suppressed.
                try {
                    (handler as PlatformExceptionHandler).handleException(context, exception)
                } catch (t: Throwable) {
                    // Use thread's handler if a registered handler failed to handle the exception
                    val report: Throwable = if (exception === t) {
                        exception
                    } else {
                        RuntimeException("Exception while trying to handle coroutine exception", t).also {
                            UiHelpers.addSuppressed(it, exception)
                        }
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, report)
                }
            }
            try {
                // The context is attached as a suppressed DiagnosticContextException so that it
                // appears in the stack trace. A failure while attaching it is ignored.
                UiHelpers.addSuppressed(exception, DiagnosticContextException(context))
            } catch (t: Throwable) {
                // Diagnostics are optional.
            }
            // The exception reaches the current thread's uncaught-exception handler here even when
            // every registered handler succeeded. When a handler failed, the thread's handler is
            // therefore called twice.
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        @JvmStatic
        fun wrapAdapter(adapter: MA): HA = HA(adapter)

        /**
         * Scans the end of the file for the End of Central Directory record whose comment length
         * matches its distance from the end of the file.
         */
        @JvmStatic
        @Throws(IOException::class)
        inline fun findEndOfCentralDirectory(file: RandomAccessFile,
                                             maxCommentLength: Int): Pair<ByteBuffer, Long>? {
            // Files shorter than 22 bytes, the fixed part the scan needs, return null.
            val fileLength = file.length()
            if (fileLength >= 22L) {
                // Only the tail of the file is read: min(maxCommentLength, fileLength − 22) + 22
                // bytes. Example with max 65,535: a 1,000-byte file is read whole from offset 0,
                // while a 1,000,000-byte file has its last 65,557 bytes read from offset 934,443.
                val buffer = ByteBuffer.allocate(Math.min(maxCommentLength.toLong(), fileLength - 22L).toInt() + 22)
                buffer.order(ByteOrder.LITTLE_ENDIAN)

                val bufferOffsetInFile = fileLength - buffer.capacity()
                file.seek(bufferOffsetInFile)
                file.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity())

                requireLittleEndian(buffer)

                var index = -1
                var capacity = buffer.capacity()
                if (capacity >= 22) {
                    // After subtracting 22, capacity is the highest offset at which the 22-byte
                    // part still fits. Example: capacity 1,000 becomes 978, so commentLength 0
                    // tests offset 978, 1 tests offset 977, and so on. The record nearest the end
                    // of the file is found first. The scan stops at 65,535, the largest value an
                    // unsigned 16-bit field can hold.
                    capacity -= 22
                    val maxScan = Math.min(capacity, 65535)
                    for (commentLength in 0..maxScan) {
                        val candidate = capacity - commentLength
                        // A candidate matches when its first int equals the constant and the
                        // unsigned 16-bit value 20 bytes in equals commentLength. The comment the
                        // record declares must therefore end exactly at the end of the file.
                        if (buffer.getInt(candidate) == 101010256
                                && (buffer.getShort(candidate + 20).toInt() and 0xffff) == commentLength) {
                            index = candidate
                            break
                        }
                    }
                }

                if (index != -1) {
                    buffer.position(index)
                    // The slice shares the buffer's bytes from the record onward. It starts
                    // big-endian, so its order is set again. The returned offset is absolute
                    // within the file.
                    val centralDirectory = buffer.slice()
                    centralDirectory.order(ByteOrder.LITTLE_ENDIAN)
                    return Pair.create(centralDirectory, bufferOffsetInFile + index)
                }
            }
            return null
        }

        @JvmStatic
        inline fun requireLittleEndian(buffer: ByteBuffer) {
            require(buffer.order() == ByteOrder.LITTLE_ENDIAN) {
                "ByteBuffer byte order must be little endian"
            }
        }

        @JvmStatic
        fun dispatchResume(task: ResumableTask, delegate: ContinuationHandle, cancel: Boolean) {
            // The state is taken once. An exceptional result is wrapped in a Failure; otherwise
            // the successful value is used.
            val state: Any? = task.takeState()
            val exception = task.getExceptionalResult(state)
            val result = when {
                exception != null -> wrapFailure(exception)
                else -> task.getSuccessfulResult(state)
            }
            when {
                // With the flag set, delegate must be a DispatchedResumable, or the cast throws
                // ClassCastException. The wrapped continuation is then resumed directly on this
                // thread inside its own thread context, bypassing delegate.resumeWith.
                cancel -> {
                    val cont = delegate as DispatchedResumable
                    val continuation = cont.continuation
                    val context = continuation.context
                    val oldValue = ThreadContexts.updateThreadContext(context, cont.countOrElement)
                    // releaseContinuation runs only when updateThreadContext installed something,
                    // that is, returned a value other than NO_THREAD_ELEMENTS.
                    if (oldValue !== ThreadContexts.NO_THREAD_ELEMENTS) {
                        releaseContinuation(continuation, context)
                    }
                    try {
                        continuation.resumeWith(result)
                    } finally {
                        // Restored in finally, so a resume that throws does not leave the thread
                        // context installed.
                        ThreadContexts.restoreThreadContext(context, oldValue)
                    }
                }
                else -> delegate.resumeWith(result)
            }
        }

        @JvmStatic
        inline fun releaseContinuation(cont: ContinuationHandle, context: ExecutionContext) {
            // Returns at once unless cont is a StackFrame and the context holds an
            // UndispatchedMarker element. Otherwise it follows callerFrame() links until the chain
            // ends.
            if (cont !is StackFrame) return
            if (context.get(UndispatchedMarker.INSTANCE) != null) {
                // Walk up the caller frames
                var frame: StackFrame? = cont
                do {
                    frame = frame!!.callerFrame()
                } while (frame != null)
            }
        }

        /**
         * Returns the continuation wrapped by the dispatcher of its context, caching it on first use.
         */
        @JvmStatic
        fun intercepted(cont: ContinuationHandle): ContinuationHandle {
            // A continuation that is not an InterceptableContinuation is returned unchanged.
            val impl = cont as? InterceptableContinuation ?: return cont
            var result = impl.interceptedContinuation
            // On the first call, impl is wrapped in a DispatchedResumable if its context has an
            // interceptor, which must be a Dispatcher; otherwise impl itself is used. The result
            // is cached in interceptedContinuation, so later calls return the same object.
            // continuationContext must not be null.
            if (result == null) {
                val context = impl.continuationContext!!
                val interceptor = context.get(InterceptorKey.INSTANCE) as Interceptor?
                val wrapped: ContinuationHandle = if (interceptor != null) {
                    DispatchedResumable(interceptor as Dispatcher, impl)
                } else {
                    impl
                }
                impl.interceptedContinuation = wrapped
                result = wrapped
            }
            return result
        }

        @JvmStatic
        fun createContinuation(receiver: Any?, completion: ContinuationHandle, block: TwoArgFunction): ContinuationHandle =
                (block as BaseResumable).create(receiver, completion)

        @JvmStatic
        fun throwOnFailure(value: Any?) {
            // Pairs with wrapFailure. A Failure value rethrows its stored exception; anything
            // else, including null, returns normally.
            if (value is Failure) {
                throw value.exception
            }
        }

        @JvmStatic
        fun addProduced(requested: AtomicLong, n: Long) {
            // The CAS loop retries whenever another thread changes the counter between get and
            // compareAndSet. Long.MAX_VALUE means unbounded and is never decreased. Example:
            // requested 5 and produced 7 give u = −2, so an error is reported and the counter is
            // set to 0.
            do {
                val r = requested.get()
                if (r == Long.MAX_VALUE) {
                    break
                }
                var u = r - n
                if (u < 0) {
                    reportError(IllegalStateException("More produced than requested: $u"))
                    u = 0
                }
                if (requested.compareAndSet(r, u))
                    break
            } while (true)
        }

        @JvmStatic
        fun addRequested(requested: AtomicLong, n: Long) {
            do {
                val r = requested.get()
                if (r == Long.MAX_VALUE) {
                    break
                }
                // Example: r = Long.MAX_VALUE − 5 and n = 10 overflow to a negative number, which
                // is capped at Long.MAX_VALUE. From then on the counter stays fixed, because the
                // check above exits early.
                var u = r + n
                if (u < 0) {
                    u = Long.MAX_VALUE
                }
                if (requested.compareAndSet(r, u))
                    break
            } while (true)
        }

        @JvmStatic
        fun reportError(error: Throwable?){
            // A null error becomes a NullPointerException, and the listed types pass unchanged.
            // Any other error is wrapped in UndeliverableErrorException with the original as its
            // cause.
            val report = when {
                error == null -> NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
                error is ErrorNotImplementedException
                        || error is BackpressureException
                        || error is IllegalStateException
                        || error is NullPointerException
                        || error is IllegalArgumentException
                        || error is MultipleErrorsException -> error
                else -> UndeliverableErrorException("The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | $error", error)
            }

            // The report is printed and then handed to the current thread's uncaught-exception
            // handler.
            report.printStackTrace()

            val t = Thread.currentThread()
            t.uncaughtExceptionHandler.uncaughtException(t, report)

        }


        @JvmStatic
        fun handleMediaButton(context: Context, intent: Intent) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val intentAction = intent.action
            // An audio-becoming-noisy broadcast sends "pause" unless pref_headset_disconnect was
            // set to false; the default is true.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intentAction
                    && preferences.getBoolean("pref_headset_disconnect", true)) {
                MediaButtonIntentReceiver.startService(context, "pause")
            } else if (Intent.ACTION_MEDIA_BUTTON == intentAction) {
                // no key event included for some reason
                val keyEvent = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return
                val keyCode = keyEvent.keyCode
                val keyAction = keyEvent.action
                val keyEventTime = keyEvent.eventTime

                // Key codes map to command strings. Any other key code gives null, and the whole
                // block below is skipped, including the wake-lock release.
                when (keyCode) {
                    KeyEvent.KEYCODE_HEADSETHOOK -> "togglepause"
                    KeyEvent.KEYCODE_MEDIA_PLAY -> "play"
                    KeyEvent.KEYCODE_MEDIA_PAUSE -> "pause"
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> "togglepause"
                    KeyEvent.KEYCODE_MEDIA_STOP -> "stop"
                    KeyEvent.KEYCODE_MEDIA_NEXT -> "next"
                    KeyEvent.KEYCODE_MEDIA_PREVIOUS -> "previous"
                    else -> null
                }?.also { command ->
                    // Message 1 handles a long press, message 2 counts headset clicks
                    if (keyAction == KeyEvent.ACTION_DOWN) {
                        // down is set by the first ACTION_DOWN and cleared on key up, so this
                        // branch sees repeated downs while the key is held. For togglepause or
                        // play, message 1 is sent at once when a click time is recorded and more
                        // than 1,000 ms have passed since it.
                        if (MediaButtonIntentReceiver.down) {
                            if ("togglepause" == command || "play" == command) {
                                val lastClickTime = MediaButtonIntentReceiver.lastClickTime
                                if (lastClickTime != 0L && keyEventTime - lastClickTime > 1000L) {
                                    MediaButtonIntentReceiver.acquireWakeLockAndSendMessage(context, MediaButtonIntentReceiver.handler
                                            .obtainMessage(1, context), 0L)
                                }
                            }
                        } else if (0 == keyEvent.repeatCount) {
                            // On a first down, headset-hook presses are counted. Every other
                            // command goes to the service at once.
                            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
                                // A click 800 ms or more after the previous one starts a new
                                // count.
                                if (keyEventTime - MediaButtonIntentReceiver.lastClickTime >= 800L) {
                                    MediaButtonIntentReceiver.clickCounter = 0
                                }
                                MediaButtonIntentReceiver.clickCounter++
                                val handler = MediaButtonIntentReceiver.handler
                                // Pending message 2 is removed, so only the latest count is
                                // delivered.
                                handler.removeMessages(2)
                                // arg1 takes the count before the reset below. Example with three
                                // presses 300 ms apart: press 1 sends count 1 with an 800 ms
                                // delay, and press 2 replaces it with count 2 and 800 ms. Press 3
                                // sends count 3 at once and resets the counter to 0.
                                val msg = handler.obtainMessage(2, MediaButtonIntentReceiver.clickCounter, 0, context)
                                var delay: Long = 0
                                if (MediaButtonIntentReceiver.clickCounter < 3) {
                                    delay = 800L
                                }
                                if (MediaButtonIntentReceiver.clickCounter >= 3) {
                                    MediaButtonIntentReceiver.clickCounter = 0
                                }
                                MediaButtonIntentReceiver.lastClickTime = keyEventTime
                                MediaButtonIntentReceiver.acquireWakeLockAndSendMessage(context, msg, delay)
                            } else {
                                MediaButtonIntentReceiver.startService(context, command)
                            }
                            // Clears launched and sets down, so repeats of this press take the
                            // branch above.
                            MediaButtonIntentReceiver.launched = false
                            MediaButtonIntentReceiver.down = true
                        }
                    } else {
                        // Key up cancels any pending message 1 and clears down, so the next press
                        // counts as a first down.
                        MediaButtonIntentReceiver.handler.removeMessages(1)
                        MediaButtonIntentReceiver.down = false
                    }

                    // If a delayed handler message is intended to carry out playback,
                    //    and that message hasn't been removed by a subsequent key event,
                    //    then its wakelock should remain in place until its handler is called.
                    // Otherwise, if no such message is enroute, release the lock.
                    val handler = MediaButtonIntentReceiver.handler
                    if (!handler.hasMessages(1) && !handler.hasMessages(2)) {
                        // The lock is set to null after release so it is not released twice.
                        MediaButtonIntentReceiver.wakeLock?.also {
                            it.release()
                            MediaButtonIntentReceiver.wakeLock = null
                        }
                    }
                }
            }

        }


        @JvmStatic
        fun fadeOut(progressBar: View, callback: FadeCallback) {
            // Animates alpha from 1 to 0 over 250 ms. Visibility is not changed here; whatever
            // happens at the end is left to FadeOutListener, which receives the view, the animator
            // and the callback.
            val animator = ObjectAnimator.ofFloat(progressBar, View.ALPHA, 1.0f, 0.0f).setDuration(250L)
            animator.addListener(FadeOutListener(progressBar, animator, callback))
            animator.start()

        }

        @JvmStatic
        fun fadeIn(progressBar: View) {
            // The view is made visible before the animation, so the fade from 0 to 1 shows even if
            // it was hidden. Alpha jumps to 0 when the animation starts.
            progressBar.visibility = View.VISIBLE
            val animator = ObjectAnimator.ofFloat(progressBar, View.ALPHA, 0.0f, 1.0f).setDuration(250L)
            animator.addListener(d_2(11, null))
            animator.start()

        }

        @JvmStatic
        fun openAlbumArt(albumId: Long): FileInputStream? {
            // Reads the album_art column for the album row. The caller owns the returned stream
            // and must close it.
            val sArtworkUri = ContentUris.withAppendedId(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, albumId)
            val cursor = BMPApplication
                    .getInstance()
                    .contentResolver
                    .query(sArtworkUri, arrayOf("album_art"), null, null, null)
            var res: FileInputStream? = null
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex("album_art")
                        val file = File(cursor.getString(index))
                        // A stream is returned only when the stored path exists on disk; otherwise
                        // the result is null. The cursor is closed in every case.
                        if (file.exists()) {
                            try {
                                res = FileInputStream(file)
                            } catch (e: FileNotFoundException) {
                                // No artwork available.
                            }
                        }
                    }
                } catch (e: NullPointerException) {
                    // No artwork path stored.
                } finally {
                    cursor.close()
                }
            }
            return res
        }

        @JvmStatic
        fun findFolderArtworkFiles(path: String?): ArrayList<File> {
            // Only the parent directory of path is searched; a null path gives an empty list. The
            // pattern, ignoring case, covers names that begin with folder, cover or album and end
            // in .jpg, .jpeg or .png.
            val list = ArrayList<File>()
            if (path != null) {
                val dir = File(path).parentFile
                if (dir.exists() && dir.isDirectory) {
                    val pattern = Pattern.compile("(folder|cover|album).*\\.(jpg|jpeg|png)", Pattern.CASE_INSENSITIVE)
                    val files = dir.listFiles(CoverFileFilter(pattern, 1))
                    // Files that pass CoverFileFilter and still exist are added in listing order.
                    if (files.isNotEmpty()) {
                        for (file in files) {
                            if (file.exists()) {
                                list.add(file)
                            }
                        }
                    }
                }
            }
            return list
        }

        @JvmStatic
        fun openFolderArtwork(path: String?): FileInputStream? {
            // This value stays null, so every path except the chosen-candidate return gives null.
            val imageStream: FileInputStream? = null
            if (path != null) {
                val file = File(path)
                val dir = file.parentFile

                if (dir.exists() && dir.isDirectory) {
                    val pattern = Pattern.compile("(folder|cover|album).*\\.(jpg|jpeg|png)", Pattern.CASE_INSENSITIVE)
                    // Uses the same name pattern as findFolderArtworkFiles but a different
                    // CoverFileFilter argument.
                    val files = dir.listFiles(CoverFileFilter(pattern, 0))

                    if (files.isNotEmpty()) {
                        try {
                            val fileStream = (if (files.isEmpty()) ItemStream.of(Collections.emptyList<Any>())
                            else ItemStream(null, ArrayIterator(files))).map(FileFunction(3))
                            val comparator = ValueComparator(26)
                            // Pick the largest element according to the comparator
                            var found = false
                            var coverFile: Any? = null
                            // Keeps the largest element under the comparator. Only a strictly
                            // greater element replaces the current pick, so ties keep the earlier
                            // one. Example: for A, B and C with B > A and C equal to B, the result
                            // is B.
                            while (true) {
                                val iterator = fileStream.iterator
                                if (!iterator.hasNext()) {
                                    break
                                }
                                val next = iterator.next()
                                if (!found) {
                                    coverFile = next
                                    found = true
                                    continue
                                }
                                if (comparator.compare(coverFile, next) >= 0) {
                                    continue
                                }
                                coverFile = next
                            }
                            val coverFileResult = (if (found) OptionalValue(coverFile) else OptionalValue.EMPTY).value
                            if (coverFileResult == null) {
                                throw NoSuchElementException("No value present")
                            }
                            // The chosen element must be a File. Its stream comes from
                            // openFileArtwork, so a chosen file under the size limit gives null
                            // even if another candidate would have passed.
                            return openFileArtwork(coverFileResult as File)
                        } catch (e: NoSuchElementException) {
                            Log.e("ArtworkUtils", "getFolderArtwork failed: " + e.toString())
                        }

                    }
                }
            }
            return imageStream
        }

        @JvmStatic
        fun openFileArtwork(file: File?): FileInputStream? {
            var imageStream: FileInputStream? = null
            // Example: a 9,000-byte image gives null. The caller must close any stream returned.
            if (file != null && file.exists() && file.length() >= 10240L) { // 10 KiB
                try {
                    imageStream = FileInputStream(file)
                } catch (e: FileNotFoundException) {
                    Log.e("ArtworkUtils", "getFileArtwork failed: " + e.toString())
                } catch (e: NoSuchElementException) {
                    Log.e("ArtworkUtils", "getFileArtwork failed: " + e.toString())
                }

            }
            return imageStream
        }

        @JvmStatic
        fun openEmbeddedArtwork(path: String?): ByteArrayInputStream? {
            var imageStream: ByteArrayInputStream? = null
            if (path != null) {
                try {
                    // The tag is read and the first artwork's bytes are held in memory. Any of the
                    // caught read failures gives null; other exceptions propagate.
                    val file = AudioFileIO.read(File(path))

                    if (file != null) {
                        val tag = file.tag
                        if (tag != null) {
                            val art = tag.firstArtwork
                            if (art != null) {
                                imageStream = ByteArrayInputStream(art.binaryData)
                            }
                        }
                    }
                } catch (ignored: CannotReadException) {
                } catch (ignored: IOException) {
                } catch (ignored: TagException) {
                } catch (ignored: ReadOnlyFileException) {
                } catch (ignored: InvalidAudioFrameException) {
                }

            }
            return imageStream
        }

        @JvmStatic
        fun queryAndConsume(application: BMPApplication, accept: ItemConsumer<Cursor>, param: QueryParams) {
            // Rows are passed to the consumer in order, with the cursor positioned on each. Moving
            // the cursor inside accept changes which rows are visited. Any exception stops the
            // loop and is logged, the cursor is always closed, and a null cursor does nothing.
            val cursor = queryCursor(application, param)
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            accept.accept(cursor)
                        } while (cursor.moveToNext())
                    }
                } catch (e: Exception) {
                    UiHelpers.logFailure()
                } finally {
                    cursor.close()
                }
            }
        }

        /**
         * Runs the query; logs an error when called on the main thread.
         */
        @JvmStatic
        fun queryCursor(context: Context, params: QueryParams): Cursor? {
            System.currentTimeMillis()
            val result: Cursor?
            result = context.contentResolver.query(params.uri, params.projection, params.selection, params.selectionArgs, params.sortOrder)
            // The check runs after the query has finished, so it only logs and does not stop the
            // query on the main thread. The result may be null.
            if (Thread.currentThread() === Looper.getMainLooper().thread) {
                Log.e("tag", "failed")
            }
            return result
        }

        @JvmStatic
        fun drawableToBitmapTinted(drawableId: Int, context: Context): Bitmap {
            val lock = ContextHelper.LOCK

            // tint drawable
            val mDrawable: Drawable
                    = DrawableHelper.getDrawable(context, drawableId).constantState!!.newDrawable()

            // A copy of the drawable is made and mutated so the filter changes only this copy, not
            // other users of the same resource. With an add value of 0, the filter multiplies each
            // channel by the tint's, so white takes the tint colour and black stays black.
            val blackColorFilter = LightingColorFilter(ContextHelper.getColor(context, R.color.icon_tint), 0)
            mDrawable.mutate().colorFilter = blackColorFilter

            // create bitmap
            val mBitmap = Bitmap.createBitmap(mDrawable.intrinsicWidth,
                    mDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)

            // draw bitmap on canvas
            val mCanvas = Canvas(mBitmap)
            // The bounds match the intrinsic size, so the drawable fills the bitmap at 1:1.
            mDrawable.setBounds(0, 0, mCanvas.width, mCanvas.height)
            mDrawable.draw(mCanvas)

            return mBitmap
        }

        @JvmStatic
        fun drawableToBitmapPrimary(drawableId: Int, context: Context): Bitmap {
            val lock = ContextHelper.LOCK

            // tint drawable with the primary color
            val mDrawable: Drawable
                    = DrawableHelper.getDrawable(context, drawableId).constantState!!.newDrawable()
            // Works like drawableToBitmapTinted but multiplies by Aesthetic's primary colour.
            // blockingFirst blocks the calling thread until the first colour value arrives.
            val blackColorFilter = LightingColorFilter(Aesthetic.get(context).colorPrimary().blockingFirst() as Int, 0)
            mDrawable.mutate().colorFilter = blackColorFilter

            // create bitmap
            val mBitmap = Bitmap.createBitmap(mDrawable.intrinsicWidth,
                    mDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)

            // draw bitmap on canvas
            val mCanvas = Canvas(mBitmap)
            mDrawable.setBounds(0, 0, mCanvas.width, mCanvas.height)
            mDrawable.draw(mCanvas)

            return mBitmap
        }

        /**
         * Applies the EXIF orientation to the bitmap, reusing a pooled bitmap when one is available.
         */
        @JvmStatic
        fun rotateByOrientation(bitmap: Bitmap, pool: BitmapCache, orientation: Int): Bitmap {
            val matrix = Matrix()
            // Values 2 to 8 map to flips and rotations; 5 and 7 rotate and then mirror
            // horizontally. Orientation 1 or any unknown value leaves the matrix as identity, and
            // the same bitmap is returned, not a copy.
            when (orientation) {
                2 -> matrix.setScale(-1.0f, 1.0f)
                3 -> matrix.setRotate(180.0f)
                4 -> {
                    matrix.setRotate(180.0f)
                    matrix.postScale(-1.0f, 1.0f)
                }
                5 -> {
                    matrix.setRotate(90.0f)
                    matrix.postScale(-1.0f, 1.0f)
                }
                6 -> matrix.setRotate(90.0f)
                7 -> {
                    matrix.setRotate(-90.0f)
                    matrix.postScale(-1.0f, 1.0f)
                }
                8 -> matrix.setRotate(-90.0f)
                else -> {
                }
            }
            if (matrix.isIdentity) {
                return bitmap
            }
            val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            // The mapped bounds give the output size. Example: orientation 6 on a 100×50 bitmap
            // maps the rectangle to x −50..0 and y 0..100, giving a 50×100 result.
            // postTranslate(50, 0) then shifts the drawing into view.
            matrix.mapRect(bounds)
            val width = Math.round(bounds.width())
            val height = Math.round(bounds.height())
            // A bitmap may report a null config; ARGB_8888 is used then.
            val config = bitmap.config ?: Bitmap.Config.ARGB_8888
            // pool must be a SizedBitmapCache. A pooled bitmap is reused when one is available,
            // otherwise a new one is created. The input bitmap is not recycled here.
            var result: Bitmap? = (pool as SizedBitmapCache).obtain(width, height, config)
            if (result == null) {
                result = Bitmap.createBitmap(width, height, config)
            }
            matrix.postTranslate(-bounds.left, -bounds.top)
            // 6 = FILTER_BITMAP_FLAG | DITHER_FLAG
            Canvas(result!!).drawBitmap(bitmap, matrix, Paint(6))
            return result
        }

        @JvmStatic
        fun requestAudioPermission(target: PermissionTarget) {
            // API 33 and later request READ_MEDIA_AUDIO; older versions request
            // WRITE_EXTERNAL_STORAGE. Only one permission is requested.
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.READ_MEDIA_AUDIO else android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            PermissionRequester.INSTANCE.request(PermissionCallback(4, target), arrayOf(permission))
        }

        @JvmStatic
        fun splitMediaLists(d2: D2_2?, ss: Array<String>?, map: Map<String, D2_2?>): D2_2? =
            when {
                // With no d2, a null or empty ss gives null, and a single key returns the map's
                // value directly, which is null if the key is absent. Several keys create a new
                // D2_2 and pass each looked-up value to b. A given d2 receives the values the same
                // way and is returned; absent keys pass null to b.
                d2 == null -> when {
                    ss == null -> null
                    ss.size == 1 -> map[ss[0]]
                    ss.size > 1 -> {
                        val d2 = D2_2()
                        for (i in ss.indices) {
                            d2.b(map[ss[i]])
                        }
                        d2
                    }
                    else -> d2
                }
                ss != null && ss.size == 1 -> {
                    d2.b(map[ss[0]])
                    d2
                }
                ss != null && ss.size > 1 -> {
                    for (i in ss.indices) {
                        d2.b(map[ss[i]])
                    }
                    d2
                }

                else -> d2
            }
        @JvmStatic
        inline fun growCapacity(i: Int) = when {
            // Negative values are returned unchanged, and 0 to 2 give i + 1. Below 2^30 the result
            // is i / 0.75 + 1, truncated: 12 gives 17 and 100 gives 134. Anything larger gives
            // Int.MAX_VALUE.
            i < 0 -> i
            i < 3 -> i + 1
            i < (1 shl 30) -> (i / .75f + 1.0f).toInt()
            else -> Int.MAX_VALUE
        }
        @JvmStatic
        fun murmurHash3(str: String): Int {
            // Hashing explicit UTF-8 bytes makes the result the same whatever the default charset
            // is.
            val bytes: ByteArray = try {
                str.toByteArray(charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                // Never thrown since UTF-8 is supported on Android, Java, and .NET
                str.toByteArray()
            }
            val l = bytes.size
            var h1 = 0
            var k1: Int
            var i = 0
            // Rounds the length down to a multiple of 4. Example: "abcde" has 5 bytes, so endIndex
            // is 4, giving one full block and a remainder of 1.
            val endIndex = l and 3.inv() // drop remainder

            i = 0
            while (i < endIndex) {
                // Each 4-byte block is read little-endian, byte i being lowest. It is multiplied,
                // rotated left by 15 and multiplied again, then mixed into h1 with a rotate by 13
                // and h1 * 5 plus a constant. h1 starts at 0.
                k1 = bytes[i].toInt() and 0xff or
                        (bytes[i + 1].toInt() and 0xff shl 8) or
                        (bytes[i + 2].toInt() and 0xff shl 16) or
                        (bytes[i + 3].toInt() and 0xff shl 24)

                k1 *= -862048943
                k1 = k1 shl 15 or (k1 ushr 17)
                k1 *= 461845907

                h1 = h1 xor k1
                h1 = h1 shl 13 or (h1 ushr 19)

                h1 = h1 * 5 - 430675100
                i = i + 4
            }

            // Now, process the remaining 1 to 3 bytes, if any.
            k1 = 0

            val remainder = l and 3
            // The 1 to 3 trailing bytes are packed little-endian the same way. They get the same
            // multiply–rotate–multiply mixing but skip the rotation and the multiply-by-5 applied
            // to h1 for full blocks.
            if (remainder == 3) k1 = bytes[endIndex + 2].toInt() and 0xff shl 16
            if (remainder >= 2) k1 = k1 or (bytes[endIndex + 1].toInt() and 0xff shl 8)
            if (remainder >= 1) {
                k1 = k1 or (bytes[endIndex].toInt() and 0xff)
                k1 *= -862048943
                k1 = k1 shl 15 or (k1 ushr 17)
                k1 *= 461845907
                h1 = h1 xor k1
            }

            // Finalize
            h1 = h1 xor l
            // After the byte length is xored in, three shift-xor steps with two multiplications
            // spread every input bit across the result. Int arithmetic wraps silently throughout.
            h1 = (h1 xor (h1 ushr 16)) * -2048144789
            h1 = (h1 xor (h1 ushr 13)) * -1028477387
            h1 = h1 xor (h1 ushr 16)

            return h1
        }

        /**
         * Reads the PCR of a transport stream packet at [position] when it belongs to [pcrPid],
         * or returns -9223372036854775807 (unset).
         */
        @JvmStatic
        fun readPcrFromPacket(packet: Rx, position: Int, pcrPid: Int): Long {
            packet.i(position)
            if (packet.n() >= 5) {
                val header = packet.q()
                // The header int must have bit 0x800000 clear, bits 8–20 (mask 0x1fff) equal to
                // pcrPid, and bit 0x20 set. v() must then be at least 7 with bit 0x10 set, and n()
                // at least 7, before six bytes are read.
                if ((0x800000 and header) == 0 && (header shr 8 and 0x1fff) == pcrPid && (header and 0x20) != 0
                        && packet.v() >= 7 && packet.n() >= 7 && (packet.v() and 0x10) == 16) {
                    val pcrBytes = ByteArray(6)
                    packet.e(pcrBytes, 0, 6)
                    // The value is byte0 << 25 | byte1 << 17 | byte2 << 9 | byte3 << 1 | the top
                    // bit of byte4; fourth + fourth is byte3 shifted left by one. Example: bytes
                    // 00 00 00 01 80 give 2 + 1 = 3. The rest of byte4 and all of byte5 are
                    // ignored.
                    val lowBit = (pcrBytes[4].toLong() and 0xffL) shr 7
                    val fourth = pcrBytes[3].toLong() and 0xffL
                    return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
                            ((pcrBytes[1].toLong() and 0xffL) shl 17) or
                            ((pcrBytes[2].toLong() and 0xffL) shl 9) or
                            (fourth + fourth) or
                            lowBit
                }
            }
            // Equals Long.MIN_VALUE + 1, which no assembled value can take, since an assembled
            // value is never negative.
            return -9223372036854775807L
        }

        /**
         * Reads a table of 18-byte seek points; reading stops at the first placeholder point.
         */
        @JvmStatic
        fun readSeekTable(data: Rx): Ji {
            data.j(1)
            val length = data.x()
            val start = data.b.toLong()
            // count is length / 18, truncated. Example: length 40 gives 2 points, and the 4 extra
            // bytes are covered only by the final call below. sampleNumbers and offsets are
            // parallel arrays.
            val count = length / 18
            var sampleNumbers = LongArray(count)
            var offsets = LongArray(count)
            for (i in 0 until count) {
                val sampleNumber = data.C()
                // A sample number of -1 ends the table. Both arrays are trimmed to the i points
                // read so far, and no further points are read. Example: -1 at index 1 of 3 leaves
                // arrays of length 1.
                if (sampleNumber == -1L) {
                    sampleNumbers = sampleNumbers.copyOf(i)
                    offsets = offsets.copyOf(i)
                    break
                }
                sampleNumbers[i] = sampleNumber
                offsets[i] = data.C()
                data.j(2)
            }
            // The last j call is given start + length minus the current b, using b read before and
            // after the loop.
            data.j((start + length.toLong() - data.b.toLong()).toInt())
            return Ji(sampleNumbers, 2, offsets)
        }

        @JvmStatic
        fun callRequireNonNull(supplier: SchedulerSupplier): TaskScheduler {
            try {
                // Any Throwable, including the failure from a null result, goes through
                // ErrorWrapper.wrapOrThrow, and whatever it returns is thrown. A non-null result
                // must be a TaskScheduler.
                val scheduler = supplier.call()
                Validation.requireNonNull("Scheduler Callable result can't be null", scheduler)
                return scheduler as TaskScheduler
            } catch (e: Throwable) {
                throw ErrorWrapper.wrapOrThrow(e)
            }
        }

        /**
         * Returns the boxed Java class for primitive types, otherwise the class itself.
         */
        @JvmStatic
        fun boxedJavaClass(type: TypeReference): Class<*> {
            // type must be a ClassContainer. Example: int gives java.lang.Integer and void gives
            // java.lang.Void; String is returned unchanged.
            var result: Class<*> = (type as ClassContainer).describedClass()
            if (!result.isPrimitive) {
                return result
            }
            when (result.name) {
                "double" -> result = java.lang.Double::class.java
                "int" -> result = java.lang.Integer::class.java
                "byte" -> result = java.lang.Byte::class.java
                "char" -> result = java.lang.Character::class.java
                "long" -> result = java.lang.Long::class.java
                "void" -> result = java.lang.Void::class.java
                "boolean" -> result = java.lang.Boolean::class.java
                "float" -> result = java.lang.Float::class.java
                "short" -> result = java.lang.Short::class.java
                else -> {
                }
            }
            return result
        }

        @JvmStatic
        fun firstEntryAsMap(map: LinkedHashMap<*, *>): Map<*,*> {
            // An empty map throws NoSuchElementException. Otherwise the result is an immutable map
            // holding only the first entry in the map's iteration order.
            val singleEntry=map.entries.iterator().next()
                return Collections.singletonMap(
                        singleEntry.key,
                        singleEntry
                                .value
                )
        }
        /**
         * Builds a new pair on each call; listCollector returns the same kind of object typed as
         * Collector.
         */
        @JvmStatic
        fun createDefaultPair(): FactoryPair = FactoryPair(IndexedAction(10, 0), IndexedAction(11, 0))
        @JvmStatic
        fun listCollector(): Collector = createDefaultPair()
        @JvmStatic
        fun createLogger(c: Class<*>): ClassLogger {
            // The VM name is compared ignoring case. "Dalvik" gives a logger with argument 0; any
            // other name gives 1.
            if (System.getProperty("java.vm.name").equals("Dalvik", ignoreCase = true)) {
                return ClassLogger(c.simpleName, 0)
            }
            return ClassLogger(c.simpleName, 1)
        }

        @JvmStatic
        fun throwIfNotFunction2(function: TwoArgFunction?) {
            // Null passes. An ArityFunction is judged only by arity(), which must be 2. Any other
            // function is rejected only if it is a NoArgFunction or a OneArgFunction. The message
            // follows the usual ClassCastException wording.
            if (function != null && (if (function is ArityFunction) function.arity() != 2
                    else function is NoArgFunction || function is OneArgFunction)) {
                val functionName: String = function.javaClass.name
                throw ClassCastException("$functionName cannot be cast to kotlin.jvm.functions.Function2")
            }
        }

        /**
         * Wraps the exception as a Failure value; throwOnFailure unwraps it.
         */
        @JvmStatic
        fun wrapFailure(e: Throwable): Failure = Failure(e)
        @JvmStatic
        fun subscribeCallableMapped(source: Source, child: SourceObserver, mapper: Mapper): Boolean {
            // Returns false only when source is not a Callable, so the caller must subscribe the
            // usual way. A true result means child has already been given an outcome.
            if (source !is Callable<*>) {
                return false
            }

            val v: Any?
            try {
                v = source.call()
            } catch (ex: Throwable) {
                // Fatal throwables are rethrown by rethrowFatal; any other failure goes to child
                // through EmptyHandle.error.
                UiHelpers.rethrowFatal(ex)
                EmptyHandle.error(ex, child)
                return true
            }

            // A null value completes child with no items, and the mapper is never called.
            if (v == null) {
                EmptyHandle.complete(child)
                return true
            }

            val r: Source
            try {
                val mapped = mapper.apply(v)
                // The mapper must return a non-null Source.
                Validation.requireNonNull("The mapper returned a null ObservableSource", mapped)
                r = mapped as Source
            } catch (ex: Throwable) {
                UiHelpers.rethrowFatal(ex)
                EmptyHandle.error(ex, child)
                return true
            }

            // If the mapped source is also a Callable, its value is read at once and emitted
            // through a ScalarHandle; null completes child instead. onSubscribe comes before run,
            // so child holds the handle before any value arrives.
            if (r is Callable<*>) {
                val u: Any?
                try {
                    u = r.call()
                } catch (ex: Throwable) {
                    UiHelpers.rethrowFatal(ex)
                    EmptyHandle.error(ex, child)
                    return true
                }

                if (u == null) {
                    EmptyHandle.complete(child)
                    return true
                }
                val sd = ScalarHandle(child, u)
                child.onSubscribe(sd)
                sd.run()
            } else {
                // Otherwise child is subscribed directly to the mapped source.
                r.subscribe(child)
            }

            return true
        }

    }

    /**
     * Subclasses must implement these two font callbacks; the companion's helpers neither call nor
     * depend on them.
     */
    abstract fun onFontRetrievalFailed(reason: Int)

    abstract fun onFontRetrieved(typeface: Typeface, fontResolvedSynchronously: Boolean)
}
