package com.obvivel.videostreaming.mlive;

/** Part 3: the same screen and ad flow as bagian1, under its own label. */
public class bagian3 extends bagian1 {
}
