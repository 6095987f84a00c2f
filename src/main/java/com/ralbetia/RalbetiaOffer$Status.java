package com.ralbetia;

// Offer status. initial value is UNDEFINED.
enum RalbetiaOffer$Status {
    /**
     * Default status that the RalbetiaOffer constructor assigns.
     */
    Undefined,
    Direct,
    Shadow,
    Garden,
}
