/*
 * Abstract base implementing CastController, with no members of its own.
 */
package com.zaltenex.newclass.castcontroller

abstract class BaseCastController : CastController
