/*
 * DefaultStrategy implements Strategy with an empty body, adding no members.
 */
package com.lorlanex.android.ebook.strategy

class DefaultStrategy : Strategy {
}
