/*
 * Callback pair for a yes/no choice, one method per answer.
 */
package com.dalvenix.strawberry.global;

public interface ConfirmClickListener {
    public void OnYesClick();
    public void OnNoClick();

}
