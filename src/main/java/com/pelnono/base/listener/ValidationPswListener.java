package com.pelnono.base.listener;

public interface ValidationPswListener {

    /**
     * Receives the password the user typed, once validation has passed.
     */
    void validationSuccess(String userInputPsw);

}
