/*
 * Carries the text-entity content of its superclass plus the data for one browse/explore pivot:
 * filters, context, labels, photos, related entities, tastes, a lens and upsell information. The
 * object moves through a Parcel in a fixed order. writeToParcel first lets TextEntities write its
 * state and then writes each field in turn. The Parcel constructor reads them back in exactly that
 * order, so any field added, removed or moved has to be changed in both places. The two enums
 * travel as ordinals, so reordering their constants changes what stored values mean.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import parcelhelpers.EnumParcelHelper;

import java.util.ArrayList;

public class BrowseExplorePivot extends TextEntities {

    /**
     * Sent through the Parcel by ordinal, so INITIAL=0, ACCEPT=1 and DECLINE=2 must keep their
     * positions.
     */
    public enum ViewMode {
        INITIAL,
        ACCEPT,
        DECLINE,
    }

    /**
     * Rebuilds instances only through the Parcel constructor, which first restores the
     * TextEntities part.
     */
    public static final Parcelable.Creator<BrowseExplorePivot> CREATOR = new Parcelable.Creator() {
        public BrowseExplorePivot createFromParcel(Parcel source) {
            return new BrowseExplorePivot(source);
        }

        public BrowseExplorePivot[] newArray(int size) {
            return new BrowseExplorePivot[size];
        }
    };

    public BrowseExploreFilters filters;
    public BrowseExploreContext context;
    public String label;
    public boolean expanded;
    public Photo photo;
    public ActivityNavigation.Target target;
    public String subtitle;
    public ArrayList<Entity> entities2;
    public String header;
    public ArrayList<Entity> relatedEntities;
    public Photo banner;
    public ArrayList<Taste> tastes;
    public UpsellJustification justification;
    public Lens lens;
    public UpsellViewInfo upsellInfo;
    public UpsellViewInfo secondaryUpsellInfo;

    public ArrayList<String> extras;

    /**
     * Determine what is available for signup
     */
    public enum SignupUpsellType {
        /**
         * Gson maps these JSON strings to the constants. Across a Parcel only the ordinal is kept,
         * so the declaration order matters as well.
         */
        @SerializedName("facebookAndEmailWithSocial")
        FACEBOOK_AND_EMAIL_WITH_SOCIAL,
        @SerializedName("facebookAndEmail")
        FACEBOOK_AND_EMAIL,
        @SerializedName("facebookWithSocial")
        FACEBOOK_WITH_SOCIAL,
        @SerializedName("google")
        GOOGLE,
        @SerializedName("googleAndFacebook")
        GOOGLE_AND_FACEBOOK,
    }
    /**
     * May be null, for example when the JSON lacks the key. writeToParcel writes null as
     * FACEBOOK_AND_EMAIL_WITH_SOCIAL, so after a round trip the field is never null.
     */
    public SignupUpsellType signupUpsellType;

    public ViewMode viewMode = ViewMode.INITIAL;

    public TipList tipList;

    /**
     * Reads the superclass state first and then every field in the order writeToParcel writes it.
     */
    public BrowseExplorePivot(Parcel in) {
        super(in);
        this.filters = (BrowseExploreFilters) in.readParcelable(BrowseExploreFilters.class.getClassLoader());
        this.context = (BrowseExploreContext) in.readParcelable(BrowseExploreContext.class.getClassLoader());
        this.label = in.readString();
        // A written 1 reads back as true and a written 0 as false.
        this.expanded = in.readByte() != (byte) 0;
        this.photo = (Photo) in.readParcelable(Photo.class.getClassLoader());
        this.target = (ActivityNavigation.Target) in.readParcelable(ActivityNavigation.Target.class.getClassLoader());
        this.subtitle = in.readString();
        this.entities2 = in.createTypedArrayList(Entity.CREATOR);
        this.header = in.readString();
        this.relatedEntities = in.createTypedArrayList(Entity.CREATOR);
        this.banner = (Photo) in.readParcelable(Photo.class.getClassLoader());
        this.tastes = in.createTypedArrayList(Taste.CREATOR);
        this.justification = (UpsellJustification) in.readParcelable(UpsellJustification.class.getClassLoader());
        this.lens = (Lens) in.readParcelable(Lens.class.getClassLoader());
        this.upsellInfo = in.readParcelable(UpsellViewInfo.class.getClassLoader());
        this.secondaryUpsellInfo = in.readParcelable(UpsellViewInfo.class.getClassLoader());
        // Paired with EnumParcelHelper.writeList in writeToParcel. The two must stay at the same
        // position in the sequence.
        this.extras = EnumParcelHelper.readList(in);
        // Uses the stored int as an index into values(). For example, 2 gives
        // FACEBOOK_WITH_SOCIAL, and an int outside 0..4 throws ArrayIndexOutOfBoundsException.
        this.signupUpsellType = SignupUpsellType.values()[in.readInt()];
        this.viewMode = ViewMode.values()[in.readInt()];
        this.tipList = in.readParcelable(TipList.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Must come first, because the Parcel constructor calls super(in) before it reads any
        // field of this class.
        super.writeToParcel(out, flags);
        out.writeParcelable(this.filters, flags);
        out.writeParcelable(this.context, flags);
        out.writeString(this.label);
        out.writeByte((byte) (this.expanded ? 1 : 0));
        out.writeParcelable(this.photo, flags);
        out.writeParcelable(this.target, flags);
        out.writeString(this.subtitle);
        out.writeTypedList(this.entities2);
        out.writeString(this.header);
        out.writeTypedList(this.relatedEntities);
        out.writeParcelable(this.banner, flags);
        out.writeTypedList(this.tastes);
        out.writeParcelable(this.justification, flags);
        out.writeParcelable(this.lens, flags);
        out.writeParcelable(this.upsellInfo, flags);
        out.writeParcelable(this.secondaryUpsellInfo, flags);
        EnumParcelHelper.writeList(out, this.extras);

        // default value
        SignupUpsellType newSignupUpsellType = (this.signupUpsellType != null) ? this.signupUpsellType : SignupUpsellType.FACEBOOK_AND_EMAIL_WITH_SOCIAL;
        // When the field is null, FACEBOOK_AND_EMAIL_WITH_SOCIAL is used, so ordinal 0 is written.
        out.writeInt(newSignupUpsellType.ordinal());

        // default value
        ViewMode newViewMode = (this.viewMode != null) ? this.viewMode : ViewMode.INITIAL;
        // A null viewMode is written as INITIAL, ordinal 0, and reads back as INITIAL.
        out.writeInt(newViewMode.ordinal());

        out.writeParcelable(this.tipList, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
