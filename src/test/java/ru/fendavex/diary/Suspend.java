package ru.fendavex.diary;

import com.fenlavik.diary.storage.AppDatabase;
import java.lang.reflect.Field;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/** Test helpers: calls a suspend function from Java, and forgets the database of an earlier test. */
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
}
