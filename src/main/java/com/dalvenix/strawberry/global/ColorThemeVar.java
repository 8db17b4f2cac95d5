/*
 * Declares an empty class with no fields or methods.
 */
package com.dalvenix.strawberry.global;

public class ColorThemeVar {
}
