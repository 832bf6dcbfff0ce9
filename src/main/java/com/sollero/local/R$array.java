package com.sollero.local;

/**
 * Array resource IDs under type byte 0x0b. The entry index is the low 16 bits, so 0x7f0b0001 is
 * entry 1.
 */
public final class R$array {
    public static final int tab_left_titles=0x7f0b0000;
    public static final int tab_sort_titles=0x7f0b0001;
}
