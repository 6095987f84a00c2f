/*
 * Empty subclass of DomainPlace; PlacedAgentInternal.logPlaceQuery copies lists of these into
 * DomainPlace lists.
 */
package com.almeren.client.android;

public class PlacedAgentInternal$InternalDomainPlace extends DomainPlace { }
