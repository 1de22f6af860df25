/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.zaltenex.newclass.common.constants

class EmptyMarker
