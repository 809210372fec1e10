/*
 * run executes a suspend call to completion on the calling thread. waitFor idles the main looper
 * while it polls a condition. The two forget methods reset static state by reflection, which ties
 * them to the private field names "instance" and "sCache". Tests call the forget methods in setUp,
 * before the app touches the database or FileProvider.
 */
package ru.fendavex.diary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.fenlavik.diary.storage.AppDatabase;
import androidx.core.content.FileProvider;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/** Test helpers: calls a suspend function from Java, and forgets the database and the FileProvider folders of an earlier test. */
public final class Suspend {

    private Suspend() {
    }

    public static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block)
            throws InterruptedException {
        // runBlocking runs the block in an event loop on this thread and returns its result. The
        // Function2 of scope and continuation is the form a Kotlin suspend lambda takes from Java.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** Idles the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of a 50 ms sleep, about five seconds. Each round lets posted
        // main-thread work run first.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails the test if the condition still does not hold when time runs out.
        assertTrue(condition.getAsBoolean());
    }

    /** AppDatabase keeps one instance per process; each test starts with its own files. */
    public static void forgetDatabase() throws ReflectiveOperationException {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The receiver is null because the field is static.
        instance.set(null, null);
    }

    /** FileProvider keeps the folders of its first app; each test has its own app folders. */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
