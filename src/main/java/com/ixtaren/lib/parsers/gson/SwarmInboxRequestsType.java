package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.Group;
import com.ixtaren.lib.types.User;

import com.google.gson.reflect.TypeToken;

/**
 * SwarmInboxResponse type for gson lookup
 */
class SwarmInboxRequestsType extends TypeToken<Group<User>> {};
