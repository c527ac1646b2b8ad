/*
 * List item that adapts a MoreInfoElement from the conference config to the listing.ListItem
 * interface. Title, text, element type, colours and the expanded state are read from the element.
 * toggleExpanded writes the flipped state back to the element, so anything else holding the same
 * element sees the change. The remaining ListItem methods return fixed values: empty strings, null
 * image URLs, false flags, an enabled flag of "yes", a hidden arrow and no-op bookmark actions.
 */
package dialogs;

import android.graphics.Color;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.InfoElementTypes;
import com.velnevio.mydefaultpname.config.MoreInfoElement;
import com.google.android.exoplayer2.drm.h0_2;

public final class MoreInfoElementItem extends listing.ListItem {

    private MoreInfoElement element;

    /**
     * type and conf go to the ListItem constructor. The element is kept here and is not reassigned
     * by any method of this class.
     */
    public MoreInfoElementItem(MoreInfoElement element, Conference conf,int type) {
        super(type, conf);
        this.element = element;
    }

    public final MoreInfoElement getMoreInfoElement() {
        return this.element;
    }

    /**
     * Each colour getter passes a fallback colour with the element's colour string to
     * parseColorOrDefault. The fallbacks are black for the background, white for the foreground,
     * white for the bucket background and black for the bucket foreground.
     */
    public final int getBackgroundColor() {
        return h0_2.parseColorOrDefault(Color.BLACK, this.element.getBackGroundColor());
    }
    
    public final int getBucketBackgroundColor() {
        return h0_2.parseColorOrDefault(Color.WHITE, this.element.getBucketBackgroundColor());
    }
    
    public final int getBucketForegroundColor() {
        return h0_2.parseColorOrDefault(Color.BLACK, this.element.getBucketForegroundColor());
    }
    
    public final int getForegroundColor() {
        return h0_2.parseColorOrDefault(Color.WHITE, this.element.getForegroundColor());
    }

    public final InfoElementTypes getInfoElementType() {
        return this.element.getInfoElementType();
    }

    
    public final String getText() {
        return this.element.getText();
    }
    
    public final boolean isExpanded() {
        return this.element.isExpanded();
    }
    
    /**
     * Flips the element's flag in place. For example, true becomes false, so two calls restore the
     * original state.
     */
    public final void toggleExpanded() {
        if(this.element.isExpanded()) {
            this.element.setExpanded(false);
        } else {
            this.element.setExpanded(true);
        }
        
    }

    @Override
    public final String getTitle() {
        return this.element.getTitle();
    }

    /**
     * The three bookmark checks and isShareable test this object's runtime type. The class is
     * final and declares none of these interfaces itself, so each answer is the same for every
     * instance and is true only if listing.ListItem implements the interface.
     */
    @Override
    public final boolean supportsBookmark() {
        return (Object)this instanceof bookmark.Bookmarkable;
    }

    @Override
    public final boolean showsBookmarkIcon() {
        return (Object)this instanceof bookmark.Bookmarkable;
    }

    @Override
    public final boolean isBookmarkable() {
        return (Object)this instanceof bookmark.Bookmarkable;
    }

    @Override
    public final boolean isSelected() {
        return false;
    }

    @Override
    public final String getTime() {
        return "";
    }

    @Override
    public final String getImageUrl() {
        return (String)null;
    }

    @Override
    public final String getThumbnailUrl() {
        return (String)null;
    }

    @Override
    public final String getDescription() {
        return "";
    }

    @Override
    public final String getDetail() {
        return "";
    }

    @Override
    public final String getSubtitle() {
        return "";
    }

    @Override
    public final String getEnabledFlag() {
        return "yes";
    }

    @Override
    public final boolean isShareable() {
        return (Object)this instanceof share.Shareable;
    }

    @Override
    public final String getLocation() {
        return "";
    }

    @Override
    public final CharSequence getSpannedText() {
        return (CharSequence)null;
    }

    @Override
    public final boolean hasAttachment() {
        return false;
    }

    /**
     * bookmark and unbookmark change nothing, consistent with isBookmarked always returning false.
     */
    @Override
    public final void bookmark() {
    }

    @Override
    public final void unbookmark() {
    }

    /**
     * 8 is View.GONE, so these rows never show the navigation arrow.
     */
    @Override
    public final int getArrowVisibility() {
        return 8;
    }

    @Override
    public final String getSizedImageUrl(int width) {
        return super.getSizedImageUrl(width);
    }

    @Override
    public final boolean isHeader() {
        return false;
    }

    @Override
    public final boolean hasNotes() {
        return false;
    }

    @Override
    public final boolean isBookmarked() {
        return false;
    }
}
