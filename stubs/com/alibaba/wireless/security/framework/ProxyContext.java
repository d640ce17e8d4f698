/*
 * Stand-in for the Alibaba security guard framework's ProxyContext, which is not served (the tree
 * holds a partial copy of the framework without it): the context a plugin runs in, wrapping the
 * host's context.
 */
package com.alibaba.wireless.security.framework;

import android.content.Context;
import android.content.ContextWrapper;

public class ProxyContext extends ContextWrapper {

    public ProxyContext(Context base) {
        super(base);
    }
}
