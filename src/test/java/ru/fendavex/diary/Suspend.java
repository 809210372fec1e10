package ru.fendavex.diary;

import com.fenlavik.diary.storage.AppDatabase;
import androidx.core.content.FileProvider;
import java.lang.reflect.Field;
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
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** AppDatabase keeps one instance per process; each test starts with its own files. */
    public static void forgetDatabase() throws ReflectiveOperationException {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** FileProvider keeps the folders of its first app; each test has its own app folders. */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
