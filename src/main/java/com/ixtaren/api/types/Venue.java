package com.ixtaren.api.types;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A place as the SDK's server names it: id, name, location and the ids of its categories and
 * chains. The address, categories, parent places and chains are the fuller form that the debug
 * console's test visits build; the parcel carries the server's fields only.
 */
@SuppressLint("ParcelCreator")
public class Venue implements Parcelable, FoursquareType {
    private final String id;
    private final String name;
    private final Location location;
    private final List<String> categoryIds;
    private final List<String> chainIds;
    private List<Category> categories;
    private List<VenueParent> hierarchy;
    private List<VenueChain> venueChains;

    public Venue(String id, String name, Location location, List<String> categoryIds, List<String> chainIds) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.categoryIds = categoryIds;
        this.chainIds = chainIds;
    }

    public Venue(String id, String name, Location location) {
        this(id, name, location, null, null);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public List<String> getCategoryIds() {
        return categoryIds;
    }

    public List<String> getChainIds() {
        return chainIds;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<VenueParent> getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(List<VenueParent> hierarchy) {
        this.hierarchy = hierarchy;
    }

    public List<VenueChain> getVenueChains() {
        return venueChains;
    }

    public void setVenueChains(List<VenueChain> venueChains) {
        this.venueChains = venueChains;
    }

    @Override
    public String toString() {
        return "Venue(id=" + id + ", name=" + name + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
        // A missing location is written as the flag 0 alone.
        out.writeInt(location == null ? 0 : 1);
        if (location != null) {
            out.writeDouble(location.lat);
            out.writeDouble(location.lng);
        }
        out.writeStringList(categoryIds);
        out.writeStringList(chainIds);
    }

    public static final Parcelable.Creator<Venue> CREATOR = new Parcelable.Creator<Venue>() {
        @Override
        public Venue createFromParcel(Parcel in) {
            String id = in.readString();
            String name = in.readString();
            Location location = null;
            if (in.readInt() != 0) {
                location = new Location();
                location.lat = in.readDouble();
                location.lng = in.readDouble();
            }
            return new Venue(id, name, location, in.createStringArrayList(), in.createStringArrayList());
        }

        @Override
        public Venue[] newArray(int size) {
            return new Venue[size];
        }
    };

    /**
     * Where a venue is: its point ("lat", "lng" in the server's JSON) and postal address.
     */
    public static class Location {
        private double lat;
        private double lng;
        private String address;
        private String crossStreet;
        private String city;
        private String state;
        private String postalCode;
        private String country;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCrossStreet() {
            return crossStreet;
        }

        public void setCrossStreet(String crossStreet) {
            this.crossStreet = crossStreet;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }

    /**
     * A place that holds the venue, such as the building a restaurant is in.
     */
    public static class VenueParent {
        private String id;
        private String name;
        private List<Category> categories;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Category> getCategories() {
            return categories;
        }

        public void setCategories(List<Category> categories) {
            this.categories = categories;
        }
    }

    /**
     * A chain the venue belongs to.
     */
    public static class VenueChain {
        private final String id;
        private final String name;

        public VenueChain(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
