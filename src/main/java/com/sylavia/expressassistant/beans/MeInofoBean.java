package com.sylavia.expressassistant.beans;

/**
 * The user's info, as the server answers it for the login token.
 */
public class MeInofoBean {
}
