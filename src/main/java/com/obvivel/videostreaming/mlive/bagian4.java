package com.obvivel.videostreaming.mlive;

/** Part 4: the same screen and ad flow as bagian1, under its own label. */
public class bagian4 extends bagian1 {
}
