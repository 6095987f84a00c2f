package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.ResponseV2;
import com.ixtaren.lib.types.TipListResponse;

import com.google.gson.reflect.TypeToken;

/**
 * TipListResponse type for gson lookup
 */
class TipListSubResponseReadType extends TypeToken<ResponseV2<TipListResponse>> {};
