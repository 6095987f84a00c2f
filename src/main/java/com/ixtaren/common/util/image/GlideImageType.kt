/*
 * Three image outcomes: placeholder, success and error, with no behaviour.
 */
package com.ixtaren.common.util.image

enum class GlideImageType {
    PLACEHOLDER,
    SUCCESS,
    ERROR
}
