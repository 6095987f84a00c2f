/*
 * Groups one explore result: a section, the search context, the matched tastes and the suggested
 * modifications. It parcels them as four nested Parcelables in that order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class BrowseExplore implements ParcelableModel, Parcelable {
    public BrowseExploreContext context;
    public BrowseExploreMatchedTastes matchedTastes;
    public BrowseExploreSection section;
    public SuggestedModifications suggestedModifications;

    public BrowseExplore() {
        // A freshly built instance gets a non-null empty section, while the other three fields
        // start null.
        section = new BrowseExploreSection();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.section, flags);
        dest.writeParcelable(this.context, flags);
        dest.writeParcelable(this.matchedTastes, flags);
        dest.writeParcelable(this.suggestedModifications, flags);
    }

    public BrowseExplore(Parcel in) {
        // Unlike the no-argument constructor, this one reads a section that was written as null
        // back as null, so section can be null on an unparceled instance.
        this.section = (BrowseExploreSection) in.readParcelable(BrowseExploreSection.class.getClassLoader());
        this.context = (BrowseExploreContext) in.readParcelable(BrowseExploreContext.class.getClassLoader());
        this.matchedTastes = (BrowseExploreMatchedTastes) in.readParcelable(BrowseExploreMatchedTastes.class.getClassLoader());
        this.suggestedModifications = (SuggestedModifications) in.readParcelable(SuggestedModifications.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BrowseExplore> CREATOR = new Creator<BrowseExplore>() {
        @Override
        public final BrowseExplore createFromParcel(Parcel source) {
            return new BrowseExplore(source);
        }

        @Override
        public final BrowseExplore[] newArray(int size) {
            return new BrowseExplore[size];
        }
    };
}
