/*
 * Wraps Gson's normal VenueAttribute adapter and post-processes what it reads. After the delegate
 * builds the attribute, each line item whose url equals another item's title has its own title
 * appended to that other item's values. Writing passes straight through to the delegate.
 */
package com.ixtaren.lib.parsers.gson;

import android.text.TextUtils;

import com.ixtaren.lib.types.VenueAttribute;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class VenueAttributeTypeAdapter extends TypeAdapter {

    /**
     * The adapter Gson would use without this wrapper; it does the actual field parsing and
     * writing.
     */
    private final TypeAdapter delegate;

    public VenueAttributeTypeAdapter( final TypeAdapter delegate ) {
        this.delegate = delegate;
    }

    @Override
    @SuppressWarnings( "unchecked" )
    public final void write( JsonWriter writer, Object object ) throws IOException {
        VenueAttribute attribute = (VenueAttribute)object;
        delegate.write( writer, attribute );
    }

    @Override
    public final Object read( JsonReader reader ) throws IOException {
        // The delegate fully parses the object first; the linking below works only on its result.
        VenueAttribute attribute = (VenueAttribute)delegate.read( reader );
        // Index of line items by title. When two items share a title, the later one replaces the
        // earlier in the index.
        HashMap<String, VenueAttribute.LineItem> titleToLine = new HashMap<String, VenueAttribute.LineItem>();
        for ( VenueAttribute.LineItem item : attribute.getLineItems() ) {
            titleToLine.put( item.title, item );
        }
        // add each item's title to the values of the item it refers to
        for ( VenueAttribute.LineItem item : attribute.getLineItems() ) {
            // The item's url is used as the title of the item it points at.
            String title = item.url;
            if ( TextUtils.isEmpty( title ) )
                continue; // don't map it
            // A non-empty url that matches no title gives null here; such an item is skipped.
            VenueAttribute.LineItem categoryLine = titleToLine.get( title );
            if ( categoryLine == null )
                continue;
            if ( categoryLine.values == null)
                categoryLine.values = new ArrayList<String>();

            // Example: item A has title "Wi-Fi" and an empty url, and item B has title "Free" and
            // url "Wi-Fi". A's values gain "Free". The values list is created first if it was
            // null.
            categoryLine.values.add( item.title );
        }
        return attribute;
    }
}
