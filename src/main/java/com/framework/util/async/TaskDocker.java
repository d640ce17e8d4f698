package com.framework.util.async;

/**
 * A finished background task handed to AsyncControl.IAsyncResult. Nothing in this version reads
 * its content.
 */
public class TaskDocker {
}
