/*
 * Works both as an RxJava predicate that keeps or drops leads and as a key function that gives a
 * lead its section key. Both paths pass the stored repository and search text to a static
 * repository method. filterType chooses the matcher that test uses, and call ignores filterType.
 */
package app.velrivik;

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead;

import function.KeyFunction;

import io.reactivex.rxjava3.functions.Predicate;

public final class LeadFilter implements Predicate<Lead>, KeyFunction {
    public final int filterType;
    public final LeadRepositoryImpl repository;
    public final String searchText;

    public LeadFilter(int filterType, LeadRepositoryImpl repository, String searchText) {
        this.filterType = filterType;
        this.repository = repository;
        this.searchText = searchText;
    }

    @Override
    public final boolean test(Lead lead) {
        // Types 0 to 4 use the text, full name, title, org and state matchers. Type 5 and any
        // other value, including negatives, use the rating matcher.
        switch (this.filterType) {
            case 0:
                return LeadRepositoryImpl.matchesTextFilter(this.repository, this.searchText, lead);
            case 1:
                return LeadRepositoryImpl.matchesFullNameFilter(this.repository, this.searchText, lead);
            case 2:
                return LeadRepositoryImpl.matchesTitleFilter(this.repository, this.searchText, lead);
            case 3:
                return LeadRepositoryImpl.matchesOrgFilter(this.repository, this.searchText, lead);
            case 4:
                return LeadRepositoryImpl.matchesStateFilter(this.repository, this.searchText, lead);
            default:
                return LeadRepositoryImpl.matchesRatingFilter(this.repository, this.searchText, lead);
        }
    }

    @Override
    public final String call(Object o) {
        // The cast throws ClassCastException when the argument is not a Lead.
        Lead lead = (Lead) o;
        return LeadRepositoryImpl.getSectionKey(this.repository, this.searchText, lead);
    }
}
