package com.app.yasermall.ui.screens.address.data.model

/**
 * A point of a city's area outline; no field of it is read in the app.
 */
class Polygon
