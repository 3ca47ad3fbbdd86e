/*
 * Interface for objects that report their user through getUser.
 */
package app.auth.credential;

import gh0.m0_2;

import sd0.c_2;

public interface UserAware extends c_2 {
    m0_2 getUser();
}
