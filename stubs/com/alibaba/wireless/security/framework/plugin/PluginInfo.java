/*
 * Stand-in for the Alibaba security guard framework's PluginInfo, which is not served (the tree
 * holds a partial copy of the framework without it): describes a loaded plugin. The tree's
 * ActivityProxy only holds a reference to one; none of its members are called.
 */
package com.alibaba.wireless.security.framework.plugin;

public class PluginInfo {
}
