package com.obvivel.videostreaming.mlive;

/** Part 5: the same screen and ad flow as bagian1, under its own label. */
public class bagian5 extends bagian1 {
}
