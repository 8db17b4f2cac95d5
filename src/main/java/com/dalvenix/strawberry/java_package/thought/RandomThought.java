package com.dalvenix.strawberry.java_package.thought;

/**
 * Reply of the random-thought request: a thoughts reply (Root).
 */
public class RandomThought extends Root {
}
