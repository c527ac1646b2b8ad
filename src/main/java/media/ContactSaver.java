package media;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import contacts.ContactCallback;
import imagecache.ImageCache;
import logging.LogUtil;
import threading.ExecutorManager;

/**
 * Off the main thread, reads the contact's photo (cached, else downloaded; none when neither
 * works) and hands it to the callback that saves the contact.
 */
public final class ContactSaver {
    private final String imageUrl;
    private final ContactCallback callback;

    public ContactSaver(String imageUrl, ContactCallback callback) {
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    public void execute() {
        // The callback runs on the background thread and gets null when there is no photo.
        ExecutorManager.getInstance().runOnBackground(() -> callback.onPhoto(readPhoto()));
    }

    private byte[] readPhoto() {
        // Without a url there is no cache lookup and no download.
        if (imageUrl == null || imageUrl.isEmpty()) {
            return null;
        }
        try {
            // The cached file, when there is one, saves a download.
            File cached = ImageCache.getCachedFile(imageUrl);
            if (cached != null) {
                return Files.readAllBytes(cached.toPath());
            }
            try (InputStream in = new URL(imageUrl).openStream()) {
                // The whole image is held in memory.
                return in.readAllBytes();
            }
        } catch (IOException e) {
            LogUtil.debug(e);
            return null;
        }
    }
}
