/*
 * Maps spinner positions 1 to 4 to sports; fromInt scans values and returns null for others,
 * including prompt position 0.
 */
package com.braberex.dlyapoded.fragments

enum class TypeSport(private val position:Int) {
    FOOTBALL(1),
    HOCKEY(2),
    TENNIS(3),
    BASKETBALL(4);
     companion object {
        fun fromInt(position: Int): TypeSport? {
            for (sport in values()) {
                if (sport.position == position) {
                    return sport
                }
            }
            return null
        }
    }
}
