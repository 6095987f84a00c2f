package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.ResponseV2;

import com.google.gson.reflect.TypeToken;

/**
 * CheckinResponse type for gson lookup
 */
class CheckinSubResponseReadType extends TypeToken<ResponseV2<Object>> {};
