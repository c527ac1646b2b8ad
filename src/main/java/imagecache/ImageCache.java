package imagecache;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * The persistent image cache: one file per image url in the app's cache folder.
 */
public final class ImageCache {
    private ImageCache() {
    }

    /** The cached file of the url, or null when it is not cached. */
    public static File getCachedFile(String url) {
        File file = fileOf(url);
        return file.isFile() ? file : null;
    }

    /** Stores the image bytes of the url; returns the cached file. */
    public static File put(String url, byte[] bytes) throws IOException {
        File file = fileOf(url);
        // The result of mkdirs is not checked; if the folder is still missing, the write throws
        // IOException.
        file.getParentFile().mkdirs();
        // Any existing file for the url is overwritten.
        return Files.write(file.toPath(), bytes).toFile();
    }

    private static File fileOf(String url) {
        // A name-based (MD5, version 3) UUID of the url's UTF-8 bytes, so the same url always maps
        // to the same file.
        String name = UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString();
        return new File(new File(EventScribeApplication.getAppContext().getCacheDir(), "images"), name);
    }
}
