/*
 * An abstract row of a conference list. Each subclass supplies the title, time, images, texts and
 * bookmark state that a list row reads, and does its own bookmark and unbookmark. The row kind and
 * the conference are fixed at construction and reach subclasses through protected fields.
 */
package listing;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * One row of the conference's lists.
 */
public abstract class ListItem {
    protected final int type;
    protected final Conference conference;

    protected ListItem(int type, Conference conference) {
        this.type = type;
        this.conference = conference;
    }

    public abstract String getTitle();
    public abstract boolean supportsBookmark();
    public abstract boolean showsBookmarkIcon();
    public abstract boolean isBookmarkable();
    public abstract boolean isSelected();
    public abstract String getTime();
    public abstract String getImageUrl();
    public abstract String getThumbnailUrl();
    public abstract String getDescription();
    public abstract String getDetail();
    public abstract String getSubtitle();
    public abstract String getEnabledFlag();
    public abstract boolean isShareable();
    public abstract String getLocation();
    public abstract CharSequence getSpannedText();
    public abstract boolean hasAttachment();
    public abstract void bookmark();
    public abstract void unbookmark();
    public abstract int getArrowVisibility();
    public abstract boolean isHeader();
    public abstract boolean hasNotes();
    public abstract boolean isBookmarked();

    /** The image url for the width; the item's image url as is. */
    public String getSizedImageUrl(int width) {
        // The width is ignored here, so every width gets getImageUrl's value unless a subclass
        // overrides this.
        return getImageUrl();
    }
}
