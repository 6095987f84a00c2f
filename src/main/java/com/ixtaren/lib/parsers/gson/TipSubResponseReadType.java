package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.ResponseV2;
import com.ixtaren.lib.types.TipResponse;

import com.google.gson.reflect.TypeToken;

/**
 * TipResponse type for gson lookup
 */
class TipSubResponseReadType extends TypeToken<ResponseV2<TipResponse>> {};
