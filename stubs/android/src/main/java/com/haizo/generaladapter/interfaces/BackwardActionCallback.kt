// Stand-in for the generaladapter library: a small working replacement written from the app's calls.
package com.haizo.generaladapter.interfaces

/**
 * A callback a row hands back with a click; the app declares no members on it.
 */
interface BackwardActionCallback
