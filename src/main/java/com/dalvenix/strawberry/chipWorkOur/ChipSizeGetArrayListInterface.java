package com.dalvenix.strawberry.chipWorkOur;

/**
 * Called once the chips of a batch are sized and merged.
 */
public interface ChipSizeGetArrayListInterface {
    void taskCompleted();
}
