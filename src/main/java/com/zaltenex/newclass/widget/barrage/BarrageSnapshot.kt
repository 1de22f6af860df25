/*
 * Mutable holder pairing an integer type and index with arbitrary data.
 */
package com.zaltenex.newclass.widget.barrage

class BarrageSnapshot(var type: Int, var index: Int, var data: Any)
