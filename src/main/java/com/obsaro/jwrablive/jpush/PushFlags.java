/*
 * Mutable holder for a single enabled flag, which defaults to false.
 */
package com.obsaro.jwrablive.jpush;

class PushFlags
{
    public boolean enabled;
}
