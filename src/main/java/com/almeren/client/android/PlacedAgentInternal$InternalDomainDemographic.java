/*
 * Empty subclass of DomainDemographic, the type PlacedAgentInternal.logDemographics accepts.
 */
package com.almeren.client.android;

public class PlacedAgentInternal$InternalDomainDemographic extends DomainDemographic { }
