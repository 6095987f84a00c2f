package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.ResponseV2;

import tf.TypeToken;

/**
 * CheckinResponse type for gson lookup
 */
class CheckinSubResponseType extends TypeToken<ResponseV2<Object>> {};
