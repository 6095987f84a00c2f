package com.ixtaren.lib.types;

import com.ixtaren.lib.parsers.gson.StickerMapTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;
import java.util.Map;

/** The stickers keyed by id, with the checksum of the set and the plans carousel's ids. */
@JsonAdapter(StickerMapTypeAdapterFactory.class)
public class StickerMap implements FoursquareObject, ParcelableModel {

    public String checksum;
    public Map<String, Sticker> stickers;
    public List<String> plansCarousel;
}
