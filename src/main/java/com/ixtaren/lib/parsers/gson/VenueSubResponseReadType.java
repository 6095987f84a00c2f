package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.ResponseV2;
import com.ixtaren.lib.types.VenueResponse;

import com.google.gson.reflect.TypeToken;

/**
 * VenueResponse type for gson lookup
 */
class VenueSubResponseReadType extends TypeToken<ResponseV2<VenueResponse>> {};
