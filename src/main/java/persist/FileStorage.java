package persist;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import json.JsonMapper;

/**
 * Keeps one object in a JSON file named after the storage. The file is read once when the storage
 * is made; a missing or broken file is reported through onError and verifyData fills the defaults.
 * Each change is written in the background, one write at a time.
 */
public abstract class FileStorage<T> {

    public static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    public final File file;
    public T data;

    public FileStorage(File directory, String name, Class<T> type) {
        this.file = new File(directory, name + ".json");
        try {
            data = JsonMapper.mapper.readValue(file, type);
        } catch (Throwable e) {
            onError(e);
        }
        verifyData();
    }

    public abstract void onError(Throwable e);

    public abstract void verifyData();

    /**
     * The text is made now, on the caller's thread, and written to the file later.
     */
    public void writeToDiskAsync() {
        final byte[] bytes;
        try {
            bytes = JsonMapper.mapper.writeValueAsString(data).getBytes(StandardCharsets.UTF_8);
        } catch (Throwable e) {
            onError(e);
            return;
        }
        WRITER.execute(new Runnable() {
            @Override
            public void run() {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                } catch (Throwable e) {
                    onError(e);
                }
            }
        });
    }

    public static <V> V safe(V value, V fallback) {
        return value != null ? value : fallback;
    }
}
