/*
 * Holds the list of device registration ids that a push is addressed to.
 */
package com.obsaro.jwrablive.jpush;

import java.util.List;

class PushAudience {
    public List<String> registrationIds;
}
