package com.dalvenix.strawberry.chipWorkOur;

/**
 * Receives the width a chip row may take and the room a chip needs beside its text, in pixels.
 */
public interface GetLayoutWidthInterface {
    void layoutWidth(int devWidth, int extraChipPadding);
}
