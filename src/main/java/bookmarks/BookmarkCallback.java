package bookmarks;

/**
 * What a screen's bookmark button asks of the item it shows.
 */
public interface BookmarkCallback {
    /**
     * Three separate queries, so edit and share can be offered apart from the bookmark state.
     */
    boolean canEdit();

    boolean canShare();

    boolean isBookmarked();

    void toggleBookmark();
}
