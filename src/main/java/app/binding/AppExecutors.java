package app.binding;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Обёртка для {@link Executor}.
 */
public class AppExecutors {

    public final Executor diskIO;
    public final Executor networkIO;
    public final Executor mainThread;

    /**
     * Синглтон.
     */
    public static volatile AppExecutors instance;

    /**
     * Возвращает синглтон данного класса.
     */
    public static AppExecutors getInstance() {

        // The unlocked check lets calls after creation skip the lock. The second check inside the
        // lock stops two racing threads from both constructing an instance.
        if (instance == null) {

            synchronized (AppExecutors.class) {

                if (instance == null) {
                    // The field is volatile, so a thread that skips the lock sees a fully built
                    // instance and never a half-constructed one.
                    instance = new AppExecutors();
                } // if

            } // synchronized

        } // if

        return instance;
    }

    /**
     * Возвращает однопоточный экземпляр {@link Executor}.
     *
     * @return {@link Executor}.
     */
    public static Executor getDiskIO() {
        return getInstance().diskIO;
    }

    /**
     * Возвращает экземпляр {@link Executor} с пулом из трёх потоков.
     *
     * @return {@link Executor}.
     */
    public static Executor getNetworkIO() {
        return getInstance().networkIO;
    }

    /**
     * Возвращает экземпляр {@link Executor}, который выполняет операции на главном потоке приложения.
     *
     * @return {@link Executor}.
     */
    public static Executor getMainThread() {
        return getInstance().mainThread;
    }

    public AppExecutors() {

        // Disk tasks run one after another in submission order on one thread. Network tasks share
        // three threads and may overlap.
        ExecutorService diskIO = Executors.newSingleThreadExecutor();
        ExecutorService networkIO = Executors.newFixedThreadPool(3);
        Executor mainThread = new MainThreadExecutor();

        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    // Обёртка над Handler для выполнения операций на главном потоке приложения.
    public static class MainThreadExecutor
        implements Executor {

        public Handler handler = new Handler(Looper.getMainLooper());

        public MainThreadExecutor() {
        }

        @Override
        public void execute(@NonNull Runnable command) {
            // This always posts, even when called from the main thread, so the command runs on a
            // later main-looper turn and never inline.
            handler.post(command);
        }

    } // MainThreadExecutor

}
