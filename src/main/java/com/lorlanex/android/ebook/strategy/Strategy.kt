/*
 * Strategy is an empty interface with no members, implemented by AlternateStrategy and
 * DefaultStrategy.
 */
package com.lorlanex.android.ebook.strategy

interface Strategy {

}
