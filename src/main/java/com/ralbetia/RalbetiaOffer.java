package com.ralbetia;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable offer record. Its fields are package-private, so code in com.ralbetia fills them in
 * directly.
 */
public class RalbetiaOffer implements Serializable {
	
	private static final long serialVersionUID = 1L;
	String payout;
    String currency;
    String description;
    String title;
    String trackingUrl;
    String imageUrl;
    String url;
    // Offer status. initial value is UNDEFINED.
    RalbetiaOffer$Status status;

    // RalbetiaOffer included
    List<RalbetiaOffer> subOffers;

    private String name;
    
    /**
     * Only code in this package can create offers. Every new offer starts with status Undefined,
     * never null.
     */
    RalbetiaOffer(String name) {
        this.name = name;
        this.status  = RalbetiaOffer$Status.Undefined;
    }
    
    public final String getName() {
        return name;
    }
};
