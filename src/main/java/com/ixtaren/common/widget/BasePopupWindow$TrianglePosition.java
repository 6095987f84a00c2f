package com.ixtaren.common.widget;

/**
 * Where a popup's pointer triangle sits: top, bottom, or none.
 */
public enum BasePopupWindow$TrianglePosition {
	TOP,
	BOTTOM,
	NONE
}
