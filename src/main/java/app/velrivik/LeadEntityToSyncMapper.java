/*
 * Turns a stored lead entity into a card inside a ValueWrapper, carrying the photo URL, the full
 * name and the constructor's position as text.
 */
package app.velrivik;

import card.LeadCard;

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;

import io.reactivex.rxjava3.functions.Function;

import wrapper.ValueWrapper;

public final class LeadEntityToSyncMapper implements Function<LeadEntity, ValueWrapper> {
    public final int position;

    public LeadEntityToSyncMapper(int position) {
        this.position = position;
    }

    @Override
    public final ValueWrapper apply(LeadEntity leadEntity) {
        String url = leadEntity.getPhotoURL();
        // A missing photo URL becomes an empty string, so the card never receives a null URL.
        if (url == null) {
            url = "";
        }
        // The name parts are joined with one space, and a null part prints as "null", e.g. fn
        // "Ann" with ln null gives "Ann null". A position of 3 becomes "3".
        return new ValueWrapper(new LeadCard(url, leadEntity.getFn() + " " + leadEntity.getLn(), String.valueOf(this.position)));
    }
}
