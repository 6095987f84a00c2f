/*
 * Declares an empty package-private panel-user type marked as a DomainModel.
 */
package com.almeren.client.android;

class DomainPanelUser implements DomainModel {
}
