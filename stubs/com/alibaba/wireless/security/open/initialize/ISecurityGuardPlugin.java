/*
 * Stand-in for the Alibaba security guard's plugin interface, which is not served (the tree's
 * PluginLoader only holds a reference to one). The plugins are native code that is not part of
 * this build; none of its members are called.
 */
package com.alibaba.wireless.security.open.initialize;

public interface ISecurityGuardPlugin {
}
