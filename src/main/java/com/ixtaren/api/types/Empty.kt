package com.ixtaren.api.types

/**
 * A response whose payload carries nothing that is read.
 */
class Empty
